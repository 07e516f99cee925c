/*
 * Carries the three string fields of the login response: opennews, secrect and user. Each is
 * stored and returned exactly as set.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 登陆接口返回的bean
 */
public class LoginBean implements Serializable {
    /**
     * 是否前往新闻中心
     */
    private String opennews;
    //密钥
    private String secrect;
    /**
     * Kept as a single raw string. No parsing of its contents happens in this class.
     */
    private String user;

    public String getOpennews() {
        return opennews;
    }

    public void setOpennews(String opennews) {
        this.opennews = opennews;
    }

    public String getSecrect() {
        return secrect;

    }

    public void setSecrect(String secrect) {
        this.secrect = secrect;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
