package com.pelmevo.gamesdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.pelmevo.gamesdk.utils.LogUtils;

/**
 * Wraps ByteDance AppLog and game event reporting. Every event method does nothing until init2 has
 * completed.
 */
public class OceanEngineReporter {
    private boolean initialized;
    private Context context;
    private static OceanEngineReporter instance;

    public static OceanEngineReporter getInstance() {
        if (instance == null) instance = new OceanEngineReporter();
        return instance;
    }

    public void onResume(Activity activity) {
        if (!initialized) return;

        AppLog.onResume(activity);
        LogUtils.logInfoIfDebug("抖音巨量引擎LOG onResume");
    }

    public void onEventLogin(String channel, boolean isSuccess) {
        if (!initialized) return;

        GameReportHelper.onEventLogin(channel, isSuccess);

        LogUtils.logInfoIfDebug("抖音巨量引擎LOG onEventLogin");
    }

    public void onPause(Activity activity) {
        if (!initialized) return;

        AppLog.onPause(activity);
        LogUtils.logInfoIfDebug("抖音巨量引擎LOG onPause");
    }

    /**
     * Empty appId or channel, or AppLog missing from the classpath, returns with initialized
     * false. The context is stored even on those early returns.
     */
    public void init2(Context context, String appId, String channel) {
        this.context = context;

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channel)) {
            LogUtils.logErrorIfDebug("抖音巨量参数为空");
            return;
        }

        try {
            Class.forName("com.bytedance.applog.AppLog");
        } catch (ClassNotFoundException e) {
            LogUtils.logErrorIfDebug("没有找到com.bytedance.applog.AppLog");
            return;
        }

        InitConfig config = new InitConfig(appId, channel);

        config.setEnablePlay(true);
        config.setUriConfig(0);
        config.setImeiEnable(true);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(true);
        config.setLogger(new ILogger() {
            @Override
            public void log(String s, Throwable throwable) {
                LogUtils.logInfoIfDebug("抖音巨量引擎LOG:" + s);
            }
        });

        // Configured before AppLog.init so the setting is already in place when initialization
        // runs.
        AppLog.setEncryptAndCompress(true);

        // BDConvert is bound to the AppLog instance before AppLog.init receives the config.
        BDConvert.getInstance().init(context, AppLog.getInstance());

        AppLog.init(context, config);

        LogUtils.logInfoIfDebug("初始化抖音巨量引擎成功");

        // Reached only if every call above returned. An exception from them propagates to the
        // caller and leaves reporting disabled.
        initialized = true;
    }


    public void onEventPurchase(String paymentChannel, String contentType, String contentID, int contentNum, String currencyType, String orderID, boolean isSuccess, int value) {
        if (!initialized) return;

        GameReportHelper.onEventPurchase(paymentChannel, contentType, contentID, contentNum, currencyType, orderID, isSuccess, value);

        LogUtils.logInfoIfDebug("抖音巨量引擎LOG onEventPurchase");
    }


    public void onEventRegister(String type, boolean isSuccess) {
        if (!initialized) return;

        GameReportHelper.onEventRegister(type, isSuccess);

        LogUtils.logInfoIfDebug("抖音巨量引擎LOG onEventRegister");
    }
}
