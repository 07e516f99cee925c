/*
 * Opens the diagnostic activity and checks the info text it builds: the SDK version, the device
 * brand and model, the API level, then the regular SDK config printed as indented JSON that holds
 * the app id. The public-IP label is expected to stay empty once the main looper has run, because
 * the IP lookup cannot complete.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.pelmevo.gamesdk.ui.activity.JJYXTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticScreenTest {

    @Test
    public void theScreenShowsVersionDeviceAndConfig() {
        // the public-IP request goes to a closed loopback proxy, so no outside address is asked
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        ActivityController<JJYXTestActivity> screen = Robolectric.buildActivity(JJYXTestActivity.class).setup();
        try {
            String info = ((TextView) screen.get().findViewById(R.id.tv_info)).getText().toString();
            // The header lines are joined with CRLF, while the JSON body uses LF and four-space
            // indents. The test only passes when Robolectric runs at API 35.
            assertTrue(info, info.startsWith("SDK版本 v7.2.3\r\n\r\n品牌 " + Build.BRAND + "\r\n型号 " + Build.MODEL
                    + "\r\nAPI版本 35\r\n\r\n常规SDK配置\r\n{\n    \""));
            assertTrue(info, info.contains("\n    \"AppId\": \"1001\""));
            // Draining the main looper lets the failed IP lookup post whatever it posts before the
            // label is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", ((TextView) screen.get().findViewById(R.id.tv_ip)).getText().toString());
        } finally {
            // Destroying the screen and clearing both proxy properties keeps later tests in the
            // same JVM from inheriting them.
            screen.destroy();
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
