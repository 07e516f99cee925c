/*
 * Turns a signed payment reply from the server into a payment for one Order and reports the
 * outcome through a PaymentCallback. requestSignUrl fetches the SignUrl and decrypts its callback
 * URL. handleSignUrl decrypts the pay URL into payUrl and picks a route: wap payments go to
 * onPayResult, voucher orders complete at once, and "ali" starts payWithAlipay. Because
 * payWithAlipay reads payUrl on a worker thread, handleSignUrl must run first. A successful Alipay
 * result is confirmed through queryOrderStatus before the listener gets the final status.
 */
package account;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.functions.Function;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.AliPayResult;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.utils.AesUrlUtil;

import app.callback.PaymentCallback;
import app.floatball.FloatTipView;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import network.GameSdkRepository;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PayHandler extends BasePresenter {
    public Activity activity;
    public Order order;
    /**
     * Decrypted pay URL shared between handleSignUrl, which writes it, and the Alipay worker
     * thread, which reads it.
     */
    public String payUrl;
    public PaymentCallback listener;
    public PayHandler(Activity activity, Order order, PaymentCallback listener) {
        this.activity = activity;
        this.order = order;
        this.listener = listener;
    }

    /**
     * Checks for the Alipay app by resolving an alipays: VIEW intent against the SDK activity's
     * package manager; with no match it only shows a toast and calls no listener method.
     */
    public final void payWithAlipay() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(GameSdkImpl.getInstance().getActivity().getPackageManager());
        if (componentName == null) {
            ToastUtil.showToast("请先安装支付宝客户端");
        } else {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the
            // result string is handed back to the UI thread, where the listener and the order
            // query are called.
            new Thread() {
                public String payResult;
                @Override
                public void run() {
                    PayTask aliPay = new PayTask(activity);
                    Log.d("aliPay:", payUrl);
                    payResult = aliPay.pay(payUrl, true);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AliPayResult aliPayResult = new AliPayResult(payResult);
                            aliPayResult.getResult();
                            String resultStatus = aliPayResult.getResultStatus();
                            aliPayResult.getMemo();
                            // "9000" is the success status; confirm it with the server
                            if (TextUtils.equals(resultStatus, "9000")) {
                                queryOrderStatus(order, order.getCpOrder());
                            } else {
                                // Every status other than "9000", including a user cancel, goes to
                                // onPayCancelled, the same callback used when the server reports
                                // status 2.
                                listener.onPayCancelled(order);
                                Log.d("", String.format("支付失败(%s)", resultStatus));
                            }
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Looks the order up by orderid alone and shows a loading dialog while the query runs. Server
     * status 2 goes to onPayCancelled and any other status to onOrderStatus.
     */
    public void queryOrderStatus(final Order order, final String cpOrder){
        Map<String,String> params = new HashMap<>();
        params.put("orderid", order.getOrderid());
        GameSdkRepository.getInstance().queryOrderStatus(params)
                .retryWhen(new RetryWithDelay(2,200))
                .compose(new LoadingTransformer().withLoading(activity,"订单查询中..."))
                .subscribe(new BaseObserver<BaseResponse<OrderStatusQueryBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A query error reports its message through onFail and shows a tip asking
                        // the user to check in the game; no status callback follows.
                        listener.onFail(e.getMessage());
                        new FloatTipView(GameSdkImpl.getInstance().getActivity()).showTip("查询失败 请返回游戏查看!");
                    }
                    @Override
                    public void onNext(BaseResponse<OrderStatusQueryBean> response) {
                        if (response.isSuccess()) {
                            OrderStatusQueryBean payBean = response.getResult();
                            if (payBean.getStatus() == 2) {
                                listener.onPayCancelled(order);
                            } else {
                                listener.onOrderStatus(order, payBean);
                            }
                        }
                        // The server message is shown as a tip on both success and failure, and an
                        // unsuccessful reply calls no listener method.
                        new FloatTipView(GameSdkImpl.getInstance().getActivity()).showTip(response.getMessage());
                    }
                });
    }

    /**
     * Example routes: isWap 1 calls onPayResult(payUrl, callback URL) whatever payid is; isWap 0
     * with payid "voucher" calls onOrderStatus(order, null) without asking the server; "ali"
     * starts Alipay; any other payid with isWap not 1 does nothing.
     */
    public void handleSignUrl(SignUrl signUrl) {

        String payid = signUrl.getPay().getPayid();
        int isWap = signUrl.getPay().getIswap();
        String payUrl1 = signUrl.getPay().getPayurl();
        // An empty pay URL leaves payUrl unchanged, which is null if no earlier reply set it.
        if (!TextUtils.isEmpty(payUrl1)) {
            payUrl = AesUrlUtil.decryptUrlSecret(payUrl1);
        }
        if(isWap==1){
            String callUrl = signUrl.getPay().getCallbackurl();
            listener.onPayResult(payUrl,callUrl);
        } else {
            if(payid.equals("voucher")){//点卡
                listener.onOrderStatus(order, null);
                new FloatTipView(GameSdkImpl.getInstance().getActivity()).showTip("支付完成");
            } else if(payid.equals("ali")){//支付宝支付
                payWithAlipay();
            }
        }

    }

    public void requestSignUrl(Map<String, String> signUrlParams, final PublicBean<SignUrl> callback) {
        GameSdkRepository.getInstance()
                .getSignUrl(signUrlParams)
                // retry up to 3 times, 500 ms apart, on connection failures only
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // The counter lives in this function object, made once per requestSignUrl
                    // call, so it is not reset between retries: the first three ConnectExceptions
                    // (counter 0, 1, 2) each wait 500 ms and resubscribe, and the fourth is passed
                    // on as an error.
                    public int retryCount = 0;
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if(throwable instanceof ConnectException){
                                    if(retryCount++<3)
                                        return Observable.timer(500, TimeUnit.MILLISECONDS);
                                    else {
                                        return Observable.error(throwable);
                                    }
                                } else{
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                })
                .compose(new LoadingTransformer().withLoading(activity,"生成支付..."))
                .flatMap(new Function<BaseResponse<SignUrl>, ObservableSource<BaseResponse<SignUrl>>>() {
                    @Override
                    public ObservableSource<BaseResponse<SignUrl>> apply(BaseResponse<SignUrl> response)
                            throws Exception {
                        // If the activity is finishing when the reply arrives, the reply is
                        // dropped as an empty stream, so onNext and the caller's callback never
                        // run.
                        if(activity.isFinishing()){
                            return Observable.empty();
                        }
                        return Observable.just(response);
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<SignUrl>>() {
                    @Override
                    public void onNext(BaseResponse<SignUrl> response) {
                        if (response.isSuccess()) {
                            SignUrl.Pay pay = response.getResult().getPay();
                            // An empty callback URL is passed on as is; otherwise it is replaced
                            // in place by the result of decryptUrl (the pay URL goes through
                            // decryptUrlSecret instead), so the SignUrl given to callback carries
                            // the decrypted URL.
                            if(TextUtils.isEmpty(pay.getCallbackurl())){

                            } else {
                                String callbackurl = AesUrlUtil.decryptUrl(pay.getCallbackurl());
                                pay.setCallbackurl(callbackurl);
                            }
                            callback.onCallback(response.getResult());
                        } else {
                            // A failed reply only shows the server message; callback is not
                            // called.
                            ToastUtil.showToast(response.getMessage());
                        }
                    }
                });
    }
}
