package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ByteDance's AppLog (not served by any registry): keeps and logs what it is told and
 * reports nothing.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final AppLog INSTANCE = new AppLog();

    /**
     * What it was told, in order (e.g. "onResume MainActivity").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * The config given to init.
     */
    public static InitConfig config;

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        record("init " + initConfig.appId + " " + initConfig.channel);
    }

    public static void setEncryptAndCompress(boolean enable) {
        record("setEncryptAndCompress " + enable);
    }

    public static void onResume(Activity activity) {
        record("onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        record("onPause " + activity.getClass().getSimpleName());
    }
}
