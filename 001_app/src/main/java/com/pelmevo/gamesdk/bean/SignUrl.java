/*
 * Order response from the pay call: a single Pay whose fields say which channel to use, whether to
 * pay in a web page, and the encrypted pay and callback addresses.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 支付下单接口(payment/pay)返回的bean
 */
public class SignUrl implements Serializable {
    private Pay pay;

    public Pay getPay() {
        return pay;
    }

    public static class Pay implements Serializable {
        /**
         * 支付方式: ali, wx, voucher ...
         */
        private String payid;
        /**
         * 1 = 用H5页面支付
         */
        private int iswap;
        /**
         * 加密的支付地址(AesUrlUtil.decryptUrlSecret)
         */
        private String payurl;
        /**
         * 加密的回调地址(AesUrlUtil.decryptUrl)，解密后为"|"分隔的多个片段
         */
        private String callbackurl;

        public String getPayid() {
            return payid;
        }

        /**
         * Kept as an int, so compare it with 1 rather than treating it as a boolean.
         */
        public int getIswap() {
            return iswap;
        }

        public String getPayurl() {
            return payurl;
        }

        public String getCallbackurl() {
            return callbackurl;
        }

        /**
         * The only setter here, so callbackurl is the one field callers can replace after parsing.
         */
        public void setCallbackurl(String callbackurl) {
            this.callbackurl = callbackurl;
        }
    }
}
