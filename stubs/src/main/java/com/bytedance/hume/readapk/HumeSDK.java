package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ByteDance's Hume channel reader (not served by any registry): this package carries no channel, so it
 * finds none.
 */
public class HumeSDK {

    public static String getChannel(Context context) {
        Log.i("HumeSDK", "getChannel: no channel");
        return null;
    }
}
