/*
 * Serializable holder for the fields of one payment request: sid, amount, game order number,
 * pass-through extra text, item id and name, and role id and name. Every field, amount included,
 * is a String that is stored and returned unchanged; no parsing or checks happen here.
 */
package com.pelmevo.gamesdk.open.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or renaming
 * fields makes streams written with the older shape fail to deserialize.
 */
public class PayData implements Serializable {
    private String sid;
    /** 金额 */
    private String amount;
    /** 游戏订单号 */
    private String cporder;
    /**CP自定义透传参数*/
    private String extra;
    /**道具id*/
    private String item_id;
    /**道具名称*/
    private String item_name;
    /**角色id*/
    private String role_id;
    /**角色名字*/
    private String role_name;

    public String getAmount() {
        return amount;
    }

    public String getCporder() {
        return cporder;
    }

    public String getExtra() {
        return extra;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getSid() {
        return sid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCporder(String cporder) {
        this.cporder = cporder;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
