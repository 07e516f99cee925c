/*
 * Handles payment in three parts. requestSign asks AccountApi.payOrder for a signed pay
 * description and hands it to a PublicBean callback. handlePayUrl picks a path from a SignUrl: URL
 * handoff, voucher, or the Alipay app. The Alipay path ends with queryOrderStatus checking the
 * order with the server. The activity, order and OrderCallback from the constructor are used
 * throughout. payUrl is set by handlePayUrl and read by launchAlipay, so handlePayUrl has to run
 * before any Alipay launch.
 */
package com.pelmevo.gamesdk.d.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.AliPayResult;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.callback.OrderCallback;
import com.pelmevo.gamesdk.constants.SdkKeys;
import com.pelmevo.gamesdk.ui.floating.BottomHintWindow;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;

/**
 * 支付请求
 */
public class PayRequest extends BaseRequest {


    private Activity activity;
    private Order order;
    private OrderCallback payCallback;
    /**
     * Set only by handlePayUrl from a non-empty payurl. Otherwise it keeps the value from an
     * earlier call, or null on a new instance.
     */
    private String payUrl;

    public PayRequest(Activity activity, Order order, OrderCallback payCallback) {
        this.activity = activity;
        this.order = order;
        this.payCallback = payCallback;
    }

    /**
     * Checks that some installed app handles the alipays scheme, using the PackageManager of
     * SdkCore's current activity. If none does, a toast is shown and no OrderCallback method is
     * called.
     */
    private void launchAlipay() {
        //      1.判断当前设备是否已安装支付宝客户端?
        Uri uri = Uri.parse("alipays://platformapi/startApp");//scheme协议
        Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = SdkCore.getInstance().getActivity().getPackageManager();
        ComponentName componentName = localIntent.resolveActivity(packageManager);//判断是否安装支付宝
        if (componentName == null) {
            //未安装支付宝客户端
            ToastUtil.showToastOnUiThread("请先安装支付宝客户端");
            return;
        } else {// 支付宝支付流程
            Thread payThread = new Thread() {
                String payResult;

                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow returns, so it runs on its own
                    // thread. The result is handed back to the UI thread through
                    // activity.runOnUiThread.
                    PayTask alipay = new PayTask(activity);
                    Log.d("aliPay:", payUrl);
                    payResult = alipay.pay(payUrl, true);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AliPayResult aliResult = new AliPayResult(payResult);

                            String resultInfo = aliResult.getResult();

                            String resultStatus = aliResult.getResultStatus();

                            String memo = aliResult.getMemo();

                            // Only status "9000" leads to a server status query. Any other status
                            // calls notifyOrder directly without asking the server.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                // 支付成功
                                queryOrderStatus(order, order.getCpOrder());
                            } else {
                                //通知游戏支付结果
                                payCallback.notifyOrder(order);
                                Log.d("", String.format("支付失败(%s)", resultStatus));
                            }
                        }
                    });
                }
            };
            payThread.start();
        }
    }

    /**
     * The request sends order.getOrderid(); the orderId argument is not sent. Server status 2
     * calls notifyOrder and any other status calls onOrder. A non-success response calls neither.
     * Every response ends with its message shown in a BottomHintWindow.
     */
    public void queryOrderStatus(final Order order, final String orderId) {

        Map<String, String> params = new HashMap<>();
        params.put("orderid", order.getOrderid());
        AccountApi.getInstance().queryOrderStatus(params)
                .gz(new RetryWithDelay(2, 200))
                .t(new RxTransformers().<BaseResponse<OrderStatusQueryBean>>loadingDialog(activity, "订单查询中..."))
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<OrderStatusQueryBean>) errMsg);
                    }

                    @Override
                    public void a_(Throwable throwable) {
                        payCallback.onOrderMessage(throwable.getMessage());
                        new BottomHintWindow(SdkCore.getInstance().getActivity()).show("查询失败 请返回游戏查看!");
                    }

                    private void handleResponse(BaseResponse<OrderStatusQueryBean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            OrderStatusQueryBean orderBean = baseResponse.getResult();
                            final Bundle extras = new Bundle();
                            extras.putString(SdkKeys.orderIdKey, orderId);

                            //回调更新状态
                            if (2 == orderBean.getStatus()) {//通知游戏支付结果
                                payCallback.notifyOrder(order);
                            } else {
                                payCallback.onOrder(order);
                            }
                        }
                        new BottomHintWindow(SdkCore.getInstance().getActivity()).show(baseResponse.getMessage());

                    }
                });
    }

    /**
     * iswap 1 takes priority over payid: the decoded payUrl and the callback URL go to
     * onOrderResult whatever the pay type. Otherwise payid "voucher" completes at once with
     * onOrder and a hint, "ali" starts the Alipay app, and any other payid does nothing.
     */
    public void handlePayUrl(SignUrl bean) {
        String payType = bean.getPay().getPayid();
        int iswap = bean.getPay().getIswap();
        String rawPayUrl = bean.getPay().getPayurl();
        if (!TextUtils.isEmpty(rawPayUrl)) {
            payUrl = CryptoUtils.decodePayUrl(rawPayUrl);
        }
        if (iswap == 1) {
            String callBackUrl = bean.getPay().getCallbackurl();
            payCallback.onOrderResult(payUrl, callBackUrl);
        } else if (payType.equals("voucher")) {
            payCallback.onOrder(order);
            new BottomHintWindow(SdkCore.getInstance().getActivity()).show("支付完成");
        } else if (payType.equals("ali")) {
            launchAlipay();
        }
    }

    public void requestSign(Map<String, String> params, final PublicBean<SignUrl> callback) {
        AccountApi.getInstance().payOrder(params).gz(new y<gz<Throwable>, guv<?>>() {
                    // A field of the object created for each requestSign call, so each payment
                    // request counts its connection errors from 0.
                    int retryCount = 0;

                    @Override
                    public guv<?> t(gz<Throwable> errors) {
                        return errors.v(new y<Throwable, guv<?>>() {
                            @Override
                            public guv<?> t(Throwable throwable) {
                                // retryCount++ < 3 compares before incrementing. Counts 0, 1 and 2
                                // return the 500 ms gz.nn value, and the fourth ConnectException
                                // returns gz.nn(throwable). Other exception types take that branch
                                // at once and leave the count alone.
                                if (throwable instanceof ConnectException) {
                                    if (retryCount++ < 3) { //如果小于3次就重试
                                        return gz.nn(500L, TimeUnit.MILLISECONDS);
                                    } else {
                                        return gz.nn(throwable);
                                    }
                                } else {
                                    //其他异常不重试，直接返回错误
                                    return gz.nn(throwable);
                                }

                            }
                        });
                    }
                }).t(new RxTransformers().<BaseResponse<SignUrl>>loadingDialog(activity, "生成支付..."))
                .v(new y<BaseResponse<SignUrl>, guv<BaseResponse<SignUrl>>>() {
                    @Override
                    public guv<BaseResponse<SignUrl>> t(final BaseResponse<SignUrl> response) {
                        // If the activity is finishing when the response comes back, the response
                        // is not forwarded; gz.yq() is returned in place of gz.t(response).
                        if (activity.isFinishing()) {
                            return gz.yq();
                        }
                        return gz.t(response);
                    }
                })
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<SignUrl>) errMsg);
                    }

                    private void handleResponse(BaseResponse<SignUrl> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            SignUrl signBean = baseResponse.getResult();
                            SignUrl.Pay info = signBean.getPay();
                            // callbackurl is decrypted in place on the SignUrl before the callback
                            // sees it, and only when it is non-empty. A failed response shows a
                            // toast and does not call the PublicBean callback.
                            if (!TextUtils.isEmpty(info.getCallbackurl())) {
                                String temp = CryptoUtils.decryptUrl(info.getCallbackurl());
                                info.setCallbackurl(temp);
                            }
                            callback.onCallback((SignUrl) baseResponse.getResult());
                        } else {
                            ToastUtil.showToastOnUiThread(baseResponse.getMessage());
                        }
                    }
                });
    }


}
