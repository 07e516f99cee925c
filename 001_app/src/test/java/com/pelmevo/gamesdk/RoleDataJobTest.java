/*
 * Checks role reporting from both entry points: the game's synchroniGameData and the host plugin's
 * submitExtraData. The first test configures the reporters' keys and reports a new role, then a
 * level up. It checks the role_id sent to scada/gameDatav2, the events the Baidu, GDT and
 * ByteDance reporters logged, the chat float ball and the game's sync callback. The second sends a
 * non-numeric level and then a refused report, checking the level sent and the codes the host's
 * callback receives.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.game.GameReportHelper;
import com.elvaTix.plugins.MELMETORUser;
import com.elvaTix.plugins.MyApplication;
import com.melmetor.elvatix.bean.UserExtraData;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.qq.gdt.action.ActionUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.floatball.FloatBallManager;

/** The game or the host reports the role. */
@RunWith(RobolectricTestRunner.class)
public class RoleDataJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void newRoleAndLevelUpReachTheReportersTheChatBallAndTheGame() {
        reportersConfigured();
        // The chat URL is set so that the role report can add the chat float ball, which is
        // checked after the first sync.
        sdk.server.settings.chatUrl = "/chat/open_chat";
        sdk.login("player01", "secret1");
        // Data type 2 is logged as a created role (CREATE_ROLE, onEventCreateGameRole); type 4
        // below is logged as a level up to 12.
        PelmevoGamesApi.getInstance().synchroniGameData(role(2, "1001", 1));
        sdk.waitFor(() -> sdk.last("sync") != null);
        assertEquals("sync 0 同步成功", sdk.last("sync"));
        assertEquals("1001", sdk.server.lastParams("scada/gameDatav2").get("role_id"));
        assertTrue(BaiduAction.events.contains("logAction CREATE_ROLE {\"RoleName\":\"勇者\"}"));
        assertTrue(GameReportHelper.events.contains("onEventCreateGameRole 1001"));
        assertTrue(FloatBallManager.getInstance().isAdded());

        PelmevoGamesApi.getInstance().synchroniGameData(role(4, "1001", 12));
        // count rather than last, because the first sync event already exists and last would match
        // it at once.
        sdk.waitFor(() -> sdk.count("sync") == 2);
        assertTrue(BaiduAction.events.contains("logAction UPGRADE {\"Level\":12}"));
        assertTrue(ActionUtils.events.contains("onUpdateLevel 12"));
        assertTrue(GameReportHelper.events.contains("onEventUpdateLevel 12"));
    }

    @Test
    public void hostReportWithANonNumericLevelAndARefusal() {
        MELMETORUser user = Host.login(sdk, "player02", "secret2");
        List<Integer> answers = new ArrayList<>();
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setServerID("s1");
        data.setServerName("一区");
        data.setRoleID("2002");
        data.setRoleName("法师");
        // A level that is not a number, "三十", is sent to the server as role_level "0".
        data.setRoleLevel("三十");
        user.submitExtraData(data, answers::add);
        sdk.waitFor(() -> answers.size() == 1);
        assertEquals("0", sdk.server.lastParams("scada/gameDatav2").get("role_level"));
        // The next report is refused with code 1, so the callback receives 105 after the 106 of
        // the accepted report.
        sdk.server.answerNext("scada/gameDatav2", 1, "区服维护中");
        user.submitExtraData(data, answers::add);
        sdk.waitFor(() -> answers.size() == 2);
        assertEquals("[106, 105]", answers.toString());
    }

    private static GameRoleData role(int type, String id, int level) {
        GameRoleData data = new GameRoleData();
        data.setData_type(type);
        data.setServer_id("s1");
        data.setServer_name("一区");
        data.setRole_id(id);
        data.setRole_name("勇者");
        data.setRole_level(level);
        return data;
    }

    /**
     * A game that ships the reporters' keys: Baidu and GDT in its manifest (Baidu read by the host's
     * application hook), ByteDance in the SDK config.
     */
    private void reportersConfigured() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putInt("BaiDu_USER_ACTION_SET_ID", 1);
        meta.putString("BaiDu_APP_SECRET_KEY", "baidu-key");
        meta.putString("JJY_GDT_ID", "gdt-id");
        meta.putString("JJY_GDT_KEY", "gdt-key");
        // The keys go into the app's manifest meta-data before the host's application hook runs,
        // so the hook and the SDK read them; the ByteDance id goes straight into a fresh
        // AppConfig.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        new MyApplication().onProxyCreate(app);
        GameSdkImpl.getInstance().config = new AppConfig(sdk.activity);
        GameSdkImpl.getInstance().config.properties.put("BytedanceAppId", "bd-app");
    }
}
