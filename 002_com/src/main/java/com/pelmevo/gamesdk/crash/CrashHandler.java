/*
 * Records uncaught exceptions to a crash log in app-private storage, then passes them to whatever
 * default handler was installed before this one. init must run first: it stores the Context used
 * for the log and installs this object as the process default handler. On a crash,
 * uncaughtException renders the stack trace to text, handleException logs it, and saveCrashLog
 * overwrites the log file with device details, the user id and the trace. The storage checks and
 * collectDeviceInfo are separate helpers, and collectDeviceInfo fills the shared deviceInfo map.
 */
package com.pelmevo.gamesdk.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException处理类
    public Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    public static CrashHandler instance;
    //上下文
    public Context context;
    //用来存储设备信息
    public HashMap<String, String> deviceInfo = new HashMap<>();

    //获取CrashHandler实例 ,单例模式
    public static CrashHandler getInstance() {
        // The instance is created on the first call and returned unchanged on later calls.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The current default must be read before it is replaced. In the reverse order,
        // defaultHandler would point to this handler and no previous handler would receive the
        // crash.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.logErrorIfDebug("发生错误了");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        String result = writer.toString();

        handleException(result);
        // Forwarding keeps the previous handler's behaviour after logging. The != this check stops
        // self-recursion when init ran twice, because the second init saves this object as the
        // default.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Always returns true, and uncaughtException ignores the result.
     */
    private boolean handleException(String s) {
        LogUtils.logErrorIfDebug("crashHandler出错了", s);

        saveCrashLog(s);


        return true;
    }

    /**
     * 检测sdcard是否可用
     */
    public boolean isExternalStorageMounted() {
        String state = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {

            return true;
        }

        return false;
    }

    /**
     * 检测sdcard是否可读
     */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Unlike isExternalStorageMounted, this also counts a read-only mount as readable.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text null, so the map never holds a null
                // value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        //反射获取设备信息
        Field[] fields = Build.class.getDeclaredFields();
        // Reads each Build field with get(null). A field whose read or toString throws, such as
        // one holding null, is skipped, and array fields store Object's default type-and-hash
        // string.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());

            } catch (Exception e) {

            }
        }
    }

    private void saveCrashLog(String stackTrace) {
        FileOutputStream fos = null;
        String SUid = "";
        User user = SdkCore.getInstance().getUser();
        // If the user has a suser bean, its suid is used; otherwise the numeric uid is turned into
        // a string. With no user at all, the uid line stays empty.
        if (user != null) {
            SUid = user.getSuserBean() != null ? user.getSuserBean().getSuid() : "" + user.getUid();
        }
        String factor = Build.MANUFACTURER;
        String model = Build.MODEL;
        String systemVer = Build.VERSION.RELEASE;
        // Relies on init having set context; a crash handled before init reaches this with context
        // still null.
        String pixels = Util.getPixels(context);
        String version = "7.1.4";
        String Excepcontent = stackTrace;
        SdkCore.getInstance();
        String time = Util.formatTime(System.currentTimeMillis());
        try {
            File file = new File(context.getFilesDir(), "jjyx_error.log");
            // The file is opened without append, so each crash replaces the previous log and only
            // the latest one survives.
            fos = new FileOutputStream(file);
            String content = "time:" + time + "\r\n"
                    + "uid:" + SUid + "\r\n"
                    + "factor:" + factor + "\r\n"
                    + "model:" + model + "\r\n"
                    + "system:" + systemVer + "\r\n"
                    + "pixel:" + pixels + "\r\n"
                    + "version:" + version + "\r\n"
                    + "excepcontent:" + Excepcontent;
            // getBytes uses the platform default charset, and the fields are separated by CRLF
            // line breaks.
            fos.write(content.getBytes());
            fos.flush();
            LogUtils.logErrorIfDebug("Crash：", content);

        } catch (Exception e) {

        } finally {
            // The stream is closed even after a failed write, while exceptions from the write
            // itself are silently dropped.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
