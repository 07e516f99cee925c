package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Small helpers shared by the SDK.
 */
public final class Util {

    /**
     * Pixels to density-independent pixels, rounded to the nearest dp.
     */
    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads a properties file from the app's assets as UTF-8. A file that cannot be read gives an
     * empty map.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            props.load(new InputStreamReader(in, "UTF-8"));
            for (String key : props.stringPropertyNames()) {
                map.put(key, props.getProperty(key));
            }
        } catch (Exception e) {
            Logger.logError("getAssetPropConfig", fileName, e);
        }
        return map;
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen size in pixels as "width x height", e.g. "1080x1920".
     */
    public static String getPixels(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /**
     * A time as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The whole seconds left of a countdown, rounded: 59990 ms shows as 60, 990 ms as 1.
     */
    public static int secondsLeft(long millisUntilFinished) {
        return (int) ((millisUntilFinished + 500) / 1000);
    }

    /**
     * Shows the password in plain text or masked. The cursor stays where it was.
     */
    public static void showPassword(EditText editText, boolean show) {
        int cursor = editText.getSelectionEnd();
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (cursor >= 0) {
            editText.setSelection(cursor);
        }
    }

    /**
     * MD5 of the app's first signing certificate as lowercase hex; "" when it cannot be read.
     */
    public static String getSignatureMD5(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.logError("getSignatureMD5", e);
            return "";
        }
    }

    /**
     * The system properties that tell an emulator from a device, as "key=value" pairs joined by
     * ";" (e.g. "ro.kernel.qemu=1;ro.hardware=ranchu;ro.product.model=sdk_gphone_x86").
     */
    public static String readSysProperty(Context context) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"ro.kernel.qemu", "ro.hardware", "ro.product.model"}) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(key).append('=').append(ShellUtils.getInstance().getSystemProperty(key));
        }
        return sb.toString();
    }

    public static String getPackageVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.logError("getPackageVersionName", e);
            return "";
        }
    }

    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger.logError("getPackageVersionCode", e);
            return 0;
        }
    }

    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            Logger.logError("getAppName", e);
            return "";
        }
    }
}
