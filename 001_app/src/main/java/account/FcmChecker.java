/*
 * Submits a real name and ID number to verifyIdentity, with a loading indicator attached through
 * the callback and RetryWithDelay(2, 500) on errors. A successful response calls
 * callback.onAction. A failed response shows the server message as a toast and does not call the
 * callback.
 */
package account;

import app.callback.ActionCallback;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;

import com.pelmevo.gamesdk.bean.BaseResponse;

import network.GameSdkRepository;

import java.util.HashMap;

/**
 * 实名控制开关检查器
 */
public class FcmChecker {
    public ActionCallback callback;

    public FcmChecker(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * 检查实名控制开关
     */
    public void checkFcm(String realName, String idNumber) {
        GameSdkRepository.getInstance().verifyIdentity(realName, idNumber)
                .retryWhen(new RetryWithDelay(2, 500))
                .compose(new LoadingTransformer<BaseResponse<HashMap<String, Integer>>>().attach(callback))
                .subscribe(new BaseObserver<BaseResponse<HashMap<String, Integer>>>() {//接收服务器返回的数据
                    @Override
                    public void onNext(BaseResponse<HashMap<String, Integer>> response) {
                        if (response.isSuccess()) {
                            // The result map carries the verification flag under the key fcm.
                            int fcm = response.getResult().get("fcm");
                            callback.onAction();
                        } else {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }
                });
    }
}
