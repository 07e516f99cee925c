package com.pelmevo.gamesdk.utils;

import android.util.Log;

/**
 * The SDK's log: every part of a message is joined with a space under one tag.
 */
public final class Logger {
    public static final String TAG = "JJYXSDK";

    public static void logInfo(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void logError(Object... parts) {
        Log.e(TAG, join(parts));
    }

    /**
     * Logs the message with the class and method that called this one.
     */
    public static void infoCaller(String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.i(TAG, caller.getClassName() + "." + caller.getMethodName() + ": " + msg);
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
