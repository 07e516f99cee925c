/*
 * Starts the SDK the way a host with its own Application class does, through the proxy listener,
 * then checks that init succeeds and that the login screens hold that same application.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.elvaTix.plugins.MyApplication;
import com.melmetor.elvatix.JJYXSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootstrapJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void theHostsApplicationListenerLetsInitFindTheApplication() throws Exception {
        // the host's own application, not the manifest's, starts the SDK
        SdkTestRule.reset(JJYXSDKApplication.class);
        Application app = RuntimeEnvironment.getApplication();
        JJYXSDK.getInstance().setApplication(app);
        MyApplication listener = new MyApplication();
        // The listener gets attach and then create, the order in which Application itself receives
        // them.
        listener.onProxyAttachBaseContext(app.getBaseContext());
        listener.onProxyCreate();

        sdk.init();
        // init is expected to report code 0 with a null message.
        assertEquals("init 0 null", sdk.last("init"));
        assertSame(app, thirdparty.LoginDialog.getInstance().application);
    }
}
