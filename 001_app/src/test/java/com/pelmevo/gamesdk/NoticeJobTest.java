/*
 * Pushes a notice through the tip fields of a role-sync answer and checks how it is shown. Tip
 * type 0 opens the H5 notice together with the floating ball, and the page's choice to hide
 * notices applies only to that player. Another tip type opens the notice alone and stores its path
 * in the SDK's data map under key 1.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelmevo.gamesdk.open.bean.GameRoleData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.floatball.FloatBallManager;
import dialogs.H5Dialog;

/** A notice the server pushes in an answer's tipPath. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void noticeWithTheChatBallAndDontShowTodayPerUser() {
        sdk.login("player01", "secret1");
        H5Dialog notice = pushedNotice(0);
        assertEquals("http://127.0.0.1:18080/web/notice/1", shadowOf(notice.webView.webView).getLastLoadedUrl());
        assertTrue(FloatBallManager.getInstance().isAdded());
        // The page turns notifications off before the notice is closed.
        notice.webView.disableNotifications(1);
        sdk.click(notice, "iv_close");
        assertFalse(notice.isShowing());
        // Closing the notice also removes the ball that came with it.
        assertFalse(FloatBallManager.getInstance().isAdded());

        // The same player gets no dialog from the next push.
        assertNull(pushedNotice(0));
        PelmevoGamesApi.getInstance().logout();
        sdk.waitFor(() -> sdk.last("logout") != null);
        // A different player still sees the pushed notice, so the choice is kept per user.
        sdk.login("player02", "secret2");
        assertTrue(pushedNotice(0).isShowing());
    }

    @Test
    public void anotherTipTypeShowsTheNoticeAlone() {
        sdk.login("player01", "secret1");
        assertTrue(pushedNotice(1).isShowing());
        assertFalse(FloatBallManager.getInstance().isAdded());
        assertEquals("/web/notice/1", GameSdkImpl.getInstance().getDataMap().get(1));
    }

    /** The notice that a role report's answer with the tip opens, or null. */
    private H5Dialog pushedNotice(int tipType) {
        // Counting the syncs first lets the wait end on this push's own result, not on an earlier
        // one.
        int syncs = sdk.count("sync");
        sdk.server.tipNext("scada/gameDatav2", "/web/notice/1", tipType);
        GameRoleData role = new GameRoleData();
        role.setServer_id("s1");
        role.setServer_name("一区");
        role.setRole_id("1001");
        role.setRole_name("勇者");
        PelmevoGamesApi.getInstance().synchroniGameData(role);
        sdk.waitFor(() -> sdk.count("sync") > syncs);
        return sdk.dialog(H5Dialog.class);
    }
}
