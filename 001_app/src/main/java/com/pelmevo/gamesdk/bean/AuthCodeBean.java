/*
 * Carries one auth code string, read by getAuthcode; with no setter, only parsing fills it.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 登录前获取的授权码(oauth2/sendReq)，登录时用它加密密码
 */
public class AuthCodeBean implements Serializable {
    private String authcode;

    public String getAuthcode() {
        return authcode;
    }
}
