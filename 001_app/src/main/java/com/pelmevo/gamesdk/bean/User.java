/*
 * Logged-in user profile: server fields such as uid, token, type and the sub-account list, plus
 * three fields kept locally (saved password, login secret and chosen sub-account); every field
 * except extra has a setter, so code can fill in the local ones after parsing.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户，由LoginBean.user解密得到的json解析而来
 */
public class User implements Serializable {
    private String uid;
    private String username;
    private String nickname;
    private String avatar;
    /**
     * 1 = 已实名
     */
    private int fcm;
    /**
     * 0 游客, 1 账号, 2/3 绑定手机
     */
    private int type;
    private String mobile;
    private String token;
    /**
     * 小号列表
     */
    private List<SuserBean> suser;
    /**
     * Unlike every other field, extra has no setter, so only parsing sets it.
     */
    private String extra;
    /**
     * 本地保存的密码(AesUrlUtil.encryptRaw)，服务器不返回
     */
    private String passwd;
    /**
     * 登录返回的密钥，服务器不在user里返回
     */
    private String secrect;
    /**
     * 本次登录选中的小号
     */
    private SuserBean suserBean;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * fcm is an int flag; compare it with 1 rather than treating it as a boolean.
     */
    public int getFcm() {
        return fcm;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * suser is the whole list of sub-accounts; the one picked for this session is held separately
     * in suserBean.
     */
    public List<SuserBean> getSuser() {
        return suser;
    }

    public void setSuser(List<SuserBean> suser) {
        this.suser = suser;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Null after parsing because the server omits it, and stays so until setPasswd is called.
     */
    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    /**
     * Like passwd, null after parsing until setSecrect stores the secret from the login response.
     */
    public String getSecrect() {
        return secrect;
    }

    public void setSecrect(String secrect) {
        this.secrect = secrect;
    }

    public SuserBean getSuserBean() {
        return suserBean;
    }

    public void setSuserBean(SuserBean suserBean) {
        this.suserBean = suserBean;
    }

    /**
     * 小号
     */
    public static class SuserBean implements Serializable {
        /**
         * Sub-account entry with id, name and status, all read-only and set by parsing.
         */
        private String suid;
        private String sname;
        /**
         * 1 = 可用
         */
        private int status;

        public String getSuid() {
            return suid;
        }

        public String getSname() {
            return sname;
        }

        public int getStatus() {
            return status;
        }
    }
}
