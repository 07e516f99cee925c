/*
 * Pages through usable vouchers of one type. Each loadCanUse call asks checkCommonUse for the
 * current page on an IO thread, with RetryWithDelay(2, 500) on failure, and delivers a successful
 * result on the main thread to whichever callback the constructor set. The page counter lives in
 * the instance, so successive calls walk forward and a reset call starts again at page 1.
 */
package account;

import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.schedulers.Schedulers;

import account.ui.VoucherListView;

import android.content.Context;

import app.callback.CanuseCallback;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;

import network.GameSdkRepository;

/**
 * 可用优惠的查询请求器
 */
public class CanUseChecker {

    public Context context;
    public String ticket;
    /**
     * Next page to request; it starts at 1 and advances only after a successful response, so a
     * failed page is asked for again on the next call.
     */
    public int page = 1;
    /**
     * Only one of callback and canuseCallback is set, depending on the constructor used; onNext
     * prefers callback and otherwise calls canuseCallback.
     */
    public VoucherListView callback;
    public CanuseCallback canuseCallback;

    public CanUseChecker(VoucherListView callback) {
        this.callback = callback;
    }

    public CanUseChecker(CanuseCallback canuseCallback) {
        this.canuseCallback = canuseCallback;
    }

    public void loadCanUse(final int type, final boolean reset) {
        if (reset) {
            page = 1;
        }
        GameSdkRepository.getInstance().checkCommonUse(String.valueOf(type), String.valueOf(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(2, 500))
                .subscribe(new BaseObserver<BaseResponse<CanuseCommonBean>>() {
                    @Override
                    public void onNext(BaseResponse<CanuseCommonBean> response) {
                        if (response.isSuccess()) {
                            CanuseCommonBean card = response.getResult();
                            if (callback != null) {
                                // reset is forwarded so the view knows whether this page began a
                                // new listing.
                                callback.onVouchersLoaded(reset, card);
                            } else {
                                canuseCallback.onCanuseLoaded(card);
                            }
                            page++;
                        } else {
                            // A failure toasts the server code, for example code 500 gives
                            // 系统错误(500), and leaves page unchanged.
                            ToastUtil.showToast(String.format("系统错误(%s)", response.getCode()));
                        }
                    }

                });
    }
}
