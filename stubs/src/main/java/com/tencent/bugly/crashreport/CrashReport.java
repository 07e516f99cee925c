package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent's Bugly CrashReport (not served by any registry): keeps and logs what it is
 * told and reports nothing.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    /**
     * What it was told, in order (e.g. "setUserId 1001").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static void setDeviceId(Context context, String deviceId) {
        record("setDeviceId " + deviceId);
    }

    public static void setAppVersion(Context context, String version) {
        record("setAppVersion " + version);
    }

    public static void setDeviceModel(Context context, String model) {
        record("setDeviceModel " + model);
    }

    public static void setAppChannel(Context context, String channel) {
        record("setAppChannel " + channel);
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        record("initCrashReport " + appId + " " + debug);
    }

    public static void setUserId(String userId) {
        record("setUserId " + userId);
    }

    public static void putUserData(Context context, String key, String value) {
        record("putUserData " + key + "=" + value);
    }
}
