/*
 * Implements the merge SDK's `IApplicationListener` by passing the application attach,
 * configuration-change and create events to `JJYXSDKApplication`. Each one-argument overload
 * fetches the `Application` from `JJYXSDK` and calls its two-argument form, so both entry points
 * reach the same delegate.
 */
package com.elvaTix.plugins;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.interfaces.IApplicationListener;
import com.pelmevo.gamesdk.JJYXSDKApplication;

public class MyApplication implements IApplicationListener {


    public void onProxyAttachBaseContext(Context context, Application application) {
        // The delegate takes the application first and the context second, the reverse of this
        // method's parameter order.
        JJYXSDKApplication.getInstance().attachBaseContext(application,context);
    }

    public void onProxyAttachBaseContext(Context context) {
        onProxyAttachBaseContext(context, JJYXSDK.getInstance().getApplication());
    }

    public void onProxyConfigurationChanged(Configuration configuration, Application application) {
        JJYXSDKApplication.getInstance().onConfigurationChanged(application,configuration);
    }

    public void onProxyConfigurationChanged(Configuration configuration) {
        onProxyConfigurationChanged(configuration,JJYXSDK.getInstance().getApplication());
    }

    public void onProxyCreate(Application application) {
        JJYXSDKApplication.getInstance().onCreate(application);
    }

    public void onProxyCreate() {
        onProxyCreate(JJYXSDK.getInstance().getApplication());
    }
}
