/*
 * Fetches one page of vouchers per loadCanUse call through AccountApi. A successful result goes to
 * the view or, when no view was given, to the callback. The page counter is the only state kept
 * between calls: a refresh resets it to 1, and each success moves it on by one.
 */
package com.pelmevo.gamesdk.d.login;

import android.content.Context;

import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.callback.CanUseCallback;
import com.pelmevo.gamesdk.ui.view.account.CanuseCommonView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import t.t.t.nn.nn.t.nn.t_2;
import t.t.t.nn.nn.z.nn;

/**
 * Loads voucher pages for CanuseCommonView or a CanUseCallback; page is the next page to request.
 */
public class CanUseLoader {

    /**
     * Not advanced on failure, so a failed request asks for the same page again on the next call.
     */
    private int page = 1;

    private CanuseCommonView view;
    private CanUseCallback callback;
    private String content;
    private Context context;

    public CanUseLoader(CanuseCommonView view) {
        this.view = view;
    }

    public CanUseLoader(CanUseCallback callback) {
        this.callback = callback;
    }

    /**
     * type and page are sent as strings. With isRefresh true the request always asks for page 1,
     * and the same flag is passed on to showVouchers.
     */
    public void loadCanUse(int type,final  boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        AccountApi.getInstance().getVoucherList(String.valueOf(type), String.valueOf(page)).
                yq(((nn) null).nn())
                .t(((t_2) null).t())
                .gz(new RetryWithDelay(2, 500))
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<CanuseCommonBean>) errMsg);
                    }
                    private void handleResponse(BaseResponse<CanuseCommonBean> response) {
                        if (response.isSuccess()) {
                            CanuseCommonBean userBean = response.getResult();
                            // Each constructor sets only one of view and callback, so a null view
                            // means the callback constructor was used.
                            if (view != null) {
                                view.showVouchers(isRefresh, userBean);
                            } else {
                                callback.onCanUse(userBean);
                            }
                            page++;
                        } else {
                            // A failure reaches neither view nor callback; only a toast with the
                            // response code is shown.
                            ToastUtil.showToastOnUiThread(String.format("系统错误(%s)", response.getCode()));
                        }
                    }
                });
    }
}
