package com.melmetor.elvatix.bean;

/**
 * Stand-in for the merge-SDK host's PayResult (not served by any registry): the pay code (103 paid,
 * -103 not) and the CP order id the plugin reports.
 */
public class PayResult {
    private final int code;
    private final String orderID;

    public PayResult(int code, String orderID) {
        this.code = code;
        this.orderID = orderID;
    }

    public int getCode() {
        return code;
    }

    public String getOrderID() {
        return orderID;
    }
}
