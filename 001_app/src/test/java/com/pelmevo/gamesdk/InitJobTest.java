/*
 * Checks init against the local backend. A normal init records result code 0 and sends one
 * activation request. An activation answered with 500 is passed on to the game with its message
 * and raises an alert, and a later login shows a toast instead of a login dialog.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void initReachesTheServerAndTellsTheGame() {
        sdk.init();
        assertEquals("init 0 null", sdk.last("init"));
        assertEquals(1, sdk.server.requests("scada/active"));
    }

    @Test
    public void aRefusedInitIsReportedAndLoginStaysShut() {
        sdk.server.answerNext("scada/active", 500, "closed");
        sdk.init();
        assertEquals("init 500 closed", sdk.last("init"));
        assertEquals("初始化失败 请退出重试!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        PelmevoGamesApi.getInstance().login();
        // The toast is posted rather than shown at once, so the test waits for one before it reads
        // the text.
        sdk.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("初始化失败不可登录！请联系客服！", ShadowToast.getTextOfLatestToast());
    }
}
