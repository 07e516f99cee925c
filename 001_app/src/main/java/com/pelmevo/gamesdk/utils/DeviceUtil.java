package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the SDK reports about the device.
 */
public final class DeviceUtil {

    /**
     * The device's preferred CPU ABI, e.g. "arm64-v8a".
     */
    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * Settings.Secure.ANDROID_ID: per app-signing key, user and device.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
