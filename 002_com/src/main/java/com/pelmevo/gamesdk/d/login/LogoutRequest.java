/*
 * Posts the logout parameters through AccountApi with a loading dialog on the given activity.
 * Every response, success or not, is handed to the callback unchanged.
 */
package com.pelmevo.gamesdk.d.login;

import android.app.Activity;

import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.HashMap;

/**
 * 注销请求
 */
public class LogoutRequest extends BaseRequest {
    public void logout(Activity activity, HashMap<String, String> params, PublicBean<BaseResponse<Object>> callback) {

        AccountApi.getInstance().logout(params)
                .gz(new RetryWithDelay(1, 500))
                .t(new RxTransformers().
                        <BaseResponse<Object>>loadingDialog(activity, "正在注销..."))
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object o) {
                        handleResponse((BaseResponse<Object>) o);
                    }

                    private void handleResponse(BaseResponse<Object> baseResponse) {
                        // There is no isSuccess check here, so the caller has to inspect the
                        // response to tell a failed logout from a good one.
                        callback.onCallback(baseResponse);
                    }

                });
    }
}
