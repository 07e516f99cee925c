/*
 * Holds three string values, user, secrect and opennews, as a Serializable object with plain
 * getters and setters; each is null until its setter runs.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String user;
    private String secrect;
    private String opennews;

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
