package com.pelmevo.gamesdk.utils;

import android.content.Context;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * Loads the app's code before the SDK starts (JJYXSDKApplication.attachBaseContext).
 */
public class DexLoader2 {

    /** The hot update that GameSdkRepository.downloadHotUpdate writes. */
    public static File updateFile(Context context) {
        return new File(context.getFilesDir(), "hot_update.dex");
    }

    /**
     * Puts the downloaded hot update's dex elements before those of the app's class loader, so its
     * classes win over the APK's. Without the file it only logs that it ran.
     */
    public void loadDex(Context base) {
        Logger.logInfo("loadDex", base.getPackageName());
        File update = updateFile(base);
        if (!update.exists()) {
            return;
        }
        try {
            ClassLoader appLoader = base.getClassLoader();
            DexClassLoader updateLoader = new DexClassLoader(update.getPath(), base.getCodeCacheDir().getPath(), null, appLoader);
            Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object appPathList = pathListField.get(appLoader);
            Field elementsField = appPathList.getClass().getDeclaredField("dexElements");
            elementsField.setAccessible(true);
            Object appElements = elementsField.get(appPathList);
            Object updateElements = elementsField.get(pathListField.get(updateLoader));
            int updateCount = Array.getLength(updateElements);
            int appCount = Array.getLength(appElements);
            Object elements = Array.newInstance(appElements.getClass().getComponentType(), updateCount + appCount);
            System.arraycopy(updateElements, 0, elements, 0, updateCount);
            System.arraycopy(appElements, 0, elements, updateCount, appCount);
            elementsField.set(appPathList, elements);
            Logger.logInfo("loadDex", update.getPath());
        } catch (Throwable e) {
            Logger.logError("loadDex", e);
        }
    }
}
