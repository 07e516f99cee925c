/*
 * Init runs in a fixed order: it checks the app id and channel, looks up the AppLog class by
 * reflection, builds an InitConfig, links BDConvert to the AppLog instance and then starts AppLog.
 * Only init sets the initialized flag. An empty app id or channel, a missing AppLog class or an
 * exception thrown on the way leaves the flag false, and the lifecycle and GameReportHelper
 * forwarders stay inert. Each call that is forwarded is followed by an info log.
 */
package sdk.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.pelmevo.gamesdk.utils.Logger;

/**
 * Wraps ByteDance AppLog and game event reporting. Every event method does nothing until init has
 * completed.
 */
public class ByteDanceInfo {
    private boolean initialized;
    private Context context;
    private static ByteDanceInfo instance;

    /**
     * Builds the shared instance on the first call, and every later call returns that same object.
     */
    public static ByteDanceInfo getInstance() {
        if (instance == null) instance = new ByteDanceInfo();
        return instance;
    }

    /**
     * Hands the activity resume to AppLog. onPause below is the matching call for the pause side.
     */
    public void onResume(Activity activity) {
        if (!initialized) return;

        AppLog.onResume(activity);
        Logger.logInfo("抖音巨量引擎LOG onResume");
    }

    public void onEventLogin(String channel, boolean isSuccess) {
        if (!initialized) return;

        GameReportHelper.onEventLogin(channel, isSuccess);

        Logger.logInfo("抖音巨量引擎LOG onEventLogin");
    }

    public void onPause(Activity activity) {
        if (!initialized) return;

        AppLog.onPause(activity);
        Logger.logInfo("抖音巨量引擎LOG onPause");
    }

    /**
     * The context is stored before validation, so it is kept even when init returns early.
     */
    public void init(Context context, String appId, String channel) {
        this.context = context;

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channel)) {
            Logger.logError("抖音巨量参数为空");
            return;
        }

        // The reflective lookup lets init stop with an error log when the AppLog classes are
        // absent, instead of failing at the first direct AppLog call below.
        try {
            Class.forName("com.bytedance.applog.AppLog");
        } catch (ClassNotFoundException e) {
            Logger.logError("没有找到com.bytedance.applog.AppLog");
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
                Logger.logInfo("抖音巨量引擎LOG:" + s);
            }
        });

        // Encryption and compression are set on AppLog before it is initialised.
        AppLog.setEncryptAndCompress(true);

        // BDConvert receives AppLog.getInstance() before AppLog.init runs. Neither call is caught,
        // so an exception from either one skips the flag assignment and every forwarder stays
        // disabled.
        BDConvert.getInstance().init(context, AppLog.getInstance());

        AppLog.init(context, config);

        Logger.logInfo("初始化抖音巨量引擎成功");

        initialized = true;
    }


    /**
     * Passes the purchase arguments to GameReportHelper.onEventPurchase in the same order, with
     * value unchanged as an int.
     */
    public void report(String paymentChannel, String contentType, String contentID, int contentNum, String currencyType, String orderID, boolean isSuccess, int value) {
        if (!initialized) return;

        GameReportHelper.onEventPurchase(paymentChannel, contentType, contentID, contentNum, currencyType, orderID, isSuccess, value);

        Logger.logInfo("抖音巨量引擎LOG onEventPurchase");
    }


    /**
     * True only once init has reached its final line.
     */
    public boolean isEnabled() {
        return initialized;
    }

    public void reportCreateRole(String roleId) {
        if (!initialized) return;

        GameReportHelper.onEventCreateGameRole(roleId);

        Logger.logInfo("抖音巨量引擎LOG onEventCreateGameRole");
    }

    public void reportUpgrade(int level) {
        if (!initialized) return;

        GameReportHelper.onEventUpdateLevel(level);

        Logger.logInfo("抖音巨量引擎LOG onEventUpdateLevel");
    }

    public void onEventRegister(String type, boolean isSuccess) {
        if (!initialized) return;

        GameReportHelper.onEventRegister(type, isSuccess);

        Logger.logInfo("抖音巨量引擎LOG onEventRegister");
    }
}
