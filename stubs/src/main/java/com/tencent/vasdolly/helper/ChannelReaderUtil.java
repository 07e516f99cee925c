package com.tencent.vasdolly.helper;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for VasDolly's channel reader (not served by any registry): this package carries no channel, so it
 * finds none.
 */
public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        Log.i("ChannelReaderUtil", "getChannel: no channel");
        return null;
    }
}
