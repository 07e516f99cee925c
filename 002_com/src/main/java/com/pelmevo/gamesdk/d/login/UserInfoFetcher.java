/*
 * Provides two account actions over the current SdkCore activity: opening AccountListDialog, and
 * fetching a user's string list by ssId and token. The fetch applies RetryWithDelay(4, 500) and a
 * progress indicator driven by the ResultCallback given to the constructor. A successful response
 * passes getResult().getUser() to the caller's PublicBean. A failed response shows the server
 * message instead.
 */
package com.pelmevo.gamesdk.d.login;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.RetUserBean;
import com.pelmevo.gamesdk.callback.ResultCallback;
import com.pelmevo.gamesdk.ui.account.AccountListDialog;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.List;

public class UserInfoFetcher extends BaseRequest {

    ResultCallback callback;

    public UserInfoFetcher(ResultCallback callback) {

        this.callback = callback;
    }


    public void showDialog() {
        AccountListDialog dialog = new AccountListDialog(SdkCore.getInstance().getActivity());
        dialog.show();
    }



    /**
     * Two callbacks are involved. The field this.callback only drives the progress indicator,
     * while the callback parameter shadows it inside the observer and receives the result.
     */
    public void fetchUserInfo(String ssId, String token, PublicBean<List<String>> callback) {
        AccountApi.getInstance().retrieveUser(ssId,token)
                .gz(new RetryWithDelay(4,500))
                .t(new RxTransformers()
                                .progressIndicator(this.callback))
                .ple(new ErrorObserver<BaseResponse<RetUserBean>>() {
                    @Override
                    public void a_(BaseResponse<RetUserBean> userBeanBaseResponse) {
                        onUserInfo(userBeanBaseResponse);
                    }

                    @Override
                    public void a_(Throwable e) {
                        super.a_(e);

                    }
                    public void onUserInfo(BaseResponse<RetUserBean> userBeanBaseResponse) {
                        // A non-success response only shows a toast and never calls the caller's
                        // callback. Stream errors go through ErrorObserver's default a_.
                        if(userBeanBaseResponse.isSuccess()){

                            callback.onCallback(userBeanBaseResponse.getResult().getUser());
                        }else {
                            ToastUtil.showToastOnUiThread(userBeanBaseResponse.getMessage());
                        }
                    }
                });
    }


}
