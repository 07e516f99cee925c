/*
 * Holds a set of integer settings and string paths as plain Serializable fields with getters and
 * setters. Getters return exactly what was last set, so unset ints read as 0 and unset strings as
 * null; getTplType is the single exception. Several paths come in pairs, such as newsUrlPath and
 * new_newsUrlPath, each with its own accessors and no fallback from one to the other.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

public class InitBean implements Serializable {

    private int openfcm;
    private int opensuser;
    private int realname;
    private int openmobilereg;

    private int openaccountreg;

    private int tplType;

    private int enableOnlineService; //是否启用了在线客服
    private String tipshow_Path; //公告
    /**
     * tipshow_Type is a separate int stored beside the tipshow_Path string; neither accessor
     * touches the other.
     */
    private int tipshow_Type;
    private String gifturlPath;
    private String checkgifturl; //验证激活礼包
    private String complainUrlPath;

    private String newsUrlPath;
    private String new_newsUrlPath;
    private String new_gifturlPath;
    private String new_complainUrlPath;

    /**
     * openreg sits apart from the other flags but behaves the same way: a plain int that defaults
     * to 0.
     */
    private int openreg;

    public int getOpenreg() {
        return openreg;
    }

    public void setOpenreg(int openreg) {
        this.openreg = openreg;
    }

    public int getOpensuser() {
        return opensuser;
    }

    public void setOpensuser(int opensuser) {
        this.opensuser = opensuser;
    }

    public String getNew_gifturlPath() {
        return new_gifturlPath;
    }

    public void setNew_gifturlPath(String new_gifturlPath) {
        this.new_gifturlPath = new_gifturlPath;
    }

    public String getNew_complainUrlPath() {
        return new_complainUrlPath;
    }

    public void setNew_complainUrlPath(String new_complainUrlPath) {
        this.new_complainUrlPath = new_complainUrlPath;
    }

    public String getNew_newsUrlPath() {
        return new_newsUrlPath;
    }

    public void setNew_newsUrlPath(String new_newsUrlPath) {
        this.new_newsUrlPath = new_newsUrlPath;
    }

    public String getNewsUrlPath() {
        return newsUrlPath;
    }

    public void setNewsUrlPath(String newsUrlPath) {
        this.newsUrlPath = newsUrlPath;
    }

    public String getComplainUrlPath() {
        return complainUrlPath;
    }

    public void setComplainUrlPath(String complainUrlPath) {
        this.complainUrlPath = complainUrlPath;
    }

    public int getOpenaccountreg() {
        return openaccountreg;
    }

    public void setOpenaccountreg(int openaccountreg) {
        this.openaccountreg = openaccountreg;
    }

    public int getRealname() {
        return realname;
    }

    public void setRealname(int realname) {
        this.realname = realname;
    }

    public int getOpenmobilereg() {
        return openmobilereg;
    }

    public void setOpenmobilereg(int openmobilereg) {
        this.openmobilereg = openmobilereg;
    }

    public int getOpenfcm() {
        return openfcm;
    }

    public void setOpenfcm(int openfcm) {
        this.openfcm = openfcm;
    }

    public int getTplType() {
        // A stored 0 is treated as unset, replaced by 1 and written back to the field. After
        // setTplType(0), getTplType() returns 1, and so does every later call; any other value,
        // negatives included, is returned as is.
        if (tplType == 0) {
            tplType = 1;
        }
        return tplType;
    }

    /**
     * The setter stores 0 as given; only the getter maps it to 1.
     */
    public void setTplType(int tplType) {
        this.tplType = tplType;
    }

    public int getEnableOnlineService() {
        return enableOnlineService;
    }

    public void setEnableOnlineService(int enableOnlineService) {
        this.enableOnlineService = enableOnlineService;
    }

    public String getTipshow_Path() {
        return tipshow_Path;
    }

    public void setTipshow_Path(String tipshow_Path) {
        this.tipshow_Path = tipshow_Path;
    }

    public int getTipshow_Type() {
        return tipshow_Type;
    }

    public void setTipshow_Type(int tipshow_Type) {
        this.tipshow_Type = tipshow_Type;
    }

    public String getGifturlPath() {
        return gifturlPath;
    }

    public void setGifturlPath(String gifturlPath) {
        this.gifturlPath = gifturlPath;
    }

    public String getCheckgifturl() {
        return checkgifturl;
    }

    public void setCheckgifturl(String checkgifturl) {
        this.checkgifturl = checkgifturl;
    }
}
