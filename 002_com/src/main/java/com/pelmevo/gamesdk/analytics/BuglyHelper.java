/*
 * Sets up the Bugly CrashReport library and forwards a user id and user data to it. init first
 * checks that the library class is present and stops if it is not. Otherwise it applies the device
 * id, app version, device model and channel, then starts crash reporting, each step in its own try
 * so one failure doesn't skip the rest. setUserId and setUserData do nothing until init has passed
 * the class check.
 */
package com.pelmevo.gamesdk.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.MetaDataReader;
import com.pelmevo.gamesdk.SdkCore;

/**
 * @desc bugly统计
 */
public class BuglyHelper {
    private static BuglyHelper instance;

    private BuglyHelper() {
    }

    public static BuglyHelper getInstance() {
        if (instance == null) {
            instance = new BuglyHelper();
        }
        return instance;
    }

    private Context context;
    private boolean initialized;

    public void init(Context context) {
        this.context = context;
        try {
            // Probing the class by name lets the SDK run without the library; if the probe fails,
            // initialized stays false.
            Class.forName("com.tencent.bugly.crashreport.CrashReport");
        } catch (ClassNotFoundException ignored) {
            LogUtils.logErrorIfDebug("com.tencent.bugly.crashreport.CrashReport");
            return;
        }

        try {
            // The device id is set only when OaidHelper already holds a non-empty value.
            if (!TextUtils.isEmpty(OaidHelper.getInstance().getOaid())) {
                CrashReport.setDeviceId(this.context, OaidHelper.getInstance().getOaid());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            CrashReport.setAppVersion(this.context, "7.1.4");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            CrashReport.setDeviceModel(this.context, Build.MODEL);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            String channelId = MetaDataReader.getMetaData(this.context, "JJYX_JH_APPID", String.class);
            // Empty or missing meta-data falls back to the channel "CP".
            CrashReport.setAppChannel(this.context, TextUtils.isEmpty(channelId) ? "CP" : channelId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            CrashReport.initCrashReport(this.context, "YOUR_BUGLY_APP_ID", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached even when a call above threw, since every failure is caught.
        initialized = true;
        LogUtils.logInfoIfDebug("Bugly初始化成功");
    }

    public void setUserId(String uid) {
        if (!initialized)
            return;
        try {
            CrashReport.setUserId(uid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setUserData(String key, String value) {
        if (!initialized)
            return;
        try {
            // Uses SdkCore's current activity as the context, not the one stored by init.
            CrashReport.putUserData(SdkCore.getInstance().getActivity(), key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
