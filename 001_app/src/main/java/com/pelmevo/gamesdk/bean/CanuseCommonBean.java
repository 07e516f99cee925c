/*
 * Voucher list response: a count plus VoucherItem rows, all set by parsing since neither class has
 * setters.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的代金券列表(voucher/myVoucher)
 */
public class CanuseCommonBean implements Serializable {
    /**
     * 该类型代金券总数
     */
    private int total;
    /**
     * total is a separate field and is not computed from this list's size.
     */
    private ArrayList<VoucherItem> voucher;

    public int getTotal() {
        return total;
    }

    public ArrayList<VoucherItem> getVoucher() {
        return voucher;
    }

    /**
     * One voucher row; money is kept as a string, so any arithmetic needs the caller to parse it
     * first.
     */
    public static class VoucherItem implements Serializable {
        /**
         * 面额(元)
         */
        private String money;
        private String name;
        private String desc;
        /**
         * 过期时间
         */
        private String etime;

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getEtime() {
            return etime;
        }
    }
}
