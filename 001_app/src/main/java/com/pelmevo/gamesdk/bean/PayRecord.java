/*
 * Holds a page of payment history: a total count and a list of OrderItem records. Each record may
 * carry a Voucher part and a Nomal part, each with an amount string and a payid. OrderItem,
 * Voucher and Nomal are non-static inner classes, so creating them directly needs an enclosing
 * PayRecord, for example record.new OrderItem().
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayRecord implements Serializable {

    /**
     * total is set on its own and is not derived from order.size(), so the two need not agree.
     * This lets a paged response report more records than the list holds.
     */
    private int total;
    /**
     * Starts as an empty list so getOrder returns non-null on a fresh instance. setOrder can
     * replace it with null, and the getter applies no default.
     */
    public ArrayList<OrderItem> order = new ArrayList<>();

    public ArrayList<OrderItem> getOrder() {
        return order;
    }

    public void setOrder(ArrayList<OrderItem> order) {
        this.order = order;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Amounts are mixed in type: amount and money are doubles, while cost is a String. Callers
     * must parse cost before doing arithmetic with the other two.
     */
    public class OrderItem implements Serializable {
        private String ctime;//创建时间
        private String item_name;//商品名
        private String item_id;//商品id
        private String orderid;//订单号
        private String uid;
        private String cporder;//cp订单号
        private double amount;//订单金额
        private double money;//实际支付
        private String payid;
        private String cost;//商品原价

        /**
         * Both parts are null until set, so callers must check before reading their amount or
         * payid.
         */
        private Voucher voucher;
        private Nomal nomal;//现金支付

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCporder() {
            return cporder;
        }

        public void setCporder(String cporder) {
            this.cporder = cporder;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public Voucher getVoucher() {
            return voucher;
        }

        public void setVoucher(Voucher voucher) {
            this.voucher = voucher;
        }

        public Nomal getNomal() {
            return nomal;
        }

        public void setNomal(Nomal nomal) {
            this.nomal = nomal;
        }
    }

    /**
     * Shares its simple name with Order.Voucher but is a different, unrelated type holding only a
     * string amount and a payid.
     */
    public class Voucher implements Serializable {
        private String amount;
        private String payid;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }
    }

    /**
     * Has the same shape as PayRecord.Voucher: a string amount and a payid.
     */
    public class Nomal implements Serializable {
        private String amount;
        private String payid;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }
    }
}
