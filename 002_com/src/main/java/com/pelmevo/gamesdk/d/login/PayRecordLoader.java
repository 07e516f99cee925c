/*
 * Requests pay records for a date range from AccountApi.getPayRecords, passing the current page
 * number. The result goes to the view when one was given, otherwise to the callback. On a refresh
 * the page goes back to 1 and the response is paired with a wait that tops the elapsed time up to
 * 500 ms. Plain page loads pass the response on at once.
 */
package com.pelmevo.gamesdk.d.login;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.callback.PayRecordCallback;
import com.pelmevo.gamesdk.ui.view.account.PayRecordView;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.t.nn.t_2;
import t.t.t.nn.nn.z.nn;

/**
 * Loads pay records one page at a time for PayRecordView or a PayRecordCallback; page holds the
 * next page to request.
 */
public class PayRecordLoader {

    /**
     * Read when the request is built, not when the response arrives.
     */
    private int page = 1;

    private PayRecordView view;

    private PayRecordCallback callback;

    public PayRecordLoader(PayRecordView view) {
        this.view = view;
    }

    public PayRecordLoader(PayRecordCallback callback) {
        this.callback = callback;
    }

    /**
     * startData and endData are passed to the API as given. startMillis is taken before the
     * request is made, so the refresh padding counts the whole time until the response arrives.
     */
    public void queryPayRecord(final boolean refresh, String startData, String endData) {
        if (refresh) {
            page = 1;
        }
        final long startMillis = System.currentTimeMillis();

        AccountApi.getInstance().getPayRecords(page, startData, endData)
                .v(new y<BaseResponse<PayRecord>, guv<BaseResponse<PayRecord>>>() {
                    @Override
                    public guv<BaseResponse<PayRecord>> t(final BaseResponse<PayRecord> userBeanBaseResponse) {
                        // Padding applies only to refreshes: a duration of 180 ms gives diff = 500
                        // - 180 = 320, and one of 650 ms gives 0. The response object is passed on
                        // unchanged either way.
                        if (refresh) {
                            long endMillis = System.currentTimeMillis();
                            long duration = endMillis - startMillis;
                            long diff = 500;
                            if (duration >= 500) {
                                diff = 0;
                            } else {
                                diff = diff - duration;
                            }
                            return gz.nn(diff, TimeUnit.MILLISECONDS).v(new y<Long, guv<BaseResponse<PayRecord>>>() {
                                @Override
                                public guv<BaseResponse<PayRecord>> t(Long aLong) {
                                    return gz.t(userBeanBaseResponse);
                                }
                            });
                        }
                        return gz.t(userBeanBaseResponse);
                    }
                })
                .yq(((nn) null).nn())
                .t(((t_2) null).t())
                .gz(new RetryWithDelay(2, 500))
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<PayRecord>) errMsg);
                    }

                    // page advances only on success, so a failed load asks for the same page next
                    // time. A failure hands null to the view or callback.
                    private void handleResponse(BaseResponse<PayRecord> response) {
                        PayRecord beans = null;
                        if (response.isSuccess()) {
                            ++page;
                            beans = response.getResult();
                        }
                        // Each constructor sets only one of view and callback, so a null view
                        // means the callback constructor was used. setRecords receives no refresh
                        // flag, only the records.
                        if (view != null) {
                            view.setRecords(beans);
                        } else {
                            callback.onPayRecord(beans);
                        }
                    }
                });
    }
}
