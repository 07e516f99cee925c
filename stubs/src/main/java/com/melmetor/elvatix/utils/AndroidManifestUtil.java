package com.melmetor.elvatix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the merge-SDK host's AndroidManifestUtil (not served by any registry): reads the
 * application's meta-data.
 */
public class AndroidManifestUtil {

    /**
     * Returns the value of the meta-data key as the given type (a number asked for as String is
     * given as its text), or null when the key is missing or of another type.
     */
    public static <T> T getApplicationMetaData(Context context, String key, Class<T> type) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            if (value != null && type == String.class) {
                value = String.valueOf(value);
            }
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
