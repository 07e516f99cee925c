/*
 * Exercises the host plugin's hooks. Before any login, realName answers code -111 with a null
 * token. After a login through Host.login, it answers 111 with the host SDK's current token, whose
 * uid matches the server account. The other hooks are then called after init only, to show that
 * they open no dialog, set no token and leave only the single debug message from openRealName.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvaTix.plugins.MELMETORUser;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.BaseDialog2;

/** The host's own hooks. */
@RunWith(RobolectricTestRunner.class)
public class HostHooksJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void realNameAnswersWithTheLoggedInUsersToken() {
        List<Object> answers = new ArrayList<>();
        // Collections.addAll records the callback's code and token in order, so both can be
        // checked as one list.
        Host.init(sdk).realName((code, token) -> Collections.addAll(answers, code, token));
        assertEquals("[-111, null]", answers.toString());

        // Host.login sets the account's fcm to 1, which the login tests show skips the real-name
        // prompt, so the login completes directly.
        MELMETORUser user = Host.login(sdk, "player01", "secret1");
        answers.clear();
        user.realName((code, token) -> Collections.addAll(answers, code, token));
        UToken token = JJYXSDK.getInstance().getUToken();
        assertEquals(111, answers.get(0));
        assertEquals(token, answers.get(1));
        // String.valueOf is used because the token keeps the uid as text.
        assertEquals(String.valueOf(sdk.server.account("player01").uid), token.getUid());
        assertEquals(99, token.getAge());
        assertEquals(1, token.getRealName());
        assertEquals(1, token.getResumeGame());
        assertEquals("RealExt", token.getRealExt());
    }

    @Test
    public void theOtherHooksDoWhatTheirCodeSays() {
        MELMETORUser user = Host.init(sdk);
        user.openRealName();
        assertEquals("[打开渠道实名认证窗口]", JJYXSDK.getInstance().getDebugMessages().toString());
        // The method names are matched exactly, so "RealName" is supported and "realName" is not.
        assertTrue(user.isSupportMethod("RealName"));
        assertTrue(user.isSupportMethod("setServiceMsgListener"));
        assertFalse(user.isSupportMethod("realName"));
        assertFalse(user.isSupportMethod("pay"));
        assertFalse(user.showAccountCenter());
        RoleData role = new RoleData();
        role.setRoleLevel("12");
        user.openService(role);
        user.redPacket(null);
        user.redShare();
        user.openWelfareCentre();
        // A condition that is already true gives posted work a pass, so that any dialog the hooks
        // schedule could appear before the checks.
        sdk.waitFor(() -> true);
        assertTrue(BaseDialog2.openDialogs.isEmpty());
        assertNull(JJYXSDK.getInstance().getUToken());
        // Still one message, the one openRealName added.
        assertEquals(1, JJYXSDK.getInstance().getDebugMessages().size());
    }
}
