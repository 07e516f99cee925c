/*
 * Lazily reads and caches descriptive values about the running app (name, version name and code,
 * signature MD5, package name, a system property) from a Context that getInstance takes from
 * SdkCore's current activity on its first call. Each getter computes its value only while the
 * cached field is empty, then reuses it, so an empty result is computed again on the next call.
 */
package com.pelmevo.gamesdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.SdkCore;

public class AppInfo {

    private static AppInfo instance;

    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
            // The context is captured once, when the instance is first created; later activities
            // don't replace it.
            instance.setContext(SdkCore.getInstance().getActivity());
        }
        return instance;
    }

    //游戏信息
    private String appName;
    private String versionName;
    private String versionCode;
    private String sysProperty;
    private String signatureMd5;
    private String packageName;

    private Context context;

    //应用程序名称
    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = Util.getAppName(context);
        }
        return appName;
    }

    public String getSignatureMd5() {
        if (TextUtils.isEmpty(signatureMd5)) {
            signatureMd5 = Util.getSignatureMD5(context);
        }
        return signatureMd5;
    }

    //程序包名
    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    //系统环境变量
    public String getSysProperty() {
        if (TextUtils.isEmpty(sysProperty)) {
            // Concatenating with an empty string turns whatever readSysProperty returns into a
            // String so it can be cached like the others.
            sysProperty = Util.readSysProperty(context) + "";
        }
        return sysProperty;
    }

    //应用程序版本名称
    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = Util.getPackageVersionName(context);
        }
        return versionName;
    }

    /**
     * Cached values are kept, so a new context affects only the getters not yet computed.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    //应用程序版本编号
    public String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = Util.getPackageVersionCode(context) + "";
        }
        return versionCode;
    }

    private AppInfo() {

    }
}
