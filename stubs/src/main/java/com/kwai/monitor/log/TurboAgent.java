package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Kwai's TurboAgent (not served by any registry): keeps and logs what it is told. No
 * OAID comes here, so the registered listener is only kept.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";

    /**
     * What it was told, in order (e.g. "onPay 6.0").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    /**
     * The config given to init and the OAID listener registered last.
     */
    public static TurboConfig config;
    public static OAIDListener oaidListener;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        record("init " + turboConfig.appId + " " + turboConfig.appName);
    }

    public static void on30dayStay() {
        record("on30dayStay");
    }

    public static void onAppActive() {
        record("onAppActive");
    }

    public static void registerOAIDListener(Context context, OAIDListener listener) {
        oaidListener = listener;
        record("registerOAIDListener");
    }

    public static void onRegister() {
        record("onRegister");
    }

    public static void onPay(double amount) {
        record("onPay " + amount);
    }
}
