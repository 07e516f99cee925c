package com.pelmevo.gamesdk.utils;

import android.content.Context;

/**
 * Loads the app's code before the SDK starts (JJYXSDKApplication.attachBaseContext).
 */
public class DexLoader2 {

    /**
     * Nothing is to be loaded: from API 21, the SDK's minimum, the runtime loads every classes.dex
     * of the APK itself, and the SDK ships no other dex. Only logs that it ran.
     */
    public void loadDex(Context base) {
        Logger.logInfo("loadDex", base.getPackageName());
    }
}
