/*
 * Checks how special codes in role-sync answers are handled. Code 101 clears the user at once and
 * shows a forced-offline dialog whose OK reports the logout to the game. Code 100 refreshes the
 * token once and repeats the request, and a second expiry soon after repeats again with no new
 * refresh. When the refresh itself fails, the host's player sees the refresh error and is logged
 * out on OK.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elvaTix.plugins.MELMETORUser;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.UserExtraData;
import com.pelmevo.gamesdk.open.bean.GameRoleData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.BaseDialog2;
import dialogs.ForcedOfflineDialog;
import server.Account;

/** The server forces the player offline, or has the token refreshed. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void code101ShowsTheNoticeWhoseOkLogsOutTheGame() {
        sdk.login("player01", "secret1");
        sdk.server.answerNext("scada/gameDatav2", 101, "您的账号已在其他设备登录");
        PelmevoGamesApi.getInstance().synchroniGameData(role());
        sdk.waitFor(() -> sdk.dialog(ForcedOfflineDialog.class) != null);
        ForcedOfflineDialog dialog = sdk.dialog(ForcedOfflineDialog.class);
        assertEquals("您的账号已在其他设备登录", sdk.<TextView>view(dialog, "tv_message").getText().toString());
        // The user is cleared as soon as the dialog shows, but the game hears of the logout only
        // on OK.
        assertNull(GameSdkImpl.getInstance().getUser());
        assertNull(sdk.last("logout"));
        sdk.click(dialog, "tv_ok_trl");
        assertEquals("logout " + sdk.server.account("player01").uid, sdk.last("logout"));
        // OK also closes every open dialog.
        assertTrue(BaseDialog2.openDialogs.isEmpty());
    }

    @Test
    public void code100RefreshesTheTokenAndRepeatsTheRequestOnce() {
        sdk.login("player01", "secret1");
        Account account = sdk.server.account("player01");
        String token = account.token;
        sdk.server.answerNext("scada/gameDatav2", 100, "登录已过期");
        PelmevoGamesApi.getInstance().synchroniGameData(role());
        sdk.waitFor(() -> sdk.last("sync") != null);
        // One expired answer costs one refresh and one repeat, so there are 2 sync requests, and
        // the game still sees success.
        assertEquals("sync 0 同步成功", sdk.last("sync"));
        assertEquals(1, sdk.server.requests("oauth2/refresh_token"));
        assertEquals(2, sdk.server.requests("scada/gameDatav2"));
        // The server issued a new token, and the SDK's user now holds it.
        assertNotEquals(token, account.token);
        assertEquals(account.token, GameSdkImpl.getInstance().getUser().getToken());
        // another expiry within 10 s repeats with the token just refreshed
        sdk.server.answerNext("scada/gameDatav2", 100, "登录已过期");
        PelmevoGamesApi.getInstance().synchroniGameData(role());
        sdk.waitFor(() -> sdk.count("sync") == 2);
        // Two more sync requests (from 2 to 4) and still only one refresh.
        assertEquals(4, sdk.server.requests("scada/gameDatav2"));
        assertEquals(1, sdk.server.requests("oauth2/refresh_token"));
    }

    @Test
    public void aFailedRefreshForcesTheHostsPlayerOffline() {
        MELMETORUser user = Host.login(sdk, "player02", "secret2");
        sdk.server.answerNext("scada/gameDatav2", 100, "登录已过期");
        // The refresh is answered with an error, so the expired token cannot be renewed.
        sdk.server.answerNext("oauth2/refresh_token", 1, "登录已失效，请重新登录");
        UserExtraData data = new UserExtraData();
        data.setServerID("s1");
        data.setServerName("一区");
        data.setRoleID("2002");
        data.setRoleName("法师");
        // The host reports role data through submitExtraData; its callback result is ignored here.
        user.submitExtraData(data, code -> { });
        sdk.waitFor(() -> sdk.dialog(ForcedOfflineDialog.class) != null);
        ForcedOfflineDialog dialog = sdk.dialog(ForcedOfflineDialog.class);
        assertEquals("登录已失效，请重新登录", sdk.<TextView>view(dialog, "tv_message").getText().toString());
        sdk.click(dialog, "tv_ok_trl");
        // OK logs the host's player out exactly once.
        assertEquals(1, JJYXSDK.getInstance().getLogoutCount());
    }

    /**
     * The role fields sent by each sync in these tests.
     */
    private static GameRoleData role() {
        GameRoleData role = new GameRoleData();
        role.setServer_id("s1");
        role.setServer_name("一区");
        role.setRole_id("1001");
        role.setRole_name("勇者");
        return role;
    }
}
