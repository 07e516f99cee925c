/*
 * Wraps Bugly crash reporting in a lazily created singleton. `init` checks by reflection whether
 * the `CrashReport` class is present. Only then does it set the device model and the channel, and
 * start crash reporting. `isEnable` becomes true only on that path, so `putUserData` and
 * `setUserId` do nothing until `init` has found the library.
 */
package com.elvaTix.plugins;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melmetor.elvatix.utils.AndroidManifestUtil;
import com.melmetor.elvatix.utils.Logs;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyManager {
    /**
     * Created on the first `getInstance` call and reused after that.
     */
    private static BuglyManager mBuglyManager;
    /**
     * Set only by `init` after the class check succeeds. Every forwarding method checks it first.
     */
    private boolean isEnable;
    private Context mContext;

    private BuglyManager() {
    }

    public static BuglyManager getInstance() {
        if (mBuglyManager == null) {
            mBuglyManager = new BuglyManager();
        }
        return mBuglyManager;
    }

    public void init(Context context) {
        boolean buglyAvailable;
        this.mContext = context;
        try {
            // `Class.forName` throws `ClassNotFoundException` when the library is absent. Then
            // `buglyAvailable` stays false and the manager remains disabled.
            Class.forName("com.tencent.bugly.crashreport.CrashReport");
            buglyAvailable = true;
        } catch (ClassNotFoundException e) {
            Logs.e("com.tencent.bugly.crashreport.CrashReport");
            buglyAvailable = false;
        }
        if (buglyAvailable) {
            // Each `CrashReport` call has its own catch, so a failure in one step does not skip
            // the later steps. `isEnable` is still set even if `initCrashReport` throws.
            try {
                CrashReport.setDeviceModel(this.mContext, Build.MODEL);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                String str = AndroidManifestUtil.getApplicationMetaData(this.mContext, "JJYX_JH_APPID", String.class);
                // An empty or null meta-data value falls back to the channel "CP".
                CrashReport.setAppChannel(this.mContext, TextUtils.isEmpty(str) ? "CP" : str);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                CrashReport.initCrashReport(this.mContext, "YOUR_BUGLY_APP_ID", true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.isEnable = true;
            Logs.i("Bugly初始化成功");
        }
    }

    public void putUserData(Context context, String key, String value) {
        if (this.isEnable) {
            try {
                CrashReport.putUserData(context, key, value);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setUserId(String userId) {
        if (this.isEnable) {
            try {
                CrashReport.setUserId(userId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
