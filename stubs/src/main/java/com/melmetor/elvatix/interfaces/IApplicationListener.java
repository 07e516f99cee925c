package com.melmetor.elvatix.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the merge-SDK host's IApplicationListener (not served by any registry): the host's
 * application forwards these to the plugin, which takes the application from JJYXSDK.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration configuration);

    void onProxyCreate();
}
