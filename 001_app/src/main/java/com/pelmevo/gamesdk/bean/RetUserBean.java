/*
 * Holds the list of account names returned for a phone number; read-only and filled by parsing.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 找回账号(user/retUser)：手机号绑定的账号名列表
 */
public class RetUserBean implements Serializable {
    private List<String> user;

    public List<String> getUser() {
        return user;
    }
}
