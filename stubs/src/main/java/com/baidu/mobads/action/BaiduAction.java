/*
 * Unlike Baidu's SDK, which reports these actions to Baidu's servers, this stub only keeps them in
 * memory and logs them, and init ignores the context and secret key.
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Baidu's BaiduAction (not served by any registry): keeps and logs what it is told.
 */
public class BaiduAction {
    private static final String TAG = "BaiduAction";

    /**
     * What it was told, in order (e.g. "logAction PURCHASE {...}").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static void init(Context context, int userActionSetId, String appSecretKey) {
        record("init " + userActionSetId);
    }

    public static void enableClip(boolean enable) {
        record("enableClip " + enable);
    }

    public static void disenableMiit(boolean disable) {
        record("disenableMiit " + disable);
    }

    public static void setOaid(String oaid) {
        record("setOaid " + oaid);
    }

    public static void setPrintLog(boolean print) {
        record("setPrintLog " + print);
    }

    public static void setPrivacyStatus(int status) {
        record("setPrivacyStatus " + status);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    public static void logAction(String actionType, JSONObject params) {
        record("logAction " + actionType + " " + params);
    }
}
