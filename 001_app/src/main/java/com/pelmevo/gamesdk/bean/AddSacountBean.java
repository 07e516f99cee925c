/*
 * Wraps one User.SuserBean; lacking a setter, only parsing fills it.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 添加小号接口返回的bean
 */
public class AddSacountBean implements Serializable {
    private User.SuserBean suser;

    public User.SuserBean getSuser() {
        return suser;
    }
}
