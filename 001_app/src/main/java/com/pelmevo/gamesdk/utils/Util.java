package com.pelmevo.gamesdk.utils;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Small helpers shared by the SDK.
 */
public final class Util {

    /**
     * Pixels to density-independent pixels, rounded to the nearest dp.
     */
    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads a properties file from the app's assets as UTF-8. A file that cannot be read gives an
     * empty map.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            props.load(new InputStreamReader(in, "UTF-8"));
            for (String key : props.stringPropertyNames()) {
                map.put(key, props.getProperty(key));
            }
        } catch (Exception e) {
            Logger.logError("getAssetPropConfig", fileName, e);
        }
        return map;
    }
}
