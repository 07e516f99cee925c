/*
 * Caches app metadata strings behind a lazily created singleton whose context comes from the SDK's
 * current activity. Each getter fills its field on first use through Util or the context, then
 * returns the cached copy.
 */
package sdk.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Util;

/**
 * 功能 : App信息管理
 */
public class AppInfo {

    public static AppInfo instance;

    /**
     * The context is captured only when the singleton is first created; if the activity is null
     * then, getters run with a null context unless setContext is called.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
            instance.setContext(GameSdkImpl.getInstance().getActivity());
        }
        return instance;
    }

    public Context context;

    // 缓存信息
    public String signatureMd5;
    public String sysProperty;
    public String versionName;
    public String versionCode;
    public String appName;
    public String packageName;

    /**
     * Caching keys on TextUtils.isEmpty, so a null or empty result is not kept and the lookup
     * repeats on each call.
     */
    public String getSignatureMd5() {
        if (TextUtils.isEmpty(signatureMd5)) {
            signatureMd5 = Util.getSignatureMD5(context);
        }
        return signatureMd5;
    }

    public String getSysProperty() {
        if (TextUtils.isEmpty(sysProperty)) {
            // Appending an empty string turns the return value into a String, which is then cached
            // like the others.
            sysProperty = Util.readSysProperty(context) + "";
        }
        return sysProperty;
    }

    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = Util.getPackageVersionName(context);
        }
        return versionName;
    }

    public String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = Util.getPackageVersionCode(context) + "";
        }
        return versionCode;
    }

    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = Util.getAppName(context);
        }
        return appName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
