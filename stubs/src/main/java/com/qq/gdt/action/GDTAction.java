package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent's GDTAction (not served by any registry): keeps and logs what it is told.
 */
public class GDTAction {
    private static final String TAG = "GDTAction";

    /**
     * What it was told, in order (e.g. "logAction START_APP").
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        record("init " + userActionSetId);
    }

    public static void start() {
        record("start");
    }

    public static void logAction(String actionType) {
        record("logAction " + actionType);
    }
}
