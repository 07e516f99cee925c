package com.melmetor.elvatix.utils;

import android.util.Log;

/**
 * Stand-in for the merge-SDK host's Logs (not served by any registry): writes to the Android log.
 */
public class Logs {
    private static final String TAG = "JJYXSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
