package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;

/**
 * Stand-in for ByteDance's BDConvert (not served by any registry): keeps the AppLog instance it is
 * bound to and logs it.
 */
public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    /**
     * The AppLog instance given to init; null before.
     */
    public AppLog appLog;

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
        this.appLog = appLog;
        Log.i("BDConvert", "init");
    }
}
