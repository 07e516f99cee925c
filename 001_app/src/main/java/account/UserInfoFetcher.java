/*
 * Supports account recovery. showDialog opens ContainerDialog on the current activity. fetchUser
 * sends a phone number and verification code to recoverAccount, with RetryWithDelay(4, 500) and a
 * loading indicator attached through callback. A successful reply hands the recovered list to
 * userCallback; a failed one only toasts the server message.
 */
package account;

import app.callback.ResultCallback;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.RetUserBean;
import dialogs.ContainerDialog;
import network.GameSdkRepository;

import java.util.List;

/**
 * 恢复用户模块获取用户信息
 */
public class UserInfoFetcher extends BasePresenter {

    /**
     * Attached to LoadingTransformer in fetchUser, so the loading indicator follows this callback.
     */
    public ResultCallback callback;

    public UserInfoFetcher(ResultCallback callback) {
        this.callback = callback;
    }

    public void showDialog() {
        new ContainerDialog(GameSdkImpl.getInstance().getActivity()).show();
    }

    /**
     * 恢复账号查询指定的UID
     */
    public void fetchUser(final String mobile, final String code, final PublicBean<List<String>> userCallback) {
        GameSdkRepository.getInstance().recoverAccount(mobile, code)
                .retryWhen(new RetryWithDelay(4, 500))
                .compose(new LoadingTransformer<BaseResponse<RetUserBean>>().attach(callback))
                .subscribe(new BaseObserver<BaseResponse<RetUserBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<RetUserBean> response) {
                        if (response.isSuccess()) {
                            // The list from getUser is passed straight to userCallback.
                            userCallback.onCallback(response.getResult().getUser());
                        } else {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }
                });
    }
}
