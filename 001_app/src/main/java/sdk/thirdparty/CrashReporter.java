/*
 * Configures the Bugly CrashReport client once, then forwards a user id and key-value data to it.
 * init sets device id, version, model and channel before calling initCrashReport. Each step sits
 * in its own try block, so one failure does not stop the rest. setUserId and putUserData do
 * nothing until init has finished.
 */
package sdk.thirdparty;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.MetaDataReader;

/**
 * 功能 : 腾讯Bugly管理器
 */
public class CrashReporter {

    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public Context context;
    public boolean initialized;

    public void init(Context context) {
        this.context = context;
        try {
            // Probing the class first lets init return early, with initialized left false, when
            // the Bugly library is not on the classpath.
            Class.forName("com.tencent.bugly.crashreport.CrashReport");
        } catch (ClassNotFoundException e) {
            Logger.logError("com.tencent.bugly.crashreport.CrashReport");
            return;
        }
        try {
            // The raw OAID exists only after OaidHelper has read it successfully, so calling init
            // before that fetch leaves the device id unset.
            if (!TextUtils.isEmpty(OaidHelper.getInstance().getRawOaid())) {
                CrashReport.setDeviceId(this.context, OaidHelper.getInstance().getRawOaid());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            CrashReport.setAppVersion(this.context, GameSdkImpl.getInstance().version);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            CrashReport.setDeviceModel(this.context, Build.MODEL);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            // The reported channel is the JJYX_JH_APPID meta-data value, or "CP" when that value
            // is empty.
            String JJYX_JH_APPID = MetaDataReader.getMetaData(this.context, "JJYX_JH_APPID", String.class);
            // 平台标识
            CrashReport.setAppChannel(this.context, TextUtils.isEmpty(JJYX_JH_APPID) ? "CP" : JJYX_JH_APPID);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            CrashReport.initCrashReport(this.context, "YOUR_BUGLY_APP_ID", true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Set after all steps whichever of them threw, so the forwarding methods become active
        // even if initCrashReport failed.
        initialized = true;
        Logger.logInfo("Bugly初始化成功");
    }

    public void setUserId(String id) {
        if (!initialized) {
            return;
        }
        try {
            CrashReport.setUserId(id);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void putUserData(String k, String v) {
        if (!initialized) {
            return;
        }
        try {
            // Uses the SDK's current activity rather than the context stored by init.
            CrashReport.putUserData(GameSdkImpl.getInstance().getActivity(), k, v);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
