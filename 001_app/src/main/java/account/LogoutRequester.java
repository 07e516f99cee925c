package account;

import android.app.Activity;

import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;

import network.GameSdkRepository;

import java.util.HashMap;

/**
 * 账号注销请求器
 */
public class LogoutRequester extends BasePresenter {

    /**
     * Sends data through cancelAccount with one retry after 500 ms. Every response, failed or
     * not, is handed to callback, which has to check isSuccess itself.
     */
    public void cancelAccount(Activity activity, HashMap<String, String> data, final PublicBean<BaseResponse<Object>> callback) {

        GameSdkRepository.getInstance().cancelAccount(data)
                .retryWhen(new RetryWithDelay(1, 500))
                .compose(new LoadingTransformer<BaseResponse<Object>>()
                        .attach(activity, "正在注销..."))
                .subscribe(new BaseObserver<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        callback.onCallback(response);
                    }
                });
    }
}
