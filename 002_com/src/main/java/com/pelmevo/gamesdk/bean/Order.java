/*
 * Describes one payment order: amount, order ids, item, a map of payment methods keyed by name, a
 * platmoney value, rebate data and voucher data, all as Serializable types. getMyPayList turns the
 * paylist map into the list of enabled methods and tags each one with its map key. The nested
 * PayMethod, VoucherItem, RebateInfo and Voucher types carry per-method, per-voucher and discount
 * values, and PaylistBean names three methods as fixed fields.
 */
package com.pelmevo.gamesdk.bean;

import com.pelmevo.gamesdk.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Order implements Serializable {
    private int amount;
    private String orderid;
    private String cpOrder;
    private int fcm;
    private String item_id;
    private String item_name;
    /**
     * LinkedHashMap keeps the order in which entries were put, and getMyPayList preserves that
     * order.
     */
    private LinkedHashMap<String, PayMethod> paylist;
    private List<PayMethod> myPayList; //手动添加
    private double platmoney; //平台币
    private RebateInfo rebate_info; //平台币数据
    private Voucher voucher;

    /**
     * Rebuilds myPayList on every call, replacing any list set through setMyPayList, and writes
     * each map key into its PayMethod's key field. Only methods whose enabled equals 1 are kept:
     * with paylist {wx: enabled 1, ali: enabled 0, bank: enabled 1}, the result is [wx, bank] with
     * keys "wx" and "bank". paylist must be non-null and hold no null values, or this throws
     * NullPointerException.
     */
    public List<PayMethod> getMyPayList() {
        myPayList = new ArrayList<>();
        for (String key : paylist.keySet()) {
            PayMethod payMethod = paylist.get(key);
            // Logs each key through LogUtils before filtering.
            LogUtils.logErrorIfDebug(key+"///////////");
            payMethod.setKey(key);
            if (payMethod.getEnabled() == 1)
                myPayList.add(payMethod);
        }
        return myPayList;
    }

    public void setMyPayList(List<PayMethod> myPayList) {
        this.myPayList = myPayList;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    /**
     * Voucher is an inner class, not a static one, so each instance belongs to an enclosing Order.
     */
    public class Voucher implements Serializable{
        private int enabled;
        public ArrayList<VoucherItem> voucherlist;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        /**
         * Creates an empty list on first access, so callers of this getter never get null; the
         * field is also public, and direct reads can still see null.
         */
        public ArrayList<VoucherItem> getVoucherlist() {
            if (voucherlist == null) {
                voucherlist = new ArrayList<>();
            }
            return voucherlist;
        }

        public void setVoucherlist(ArrayList<VoucherItem> voucherlist) {
            this.voucherlist = voucherlist;
        }
    }

    public double getPlatmoney() {
        return platmoney;
    }

    public void setPlatmoney(double platmoney) {
        this.platmoney = platmoney;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public int getFcm() {
        return fcm;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public LinkedHashMap<String, PayMethod> getPaylist() {
        return paylist;
    }

    public void setPaylist(LinkedHashMap<String, PayMethod> paylist) {
        this.paylist = paylist;
    }

    public RebateInfo getRebate_info() {
        return rebate_info;
    }

    public void setRebate_info(RebateInfo rebate_info) {
        this.rebate_info = rebate_info;
    }

    /**
     * PaylistBean holds bank, wx and ali as fixed fields, separate from the paylist map that
     * getMyPayList reads.
     */
    public static class PaylistBean implements Serializable {


        private com.pelmevo.gamesdk.bean.Order.PayMethod bank;
        private com.pelmevo.gamesdk.bean.Order.PayMethod wx;
        private com.pelmevo.gamesdk.bean.Order.PayMethod ali;


        public PayMethod getAli() {
            return ali;
        }

        public void setAli(PayMethod ali) {
            this.ali = ali;
        }


        public PayMethod getBank() {
            return bank;
        }

        public void setBank(PayMethod bank) {
            this.bank = bank;
        }

        public PayMethod getWx() {
            return wx;
        }

        public void setWx(PayMethod wx) {
            this.wx = wx;
        }



    }

    /**
     * RebateInfo carries four double amounts and a description, all returned as set.
     */
    public static class RebateInfo implements Serializable{
        private double money;
        private double deduction_amount;
        private double discounts_amount;
        private double rebate;
        private String rebate_desc;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getDeduction_amount() {
            return deduction_amount;
        }

        public void setDeduction_amount(double deduction_amount) {
            this.deduction_amount = deduction_amount;
        }

        public double getDiscounts_amount() {
            return discounts_amount;
        }

        public void setDiscounts_amount(double discounts_amount) {
            this.discounts_amount = discounts_amount;
        }

        public double getRebate() {
            return rebate;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
        }

        public String getRebate_desc() {
            return rebate_desc;
        }

        public void setRebate_desc(String rebate_desc) {
            this.rebate_desc = rebate_desc;
        }
    }

    /**
     * VoucherItem holds one voucher's amount, id, description and checked flag; the one-argument
     * constructor sets only money and leaves the rest null or false.
     */
    public static class VoucherItem implements Serializable{
        private double money;
        private String voucherid;
        private String desc;
        private boolean isChecked;

        public VoucherItem() {

        }

        public VoucherItem(double money) {
            this.money = money;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
    public static class PayMethod implements Serializable {
        /**
         * getMyPayList keeps this method only when enabled is exactly 1; any other value, 0
         * included, drops it.
         */
        private int enabled;
        private String icon;
        private String name;
        private String note;
        private String payid;
        private int hide;
        /**
         * isSelect starts false and changes only through setSelect.
         */
        private boolean isSelect;
        /**
         * key is filled in by Order.getMyPayList from the paylist map key.
         */
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public int getHide() {
            return hide;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }
    }
}
