/*
 * Checks logout from both sides. A game logout after login sends the uid to the server and reports
 * it to the game. It also clears the current user and the logged-in flag and removes the floating
 * ball and all open dialogs. A host logout reaches the host SDK and clears its token, and a logout
 * before any login only writes a log line. ballShown looks for the floating ball among the window
 * manager's attached views.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.melmetor.elvatix.JJYXSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.floatball.FloatingBallView;
import app.ui.BaseDialog2;

/** The game or the host logs the player out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void gameLogoutTellsTheServerAndTheGameAndClearsTheSession() {
        sdk.login("player01", "secret1");
        String uid = String.valueOf(sdk.server.account("player01").uid);
        // The ball must be present first, so that its absence after logout means something.
        assertTrue(ballShown());
        PelmevoGamesApi.getInstance().logout();
        sdk.waitFor(() -> sdk.last("logout") != null);
        assertEquals("logout " + uid, sdk.last("logout"));
        assertEquals(uid, sdk.server.lastParams("oauth2/logout").get("uid"));
        assertNull(GameSdkImpl.getInstance().getUser());
        assertFalse(GameSdkImpl.loggedIn);
        assertFalse(ballShown());
        assertTrue(BaseDialog2.openDialogs.isEmpty());
    }

    @Test
    public void hostLogoutReachesTheHost() {
        Host.login(sdk, "player02", "secret2").logout();
        // The host's logout count reaching 1 shows that the host heard the logout.
        sdk.waitFor(() -> JJYXSDK.getInstance().getLogoutCount() == 1);
        assertNull(JJYXSDK.getInstance().getUToken());
        assertEquals(1, sdk.server.requests("oauth2/logout"));
    }

    @Test
    public void logoutBeforeLoginOnlyLogs() {
        sdk.init();
        PelmevoGamesApi.getInstance().logout();
        // Idling the looper runs anything the logout posted before the test checks that nothing
        // was reported or sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sdk.last("logout"));
        assertEquals(0, sdk.server.requests("oauth2/logout"));
        // The only trace is this exact log message.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "logout 请先登录".equals(l.msg)));
    }

    private boolean ballShown() {
        // The shadow window manager lists every view added as a window.
        ShadowWindowManagerImpl manager = Shadow.extract(sdk.activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : manager.getViews()) {
            if (view instanceof FloatingBallView) {
                return true;
            }
        }
        return false;
    }
}
