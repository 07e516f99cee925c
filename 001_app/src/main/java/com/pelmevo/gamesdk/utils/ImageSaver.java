package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.view.View;

/**
 * Saves a view to the gallery for callers that do not handle failure: a failure is only logged.
 */
public final class ImageSaver {

    public static void saveView(Context context, View view) {
        try {
            new ImageSaveUtil().saveView(context, view);
        } catch (Exception e) {
            Logger.logError("saveView", e);
        }
    }
}
