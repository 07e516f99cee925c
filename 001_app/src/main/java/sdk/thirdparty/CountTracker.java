/*
 * Wraps the BaiduAction conversion SDK in a lazily created singleton. init reads a user action set
 * id and a secret key from manifest meta-data, configures the SDK, starts it and sets initialized.
 * Every other method returns at once until that flag is true. After that, report and trackEvent
 * each wrap one name/value pair in a JSONObject and log it as an action. applyPrivacySettings,
 * onRequestPermissionsResult and setOaid pass permission, privacy and identifier state through to
 * the SDK.
 */
package sdk.thirdparty;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.MetaDataReader;

import org.json.JSONObject;

public class CountTracker {
    private static CountTracker instance;
    private Context context;
    private boolean initialized;

    private CountTracker() {
    }

    public static CountTracker getInstance() {
        if (instance == null) instance = new CountTracker();
        return instance;
    }


    /**
     * Runtime permissions do not exist below API 23, so a granted READ_PHONE_STATE result is
     * reported with request code 1024 as though a request had returned. Clip collection is then
     * disabled and privacy status is set to 1.
     */
    public void applyPrivacySettings() {
        if (!initialized) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            BaiduAction.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        BaiduAction.enableClip(false);
        BaiduAction.setPrivacyStatus(1);
    }

    /**
     * The whole result arrays are forwarded only when READ_PHONE_STATE is among the permissions,
     * and only once because of the break. A null permissions array throws on length.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!initialized) return;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Logs a PURCHASE action. For example, report(600) sends {"purchase_money":600}. Exceptions
     * from JSON or the SDK are printed and swallowed.
     */
    public void report(long amount) {
        if (!initialized)
            return;

        try {
            JSONObject obj = new JSONObject();
            obj.put("purchase_money", amount);
            BaiduAction.logAction("PURCHASE", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the SDK is absent, Class.forName throws ClassNotFoundException, and the outer catch
     * turns it into an error log with initialized false.
     */
    public void init(Context context, boolean logging) {
        try {
            Class.forName("com.baidu.mobads.action.BaiduAction");
            this.context = context;
            int baiduUserActionSetId = 0;
            String baiduAppSecretKey = "";

            // A failed meta-data read is printed and leaves the defaults, and the check below
            // treats those defaults as missing configuration.
            try {
                baiduUserActionSetId = MetaDataReader.getMetaData(context, "BaiDu_USER_ACTION_SET_ID", Integer.class);
                baiduAppSecretKey = MetaDataReader.getMetaData(context, "BaiDu_APP_SECRET_KEY", String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A zero action set id or an empty key returns without setting initialized, so the
            // tracker stays inert.
            if (baiduUserActionSetId == 0 || TextUtils.isEmpty(baiduAppSecretKey)) return;

            Logger.logInfo("BaiDu_USER_ACTION_SET_ID", baiduUserActionSetId);
            // The key is masked in the log; only the id is printed.
            Logger.logInfo("BaiDu_APP_SECRET_KEY", "******");

            // 设置false停止链接收集clip的监测

            BaiduAction.enableClip(false);
            BaiduAction.disenableMiit(true);
            BaiduAction.setOaid("");

            BaiduAction.setPrintLog(logging);
            // initialized is set only after BaiduAction.init returns. Any exception before that
            // point lands in the catch below.
            BaiduAction.init(this.context, baiduUserActionSetId, baiduAppSecretKey);

            initialized = true;

            Logger.logInfo("BaiduAction初始化完成");
        } catch (Exception e) {
            Logger.logError("没有找到BaiduActionSDK");
            initialized = false;
        }
    }

    /**
     * Only non-empty values reach BaiduAction.setOaid, and SDK exceptions are printed rather than
     * thrown.
     */
    public void setOaid(String oaid) {
        if (!initialized)
            return;

        if (TextUtils.isEmpty(oaid)) return;

        try {
            BaiduAction.setOaid(oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an action named key whose JSON body has a single field. For example,
     * trackEvent("LEVEL", "level", 5) logs LEVEL with {"level":5}.
     */
    public void trackEvent(String key, String name, Object value) {
        if (!initialized)
            return;

        try {
            JSONObject obj = new JSONObject();
            obj.put(name, value);
            BaiduAction.logAction(key, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
