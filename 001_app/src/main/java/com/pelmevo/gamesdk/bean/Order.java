/*
 * Models the response to creating a payment order, holding item, order ids, amounts and nested
 * voucher, rebate and payment-channel data. Payment channels arrive as a LinkedHashMap from key to
 * PayMethod. getMyPayList turns that map into a list of enabled methods in map order, and writes
 * each map key into its PayMethod. Voucher is a non-static inner class, so each instance belongs
 * to an enclosing Order. VoucherItem, PayMethod, RebateInfo and PaylistBean are static and can be
 * built on their own.
 */
package com.pelmevo.gamesdk.bean;

import com.pelmevo.gamesdk.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 支付订单订单创建接口返回的bean
 */
public class Order implements Serializable {
    /**
     * 折扣券信息
     */
    private Voucher voucher;
    /**
     * 返利信息
     */
    private RebateInfo rebate_info;

    /**
     * 平台币数量
     */
    private double platmoney;
    /**
     * 支付渠道
     */
    private LinkedHashMap<String, PayMethod> paylist;
    /**
     * This list is rebuilt on every getMyPayList call, so a list passed to setMyPayList is
     * discarded the next time the getter runs.
     */
    private List<PayMethod> myPayList;
    /**
     * 商品id
     */
    private String item_id;
    /**
     * 商品名
     */
    private String item_name;
    /**
     * 平台订单号
     */
    private String orderid;
    /**
     * CP订单号
     */
    private String cpOrder;
    /**
     * 充值金额
     */
    private int amount;
    /**
     * 成年人标志
     */
    private int fcm;

    public double getPlatmoney() {
        return platmoney;
    }

    public void setPlatmoney(double platmoney) {
        this.platmoney = platmoney;
    }

    public LinkedHashMap<String, PayMethod> getPaylist() {
        return paylist;
    }

    public void setPaylist(LinkedHashMap<String, PayMethod> paylist) {
        this.paylist = paylist;
    }

    /**
     * Builds a new list each call by walking paylist. For each entry it logs the key, copies the
     * key into the PayMethod, and keeps the method only if enabled is 1. Example: {ali: enabled 1,
     * wx: enabled 0, bank: enabled 1} returns [ali, bank]. All three objects get their key set,
     * including wx.
     */
    public List<PayMethod> getMyPayList() {
        myPayList = new ArrayList<>();
        // paylist must be set before this runs, because a null map throws NullPointerException
        // here. LinkedHashMap iterates in insertion order, so the result keeps the order in which
        // the entries were put.
        Set<String> keys = paylist.keySet();
        for (String key : keys) {
            PayMethod item = paylist.get(key);
            Logger.logError(key + "///////////");
            // The key is written before the enabled check, and the PayMethod objects are the same
            // ones held in paylist, so the map's entries are changed too. A null value in the map
            // throws NullPointerException on this line.
            item.setKey(key);
            // Only exactly 1 counts as enabled. Any other value, including 2 or -1, drops the
            // method. The hide field is not consulted.
            if (item.getEnabled() == 1) {
                myPayList.add(item);
            }
        }
        return myPayList;
    }

    public void setMyPayList(List<PayMethod> myPayList) {
        this.myPayList = myPayList;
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

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFcm() {
        return fcm;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public RebateInfo getRebate_info() {
        return rebate_info;
    }

    public void setRebate_info(RebateInfo rebate_info) {
        this.rebate_info = rebate_info;
    }

    /**
     * A fixed-shape holder with exactly three named PayMethod slots, ali, bank and wx. It is
     * separate from the key-based paylist map that getMyPayList reads.
     */
    public static class PaylistBean implements Serializable {
        private PayMethod ali;
        private PayMethod bank;
        private PayMethod wx;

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
     * enabled decides inclusion in getMyPayList. key is not part of the channel data itself and is
     * filled in by getMyPayList from the map key.
     */
    public static class PayMethod implements Serializable {
        private int enabled;
        private int hide;
        private String payid;
        private String name;
        private String icon;
        private String note;
        private String key;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * A selection flag held next to the channel data. No method in this file sets or reads it.
         */
        private boolean isSelect;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public int getHide() {
            return hide;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Declared non-static, so creating one needs an enclosing Order instance, for example
     * order.new Voucher().
     */
    public class Voucher implements Serializable {
        private int enabled;
        public ArrayList<VoucherItem> voucherlist;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        /**
         * Lazily swaps a null list for an empty one, so the getter never returns null. The field
         * itself is public, so reading voucherlist directly can still give null.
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

    /**
     * isChecked is a per-item selection flag that sits alongside the voucher id, money and
     * description.
     */
    public static class VoucherItem implements Serializable {
        private String voucherid;
        private double money;
        private String desc;
        private boolean isChecked;

        public VoucherItem() {
        }

        /**
         * Sets only money. voucherid and desc stay null and isChecked stays false.
         */
        public VoucherItem(double money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * Every amount here is a double, in contrast to Order.amount, which is an int.
     */
    public static class RebateInfo implements Serializable {
        private double rebate;
        private double deduction_amount;
        private double discounts_amount;
        private double money;
        private String rebate_desc;

        public double getRebate() {
            return rebate;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getRebate_desc() {
            return rebate_desc;
        }

        public void setRebate_desc(String rebate_desc) {
            this.rebate_desc = rebate_desc;
        }
    }
}
