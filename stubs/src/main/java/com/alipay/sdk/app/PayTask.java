package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Alipay's PayTask (not served as a jar by any registry): a billing stand-in that pays
 * nothing. Each pay answers unpaid (resultStatus 6001, cancelled) unless a test has set the next
 * answer with {@link #setNextResult(String)}.
 */
public class PayTask {
    private static final String TAG = "PayTask";
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String nextResult;

    /**
     * The order info of the last pay call.
     */
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Only a test calls this: the next pay answers the given result string, later ones unpaid again.
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String result;
        synchronized (PayTask.class) {
            result = nextResult == null ? UNPAID : nextResult;
            nextResult = null;
        }
        lastOrderInfo = orderInfo;
        Log.i(TAG, "pay " + orderInfo + " -> " + result);
        return result;
    }
}
