/*
 * Wraps the GDTAction reporting SDK. init reads an id and key from manifest meta-data and starts
 * it. After that, startApp, register, login, updateLevel and logPurchase forward events, and each
 * does nothing while initialized is false. On API 23+ without READ_PHONE_STATE, startApp registers
 * this object as an activity listener and requests the permission, and onRequestPermissionsResult
 * finishes the START_APP report. The other lifecycle callbacks are empty.
 */
package sdk.thirdparty;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import sdk.ActivityListener;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.MetaDataReader;

/**
 * 功能 : 广点通SDK管理器
 */
public class GdtManager implements ActivityListener {

    public static GdtManager instance;

    public static GdtManager getInstance() {
        if (instance == null) {
            instance = new GdtManager();
        }
        return instance;
    }

    public Activity activity;
    public Context context;

    public boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    // 判断读取手机权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // activity is set only by startApp, so a permission result that arrives before startApp
        // has run is ignored.
        if (activity == null) {
            return;
        }

        // Must equal the request code used in startApp; results for any other code are ignored.
        final int PERMISSION_DELAY_CODE = 103951;
        if (requestCode == PERMISSION_DELAY_CODE) {
            // Still denied: START_APP is reported without the permission. Granted: startApp runs
            // again, sees the permission and reports START_APP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
                // 未授权时直接上报启动
                if (initialized) {
                    GDTAction.logAction("START_APP");
                } else {
                    return;
                }
                return;
            }
            startApp(activity);
        }
    }

    /**
     * 功能 : 初始化广点通
     *
     * @param context 上下文
     */
    public void init(Context context, boolean DEBUG) {
        this.context = context;
        String JJY_GDT_ID;
        String JJY_GDT_KEY;
        try {
            // Any exception while reading either value aborts init with initialized left false.
            JJY_GDT_ID = MetaDataReader.getMetaData(this.context, "JJY_GDT_ID", String.class);
            JJY_GDT_KEY = MetaDataReader.getMetaData(this.context, "JJY_GDT_KEY", String.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Both values must be non-empty; otherwise GDTAction is never started and every reporting
        // method stays a no-op.
        if (!TextUtils.isEmpty(JJY_GDT_ID) && !TextUtils.isEmpty(JJY_GDT_KEY)) {
            GDTAction.init(this.context, JJY_GDT_ID, JJY_GDT_KEY);
            GDTAction.start();
            initialized = true;
            Logger.logInfo("GDTActionManager init");
        }
    }

    public void startApp(Activity activity) {
        this.activity = activity;
        Logger.logInfo("startAPP" + initialized);
        if (!initialized) {
            return;
        }
        // The runtime check applies only from API 23 (M); below that, START_APP is logged at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            final int PERMISSION_DELAY_CODE = 103951;
            GameSdkImpl.getInstance().addListener(this);
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_DELAY_CODE);
        } else {
            GDTAction.logAction("START_APP");
        }
    }

    public void updateLevel(int level) {
        if (!initialized) {
            return;
        }
        ActionUtils.onUpdateLevel(level);
    }

    public void logPurchase(String orderId, String virtualCurrencyAmount, String currencyType, int outerAppType) {
        Logger.logInfo("onRegister1");
        if (!initialized) {
            return;
        }
        Logger.logInfo("logPurchase");
        // Passes the caller's order id, amount, currency type and outerAppType together with the
        // fixed values "道具", 1 and "CNY".
        ActionUtils.onPurchase("道具", orderId, virtualCurrencyAmount, 1, currencyType, "CNY", outerAppType, true);
    }

    public void register(String outerAppType) {
        if (!initialized) {
            return;
        }
        Logger.logInfo("onRegister");
        ActionUtils.onRegister(outerAppType, true);
    }

    public void login(String outerAppType) {
        if (!initialized) {
            return;
        }
        Logger.logInfo("onLogin");
        ActionUtils.onLogin(outerAppType, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }
}
