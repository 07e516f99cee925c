/*
 * Holds the configuration returned when the device is initialised, as a plain Serializable bean
 * whose fields are filled through setters or by direct field access. Most fields are int flags or
 * strings that are stored and returned unchanged. getTplType is the exception: it turns an unset
 * value of 0 into 1 and writes that back. Hot-update details sit in the nested HotUpdateInfoBean,
 * which is reached through hot_update_info and stays null until it is set.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/***
 * 设备初始化获取到的初始化配置bean
 */
public class InitBean implements Serializable {
    /**
     * 是否开启实名认证
     */
    private int realname;
    private int opensuser;
    /**
     * 是否开启账号注册
     */
    private int openaccountreg;
    /**
     * 是否开启手机号注册
     */
    private int openmobilereg;

    /**
     * 样式
     */
    private int tplType;

    private int tipFixed;
    private String chatUrl;
    /**
     * tipshow_Path and tipshow_Type have getters but no setters in this class, so they keep their
     * defaults (null and 0) unless the fields are written some other way.
     */
    private String tipshow_Path;
    private int tipshow_Type;

    public int getRealname() {
        return realname;
    }

    public void setRealname(int realname) {
        this.realname = realname;
    }

    public int getOpensuser() {
        return opensuser;
    }

    public void setOpensuser(int opensuser) {
        this.opensuser = opensuser;
    }

    public int getOpenaccountreg() {
        return openaccountreg;
    }

    public void setOpenaccountreg(int openaccountreg) {
        this.openaccountreg = openaccountreg;
    }


    public int getOpenmobilereg() {
        return openmobilereg;
    }

    public void setOpenmobilereg(int openmobilereg) {
        this.openmobilereg = openmobilereg;
    }

    /**
     * A stored 0 counts as unset and is replaced by 1 in the field itself, so the getter changes
     * state. For example, a fresh bean returns 1 and from then on holds 1. Calling setTplType(0)
     * later still makes the next call return 1, so 0 can never be read back.
     */
    public int getTplType() {
        if (tplType == 0) {
            this.tplType = 1;
        }
        return tplType;
    }

    public void setTplType(int tplType) {
        this.tplType = tplType;
    }


    public int getTipFixed() {
        return tipFixed;
    }

    public void setTipFixed(int tipFixed) {
        this.tipFixed = tipFixed;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getTipshow_Path() {
        return tipshow_Path;
    }

    public int getTipshow_Type() {
        return tipshow_Type;
    }

    /**
     * Every field is a String, including the download size and the force-update flag, so callers
     * must parse or compare them as text. The class is static, so it can be built without an
     * InitBean instance.
     */
    public static class HotUpdateInfoBean implements Serializable {
        private String status;
        private String version;
        private String desc;
        private String android_down_size;
        private String android_down_url;
        private String is_force_up;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAndroid_down_size() {
            return android_down_size;
        }

        public void setAndroid_down_size(String android_down_size) {
            this.android_down_size = android_down_size;
        }

        public String getAndroid_down_url() {
            return android_down_url;
        }

        public void setAndroid_down_url(String android_down_url) {
            this.android_down_url = android_down_url;
        }

        public String getIs_force_up() {
            return is_force_up;
        }

        public void setIs_force_up(String is_force_up) {
            this.is_force_up = is_force_up;
        }
    }

    /**
     * The field is null until setHot_update_info is called. Unlike getTplType, its getter supplies
     * no default.
     */
    private HotUpdateInfoBean hot_update_info;

    public HotUpdateInfoBean getHot_update_info() {
        return hot_update_info;
    }

    public void setHot_update_info(HotUpdateInfoBean hot_update_info) {
        this.hot_update_info = hot_update_info;
    }
}
