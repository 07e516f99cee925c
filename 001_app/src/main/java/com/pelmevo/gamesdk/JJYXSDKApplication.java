/*
 * Forwards the Application callbacks attachBaseContext, onConfigurationChanged and onCreate to
 * ApplicationManager, loading dex code first in attachBaseContext. Each framework override calls
 * super, then the matching overload on the object from getInstance, passing this as the
 * Application, so ApplicationManager receives the framework's Application.
 */
package com.pelmevo.gamesdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.pelmevo.gamesdk.manager.ApplicationManager;
import com.pelmevo.gamesdk.utils.DexLoader2;

public class JJYXSDKApplication extends Application {
    private static JJYXSDKApplication mJJYXSDKApplication;

    private String TAG = "JJYXSDKApplication";

    public Application application;

    public static JJYXSDKApplication getInstance(){
        if(mJJYXSDKApplication == null){
            mJJYXSDKApplication = new JJYXSDKApplication();
        }
        return mJJYXSDKApplication;
    }
    public void attachBaseContext(Application app,Context base){
        application = app;
        Log.i(TAG,"attachBaseContext");
        // DexLoader2.loadDex runs before ApplicationManager.attachBaseContext, so the manager
        // starts only after the dex load call has returned.
        new DexLoader2().loadDex(base);
        ApplicationManager.getInstance().attachBaseContext(app,base);
    }

    @Override
    public void attachBaseContext(Context base){
        // super comes first so the base context is attached before any SDK code runs.
        super.attachBaseContext(base);
        getInstance().attachBaseContext(this,base);
    }

    public void onConfigurationChanged(Application app,Configuration newConfig){
        Log.i(TAG,"onConfigurationChanged");
        ApplicationManager.getInstance().onConfigurationChanged(app,newConfig);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        getInstance().onConfigurationChanged(this,newConfig);
    }

    @Override
    public void onCreate(){
        super.onCreate();
        getInstance().onCreate(this);
    }
    public void onCreate(Application app){
        Log.i(TAG,"onCreate");
        ApplicationManager.getInstance().onCreate(app);
    }
}
