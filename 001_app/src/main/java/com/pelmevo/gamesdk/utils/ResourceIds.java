/*
 * Looks up the SDK's resources by name at runtime. Each typed method passes a fixed type
 * ("layout", "id", "drawable", "string", "style" or "color") to getResId, and the Activity
 * variants differ only in their parameter type.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Finds the SDK's resources by name, so that the code holds no generated ids. An unknown name is 0.
 */
public final class ResourceIds {

    public static int getLayoutResId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getIdResId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getDrawableResId(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getStringResId(Context context, String name) {
        return getResId(context, name, "string");
    }

    public static int getStyleResId(Context context, String name) {
        return getResId(context, name, "style");
    }

    public static int getColorResId(Context context, String name) {
        return getResId(context, name, "color");
    }

    public static int getLayoutResIdFromActivity(Activity activity, String name) {
        return getResId(activity, name, "layout");
    }

    public static int getIdResIdFromActivity(Activity activity, String name) {
        return getResId(activity, name, "id");
    }

    /**
     * getIdentifier searches the context's own package for the name and type, and a missing name
     * gives 0, so callers must check for 0 before inflating a layout or finding a view.
     */
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
