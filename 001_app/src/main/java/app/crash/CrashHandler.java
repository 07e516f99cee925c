/*
 * Records uncaught exceptions to an app-private log file and then passes them on. init installs
 * the singleton as the default handler and keeps the previous one. uncaughtException turns the
 * stack trace into text, and handleCrash logs it and calls saveCrashLog, which writes it with user
 * and device details. The earlier handler then runs. collectDeviceInfo and the two storage checks
 * are not on this crash path.
 */
package app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public HashMap<String, String> infos = new HashMap<>();
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }



    public void init(Context ctx) {
        this.context = ctx;
        // The previous handler is saved before the replacement so that a crash still reaches it
        // after this one has logged.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void saveCrashLog(String excepContent) {
        User user = GameSdkImpl.getInstance().getUser();
        // uid stays empty when no user is signed in. A user with a suser bean gives its suid;
        // otherwise getUid() is appended to "" to get a string.
        String uid = "";
        if (user != null) {
            if (user.getSuserBean() != null) {
                uid = user.getSuserBean().getSuid();
            } else {
                uid = uid + user.getUid();
            }
        }

        String factor = Build.MANUFACTURER;
        String model = Build.MODEL;
        String system = Build.VERSION.RELEASE;
        String pixel = Util.getPixels(this.context);
        String version = GameSdkImpl.getInstance().version;
        String time = Util.formatTime(System.currentTimeMillis());
        FileOutputStream fos = null;

        try {
            File errFile = new File(this.context.getFilesDir(), "jjyx_error.log");
            // Opening without append mode replaces the file's contents, so only the latest crash
            // is kept.
            fos = new FileOutputStream(errFile);
            // Each field is a "key:value" line ending in CRLF, and the multi-line stack trace
            // comes last.
            String entry = "time:" + time + "\r\nuid:" + uid + "\r\nfactor:" + factor + "\r\nmodel:" + model + "\r\nsystem:" + system + "\r\npixel:" + pixel + "\r\nversion:" + version + "\r\nexcepcontent:" + excepContent;
            fos.write(entry.getBytes());
            fos.flush();
            Logger.logError("Crash：", entry);
        } catch (Exception e) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        // Both read-write ("mounted") and read-only ("mounted_ro") media count here, while
        // isExternalStorageMounted accepts only "mounted".
        return "mounted".equals(state) || "mounted_ro".equals(state);
    }

    public final void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 1);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                this.infos.put("versionName", versionName);
                this.infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Every field declared on Build is read by reflection. A field whose value is null or
        // can't be read throws inside the loop and is skipped on its own, so the rest are still
        // collected.
        Field[] fields = Build.class.getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                this.infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        Logger.logError("发生错误了");

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        this.handleCrash(sw.toString());
        // The call is skipped when the saved handler is this object, which happens if init ran
        // twice. Calling it then would recurse without end.
        if (this.defaultHandler != null && this.defaultHandler != this) {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }

    public boolean isExternalStorageMounted() {
        String stage = Environment.getExternalStorageState();
        return "mounted".equals(stage);
    }

    public final boolean handleCrash(final String excepContentStr) {
        Logger.logError("crashHandler出错了", excepContentStr);
        this.saveCrashLog(excepContentStr);
        return true;
    }
}
