/*
 * Lazily created singleton that an Application forwards its lifecycle callbacks to.
 * attachBaseContext initialises the crash reporter and then the crash handler. onCreate logs the
 * SDK version and initialises the login dialog and the count tracker. onConfigurationChanged does
 * nothing.
 */
package com.pelmevo.gamesdk.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.pelmevo.gamesdk.GameSdkImpl;

import app.crash.CrashHandler;
import thirdparty.LoginDialog;
import sdk.thirdparty.CrashReporter;
import sdk.thirdparty.CountTracker;

public class ApplicationManager {
    private String TAG = "ApplicationManager";
    private Context mContext;
    private static ApplicationManager mApplicationManager;

    private ApplicationManager() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ApplicationManager getInstance() {
        if (null == mApplicationManager) {
            mApplicationManager = new ApplicationManager();
        }
        return mApplicationManager;
    }

    public void attachBaseContext(Application app, Context base) {

        Log.i(TAG, "attachBaseContext");
        CrashReporter.getInstance().init(app);
        CrashHandler.getInstance().init(app);

    }

    public void onConfigurationChanged(Application app, Configuration newConfig) {

    }

    public void onCreate(Application app) {
        Log.i(TAG, "onCreate");
        Log.i(TAG, GameSdkImpl.version);
        LoginDialog.getInstance().init(app);
        CountTracker.getInstance().init(app, true);
    }
}
