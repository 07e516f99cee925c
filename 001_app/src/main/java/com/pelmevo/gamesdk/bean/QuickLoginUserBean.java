/*
 * Holds just the uid and token from a refreshed login; both are read-only and set only by parsing.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 刷新token时解密出的用户，只读uid和token
 */
public class QuickLoginUserBean implements Serializable {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
