package com.ooo.oaid;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OAID reader OAIDUtil (not served by any registry): no device id reader is here,
 * so it gives no id.
 */
public class OAIDUtil {

    public static String getOAID(Context context) {
        Log.i("OAIDUtil", "getOAID: no id");
        return null;
    }
}
