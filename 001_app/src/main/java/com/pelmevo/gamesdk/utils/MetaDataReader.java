package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public final class MetaDataReader {

    /**
     * The value of a meta-data key as the given type, or null when the key is absent. A String is
     * asked for as text, since the manifest stores a numeric value as a number; any other type
     * that does not match throws ClassCastException.
     */
    public static <T> T getMetaData(Context context, String key, Class<T> type) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Object value = metaData == null ? null : metaData.get(key);
        if (value != null && type == String.class) {
            value = String.valueOf(value);
        }
        return type.cast(value);
    }
}
