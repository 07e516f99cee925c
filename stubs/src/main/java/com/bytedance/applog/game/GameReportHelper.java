package com.bytedance.applog.game;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ByteDance's GameReportHelper (not served by any registry): keeps and logs what it is
 * told.
 */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    /**
     * What it was told, in order (e.g. "onEventLogin phone true").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static void onEventLogin(String method, boolean success) {
        record("onEventLogin " + method + " " + success);
    }

    public static void onEventRegister(String method, boolean success) {
        record("onEventRegister " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
            boolean success, int amount) {
        record("onEventPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " "
                + success + " " + amount);
    }
}
