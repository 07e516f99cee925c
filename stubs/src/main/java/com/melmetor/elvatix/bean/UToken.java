package com.melmetor.elvatix.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the merge-SDK host's user token (not served by any registry): the uid and token of
 * the login JSON the plugin reported, and the real-name state the plugin sets.
 */
public class UToken {
    private String uid;
    private String token;
    private int age;
    private int realName;
    private int resumeGame;
    private String realExt;

    /**
     * Reads "uid" and "token" from the login JSON; text that is not JSON leaves both null.
     */
    public UToken(String json) {
        try {
            JSONObject object = new JSONObject(json);
            uid = object.optString("uid", null);
            token = object.optString("token", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getRealName() {
        return realName;
    }

    public void setRealName(int realName) {
        this.realName = realName;
    }

    public int getResumeGame() {
        return resumeGame;
    }

    public void setResumeGame(int resumeGame) {
        this.resumeGame = resumeGame;
    }

    public String getRealExt() {
        return realExt;
    }

    public void setRealExt(String realExt) {
        this.realExt = realExt;
    }
}
