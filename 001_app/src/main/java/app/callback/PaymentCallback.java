/*
 * Payment flow listener: cancellation with its order, pay and callback URLs, order status with its
 * query bean, or a failure message.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;

public interface PaymentCallback extends BaseCallback {

    //支付取消回调
    void onPayCancelled(Order responseBean);

    //获取支付结果回调
    void onPayResult(String payUrl,String callbackUrl);

    //获取订单状态回调
    void onOrderStatus(Order responseBean, OrderStatusQueryBean statusQueryBean);

    void onFail(String msg);
}
