/*
 * Holds the data returned when role data is synchronised: a countdown, a tip count, and a tip
 * title and path. Each value is stored and returned unchanged.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 同步角色数据得到的bean
 */
public class SyncGameDataBean implements Serializable {
    /**
     * Stored as an int with no unit conversion or range check here.
     */
    private int countdown;
    private int tipNum;
    private String tipTitle;
    private String tipPath;

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getTipNum() {
        return tipNum;
    }

    public void setTipNum(int tipNum) {
        this.tipNum = tipNum;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTipPath() {
        return tipPath;
    }

    public void setTipPath(String tipPath) {
        this.tipPath = tipPath;
    }
}
