/*
 * Loads recharge records page by page for a year and month. Each call requests pageIndex. A reset
 * call restarts at page 1 and holds the reply until 500 ms have passed since the call. A
 * successful reply advances pageIndex, and the result, or null on failure, goes on the main thread
 * to the page or callback given to the constructor.
 */
package account;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

import account.ui.RechargeRecordPage;

import app.callback.PayRecordCallback;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PayRecord;

import network.GameSdkRepository;

import java.util.concurrent.TimeUnit;

/**
 * 充值记录加载请求逻辑: results go to RechargeRecordPage or, for the fragment, a PayRecordCallback.
 */
public class PayRecordLoader {

    /**
     * Next page to fetch. It advances only on success, so a failed page is requested again by the
     * next call that does not reset.
     */
    public int pageIndex = 1;
    /**
     * Only one of callback and recordCallback is set. onNext uses callback when it is present and
     * otherwise recordCallback.
     */
    public RechargeRecordPage callback;
    public PayRecordCallback recordCallback;

    public PayRecordLoader(RechargeRecordPage callback) {
        this.callback = callback;
    }

    public PayRecordLoader(PayRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public void loadPayRecords(final boolean reset, String year, String month) {
        if (reset) {
            pageIndex = 1;
        }
        //记录开始时间
        final long startTime = System.currentTimeMillis();
        GameSdkRepository.getInstance().getPayRecords(pageIndex, year, month).flatMap(new Function<BaseResponse<PayRecord>, ObservableSource<BaseResponse<PayRecord>>>() {
            @Override
            public ObservableSource<BaseResponse<PayRecord>> apply(final BaseResponse<PayRecord> response) throws Exception {
                // Only reset loads get the 500 ms minimum: a reply after 200 ms waits 300 ms more,
                // while appended pages pass through at once.
                if (reset) {
                    long delay = System.currentTimeMillis() - startTime;
                    return Observable.timer(delay >= 500 ? 0 : 500 - delay, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<BaseResponse<PayRecord>>>() {
                        @Override
                        public ObservableSource<BaseResponse<PayRecord>> apply(Long aLong) throws Exception {
                            return Observable.just(response);
                        }
                    });
                } else {
                    return Observable.just(response);
                }
            }
        })//重试两次
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(2, 500))

                .subscribe(new BaseObserver<BaseResponse<PayRecord>>() {
                    @Override
                    public void onNext(BaseResponse<PayRecord> response) {
                        // On failure null is delivered, so the receiver is still called and must
                        // handle a missing PayRecord.
                        PayRecord payRecord = null;
                        if (response.isSuccess()) {
                            pageIndex++;
                            payRecord = response.getResult();
                        }
                        if (callback != null) {
                            callback.onRecordsLoaded(payRecord);
                        } else {
                            recordCallback.onRecordLoaded(payRecord);
                        }
                    }

                });
    }

}
