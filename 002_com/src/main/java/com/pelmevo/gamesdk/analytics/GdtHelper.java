/*
 * Wraps the GDTAction tracking library. init checks that the library is present and that the
 * JJY_GDT_ID and JJY_GDT_KEY meta-data are set, then starts it and sets enabled.
 * checkPermissionAndStart logs the START_APP action; on API 23 and up it first asks for
 * READ_PHONE_STATE if that is not granted. The answer arrives through onRequestPermissionsResult,
 * which this class receives by registering itself with SdkCore as an ActivityListener. The
 * register, purchase, level and login methods forward to ActionUtils and do nothing while enabled
 * is false.
 */
package com.pelmevo.gamesdk.analytics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.pelmevo.gamesdk.api.ActivityListener;
import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.utils.MetaDataReader;

public class GdtHelper implements ActivityListener {

    private static GdtHelper instance;

    public static GdtHelper getInstance() {
        if (instance == null) {
            instance = new GdtHelper();
        }
        return instance;
    }

    private GdtHelper() {
    }

    private boolean enabled;
    private Context context;

    public void init(Context context, boolean isDebug) {
        this.context = context;
        try {
            // A missing class leaves enabled false and skips the meta-data lookups.
            Class.forName("com.qq.gdt.action.GDTAction");
        } catch (Exception ignored) {
            enabled = false;
            return;
        }
        String id = null;
        String key = null;
        try {
            id = MetaDataReader.getMetaData(context, "JJY_GDT_ID",
                    String.class);
            key = MetaDataReader.getMetaData(context, "JJY_GDT_KEY",
                    String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both values are required; if either is empty, enabled keeps its prior value and
        // GDTAction is not started.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
            return;
        }
        GDTAction.init(this.context, id, key);
        GDTAction.start();
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private Activity activity;

    public void checkPermissionAndStart(Activity activity) {
        // The activity is kept even when disabled, so the permission callback can check it again.
        this.activity = activity;
        if (!enabled) {
            return;
        }
        //无权限申请弹框
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The listener is added before the request so the result, under code 103951,
                // reaches onRequestPermissionsResult.
                SdkCore.getInstance().addListener(this);
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 103951);
            } else {
                GDTAction.logAction("START_APP");
            }
        } else {
            GDTAction.logAction("START_APP");
        }
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The stored activity is needed for the check; without an earlier checkPermissionAndStart
        // call this returns at once.
        if (activity == null) {
            return;
        }
        if (requestCode == 103951) {
            // START_APP is logged either way: on denial it is logged here, and on grant
            // checkPermissionAndStart runs again, now finds the permission granted and logs it.
            if (Build.VERSION.SDK_INT >= 23
                    && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (enabled) {
                    GDTAction.logAction("START_APP");
                }
            } else {
                checkPermissionAndStart(activity);
            }
        }
    }

    public void onRegister(String uid) {
        if (!enabled) {
            return;
        }
        ActionUtils.onRegister(uid, true);
    }

    public void onPurchase(String orderId, String orderTime,
                           String item_name, int payfee) {
        if (!enabled) {
            return;
        }
        // Every purchase is reported with the content type "道具", a count of 1 and the currency
        // "CNY"; payfee is passed unchanged.
        ActionUtils.onPurchase("道具", orderId, orderTime, 1, item_name,
                "CNY", payfee, true);
    }

    public void onUpdateLevel(int level) {
        if (!enabled) {
            return;
        }
        ActionUtils.onUpdateLevel(level);
    }

    public void onLogin(String uid) {
        if (!enabled) {
            return;
        }
        ActionUtils.onLogin(uid, true);
    }

}
