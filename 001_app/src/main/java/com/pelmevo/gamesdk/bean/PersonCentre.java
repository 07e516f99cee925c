/*
 * User-centre profile: binding state, real-name data, three voucher counts and server-driven menu
 * entries; all fields come from parsing, and only isadult can be changed afterwards.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心信息(user/userCenter)
 */
public class PersonCentre implements Serializable {
    /**
     * 1 未绑定手机, 2 手机账号(可绑定账号), 3 已绑定手机(可解绑)
     */
    private int type;
    private String mobile;
    /**
     * 1 = 已实名
     */
    private int isadult;
    /**
     * 实名姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String cardid;
    /**
     * Counts of unused, used and expired vouchers, each a separate server value rather than one
     * derived from another.
     */
    private int voucher_unused;
    private int voucher_used;
    private int voucher_expire;
    /**
     * 服务器配置的菜单项
     */
    private List<ServiceBean> menuItem;

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsadult() {
        return isadult;
    }

    /**
     * The class's only setter, letting callers update the real-name flag on an already parsed
     * object.
     */
    public void setIsadult(int isadult) {
        this.isadult = isadult;
    }

    public String getName() {
        return name;
    }

    public String getCardid() {
        return cardid;
    }

    public int getVoucher_unused() {
        return voucher_unused;
    }

    public int getVoucher_used() {
        return voucher_used;
    }

    public int getVoucher_expire() {
        return voucher_expire;
    }

    /**
     * Elements are the nested PersonCentre.ServiceBean with title and url, not the package's
     * top-level ServiceBean, which has name, content, type and url.
     */
    public List<ServiceBean> getMenuItem() {
        return menuItem;
    }

    /**
     * 菜单项: 标题和打开的网页
     */
    public static class ServiceBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
