package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.Order;

/**
 * Order-flow callbacks; implementers also receive failure and cancel from BaseCallback.
 */
public interface OrderCallback extends BaseCallback {
    /**
     * 进行支付订单的回调
     *
     * @param o 订单实例
     */
    void onOrder(Order o);

    /**
     * 订单结果的回调
     *
     * @param result    订单执行的结果
     * @param msg       结果提示
     */
    void onOrderResult(String result, String msg);

    /**
     * 订单过程中提示的回调
     *
     * @param msg 提示
     */
    void onOrderMessage(String msg);

    void notifyOrder(Order order);
}
