package com.meituan.android.walle;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Walle's channel reader (not served by any registry): this package carries no channel, so it
 * finds none.
 */
public class WalleChannelReader {

    public static String getChannel(Context context) {
        Log.i("WalleChannelReader", "getChannel: no channel");
        return null;
    }
}
