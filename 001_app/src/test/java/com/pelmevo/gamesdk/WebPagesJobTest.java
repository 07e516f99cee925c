/*
 * Tests that callAction opens a WebDialog whose web view loads a page from a local address. Id 1
 * loads the agreement page, id 2 called through Host loads the privacy page, and another id or a
 * missing activity opens nothing. loadedUrl waits for the dialog and reads the last URL its web
 * view loaded, so each test must trigger the action before calling it.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.ui.BaseDialog2;
import dialogs.WebDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void callActionOneShowsTheServersAgreement() throws Exception {
        sdk.init();
        // callAction returns null even when it opens a page, so the page is checked separately
        // through loadedUrl's wait.
        assertNull(PelmevoGamesApi.getInstance().callAction(1));
        String url = loadedUrl();
        assertEquals("http://127.0.0.1:18080/common/agreement?appid=" + GameSdkImpl.getInstance().getConfig().getAppId(), url);
        // Fetches the page itself to confirm that the server returns text containing the expected
        // heading, not just that the URL matches.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void theHostsCallActionTwoShowsThePrivacyPage() {
        Host.init(sdk).callAction(2);
        assertTrue(loadedUrl().startsWith("http://127.0.0.1:18080/common/privacy?appid="));
    }

    @Test
    public void anotherIdOrNoActivityShowsNothing() {
        assertNull(PelmevoGamesApi.getInstance().callAction(1));
        // Before sdk.init() there is no activity, so the call only logs this message and returns
        // null.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "mActivity不能为空".equals(l.msg)));
        sdk.init();
        assertNull(PelmevoGamesApi.getInstance().callAction(3));
        // Runs pending main-thread tasks so that any dialog id 3 posted would already be open
        // before the check.
        shadowOf(sdk.activity.getMainLooper()).idle();
        assertTrue(BaseDialog2.openDialogs.isEmpty());
    }

    private String loadedUrl() {
        sdk.waitFor(() -> sdk.dialog(WebDialog.class) != null);
        return shadowOf(sdk.dialog(WebDialog.class).webView.webView).getLastLoadedUrl();
    }
}
