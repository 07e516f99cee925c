package com.qq.gdt.action;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent's GDT ActionUtils (not served by any registry): keeps and logs what it is told.
 */
public class ActionUtils {
    private static final String TAG = "ActionUtils";

    /**
     * What it was told, in order (e.g. "onUpdateLevel 3").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static void onUpdateLevel(int level) {
        record("onUpdateLevel " + level);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int value,
            boolean success) {
        record("onPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " " + value
                + " " + success);
    }

    public static void onRegister(String method, boolean success) {
        record("onRegister " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        record("onLogin " + method + " " + success);
    }
}
