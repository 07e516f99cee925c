/*
 * Sends a name and ID card number to AccountApi.verifyIdentity and, on a successful response,
 * calls the CompleteCallback once. On failure it shows the server message as a toast and the
 * callback is not called. The same callback is also handed to RxTransformers.progressIndicator for
 * the request's duration.
 */
package com.pelmevo.gamesdk.d.login;

import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.callback.CompleteCallback;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;

import java.util.HashMap;

public class FcmStatusRequest {


    private CompleteCallback callback;

    public FcmStatusRequest(CompleteCallback callback) {
        this.callback = callback;
    }

    public void fetchFcmStatus(String name, String idcard) {
        AccountApi.getInstance().verifyIdentity(name,idcard)
                .gz(new RetryWithDelay(2, 500))
                .t(new RxTransformers().<BaseResponse<HashMap<String, Integer>>>progressIndicator(callback))
                .ple(new ErrorObserver() {

                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<HashMap<String, Integer>>) errMsg);
                    }

                    private void handleResponse(BaseResponse<HashMap<String, Integer>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            HashMap<String, Integer> map = baseResponse.getResult();
                            // The value is unboxed to int, so a result without an "fcm" entry
                            // throws here, before onComplete is reached.
                            int fcmStatus = map.get("fcm");
                            callback.onComplete();

                        } else {
                            ToastUtil.showToastOnUiThread(baseResponse.getMessage());
                        }
                    }

                });
    }
}
