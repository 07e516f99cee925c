/*
 * Covers login as the player, the game and the host drive it, against the local backend. Tests
 * start from sdk.login, from sdk.init plus openLogin, or from Host.login, then move through the
 * quick-login, full login, sub-account, real-name and notice dialogs. The main looper's clock is
 * advanced with later, so timed steps such as the quick login continuing by itself and the menu
 * countdown fire at known moments. The checks are the recorded game events, the server's request
 * counts and the host SDK's login results; json builds the exact login JSON the host is expected
 * to receive.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmetor.elvatix.JJYXSDK;
import com.elvaTix.plugins.MELMETORUser;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.List;

import app.floatball.FloatingBallView;
import dialogs.AutonymDialog;
import dialogs.LoginDialog;
import dialogs.MainMenuDialog;
import dialogs.NoticeDialog;
import dialogs.QuickLoginDialog;
import dialogs.RealNameDialog;
import dialogs.SubAccountDialog;
import server.Account;

/** Logging in, as a player and the game or the host drive it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void accountLoginTellsTheGameShowsTipBallAndMenuAfterTheCountdown() {
        // A 30 s countdown should bring up the main menu 30 s after it starts; the test checks
        // this at 29 s and at 30 s.
        sdk.server.settings.countdown = 30;
        sdk.login("player01", "secret1");
        Account account = sdk.server.account("player01");
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
        // The tip is read from whichever window holds the top-hint text view, and it must equal
        // the app's loginSuccess string.
        assertEquals(sdk.activity.getString(ResourceIds.getStringResId(sdk.activity, "loginSuccess")), tipText());
        assertTrue(sdk.windows().stream().anyMatch(view -> view instanceof FloatingBallView));
        // the login menu's answer starts the countdown
        sdk.waitFor(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 29000);
        // At 29 s the menu must not be open yet.
        later(29);
        assertNull(sdk.dialog(MainMenuDialog.class));
        // One more second reaches 30 s, and the menu shows.
        later(1);
        assertTrue(sdk.dialog(MainMenuDialog.class).isShowing());
    }

    @Test
    public void hostLoginAndSwitchToAnotherAccountGetTheJson() {
        // Host.login leaves exactly one host login result: player02's JSON.
        MELMETORUser user = Host.login(sdk, "player02", "secret2");
        assertEquals(json(sdk.server.account("player02")), JJYXSDK.getInstance().getLoginResults().get(0));
        sdk.server.addAccount("player03", "secret3", null).fcm = 1;
        user.switchLogin();
        sdk.waitFor(() -> sdk.dialog(QuickLoginDialog.class) != null);
        // The switch link on the quick-login dialog must lead to the full login rather than reuse
        // the remembered session.
        sdk.click(sdk.dialog(QuickLoginDialog.class), "tv_quicklogin_swicth_trl");
        // Three seconds is past the 2 s after which a quick login continues by itself. Zero
        // refresh_token requests then shows that the switch stopped it.
        later(3);
        settle();
        assertEquals(0, sdk.server.requests("oauth2/refresh_token"));
        sdk.fillLogin("player03", "secret3");
        // The second host login result is the new account's JSON.
        sdk.waitFor(() -> JJYXSDK.getInstance().getLoginResults().size() == 2);
        assertEquals(json(sdk.server.account("player03")), JJYXSDK.getInstance().getLoginResults().get(1));
    }

    @Test
    public void rememberedUserLogsInAgainByItself() {
        sdk.login("player01", "secret1");
        // After a remembered login, a new login shows the quick-login dialog naming the last
        // account.
        PelmevoGamesApi.getInstance().login();
        sdk.waitFor(() -> sdk.dialog(QuickLoginDialog.class) != null);
        assertEquals("player01", sdk.<TextView>view(sdk.dialog(QuickLoginDialog.class), "tv_quicklogin_name_trl").getText().toString());
        // After 2 s the quick login continues by itself: one token refresh and a second login
        // event.
        later(2);
        sdk.waitFor(() -> sdk.count("login") == 2);
        Account account = sdk.server.account("player01");
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
        assertEquals(1, sdk.server.requests("oauth2/refresh_token"));
    }

    @Test
    public void loginWaitsForLongEnoughFieldsAndTheAgreementAndTheServerRefusesAWrongPassword() {
        sdk.server.addAccount("player01", "secret1", null).fcm = 1;
        sdk.init();
        LoginDialog dialog = openLogin();
        View login = sdk.view(dialog, "bt_login_gologin_trl");
        // A 4-character name with a 7-character password and the agreement ticked still leaves
        // login disabled.
        sdk.type(dialog, "et_login_name_trl", "play");
        sdk.type(dialog, "et_login_passwrod_trl", "wrong12");
        sdk.click(dialog, "trl_agreement_check_layout_check_layout");
        assertFalse(login.isEnabled());
        // An 8-character name with a 5-character password is still disabled; the 7-character
        // password then enables login.
        sdk.type(dialog, "et_login_name_trl", "player01");
        sdk.type(dialog, "et_login_passwrod_trl", "wrong");
        assertFalse(login.isEnabled());
        sdk.type(dialog, "et_login_passwrod_trl", "wrong12");
        assertTrue(login.isEnabled());
        // Each click toggles the agreement: unticking disables login, and ticking again enables
        // it.
        sdk.click(dialog, "trl_agreement_check_layout_check_layout");
        assertFalse(login.isEnabled());
        sdk.click(dialog, "trl_agreement_check_layout_check_layout");
        sdk.click(dialog, "bt_login_gologin_trl");
        // The server refuses the wrong password; its answer arrives asynchronously, so the test
        // waits for the toast.
        sdk.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No login event is recorded, and the dialog stays open for another try.
        assertNull(sdk.last("login"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rememberedAccountsArePickedAndForgotten() {
        // Two logins remember two accounts, and the name field is prefilled with the latest,
        // player02.
        sdk.login("player01", "secret1");
        sdk.login("player02", "secret2");
        LoginDialog dialog = openLogin();
        assertEquals("player02", field(dialog, "et_login_name_trl"));
        // The list is newest first, so row 1 is player01, and picking it fills both the name and
        // the password.
        sdk.click(dialog, "image_login_showlist_trl");
        List<View> rows = sdk.rows("listv_login_userlist_trl");
        assertEquals(2, rows.size());
        ShadowView.clickOn(rows.get(1));
        assertEquals("player01", field(dialog, "et_login_name_trl"));
        assertEquals("secret1", field(dialog, "et_login_passwrod_trl"));
        sdk.click(dialog, "image_login_showlist_trl");
        // The delete icon on row 0 forgets player02, which leaves one row for player01.
        ShadowView.clickOn(sdk.rows("listv_login_userlist_trl").get(0).findViewById(ResourceIds.getIdResId(sdk.activity, "image_de_itemusermanager_trl")));
        sdk.click(dialog, "image_login_showlist_trl");
        rows = sdk.rows("listv_login_userlist_trl");
        assertEquals(1, rows.size());
        assertEquals("player01", ((TextView) rows.get(0).findViewById(
                ResourceIds.getIdResId(sdk.activity, "tv_name_itemusermanager_trl"))).getText().toString());
    }

    @Test
    public void subAccountChosenAtLoginIsReportedAndRemembered() {
        // With opensuser set to 1, login offers a sub-account choice. The account's one added sub
        // plus its default make two rows.
        sdk.server.settings.opensuser = 1;
        Account account = sdk.server.addAccount("player01", "secret1", null);
        account.fcm = 1;
        account.subs.add(new Account.Sub("59999", "小号2"));
        sdk.init();
        openLogin();
        sdk.fillLogin("player01", "secret1");
        sdk.waitFor(() -> sdk.dialog(SubAccountDialog.class) != null);
        ListView list = sdk.view(sdk.dialog(SubAccountDialog.class), "trl_listview");
        assertEquals(2, list.getChildCount());
        // Picking the second row reports the sub's id 59999 as the login uid, with the main
        // account's token.
        ShadowView.clickOn(list.getChildAt(1));
        sdk.waitFor(() -> sdk.last("login") != null);
        assertEquals("login 59999 " + account.token, sdk.last("login"));
        // The quick login after 2 s reuses the remembered sub-account and reports 59999 again.
        PelmevoGamesApi.getInstance().login();
        later(2);
        sdk.waitFor(() -> sdk.count("login") == 2);
        assertEquals("login 59999 " + account.token, sdk.last("login"));
    }

    @Test
    public void realNameCheckAtLoginVerifiesThePlayer() {
        // fcm is left unset, so login stops at the real-name prompt.
        Account account = sdk.server.addAccount("player01", "secret1", null);
        sdk.init();
        openLogin();
        sdk.fillLogin("player01", "secret1");
        sdk.waitFor(() -> sdk.dialog(AutonymDialog.class) != null);
        sdk.click(sdk.dialog(AutonymDialog.class), "tv_autonym_card");
        RealNameDialog dialog = sdk.dialog(RealNameDialog.class);
        later(1);
        sdk.type(dialog, "et_name", "张三");
        // A 10-character id keeps commit disabled; the 18-character id enables it.
        sdk.type(dialog, "et_identi", "1101011990");
        assertFalse(sdk.view(dialog, "trl_identi_layout_bt_commit").isEnabled());
        sdk.type(dialog, "et_identi", "110101199001011234");
        sdk.click(dialog, "trl_identi_layout_bt_commit");
        sdk.waitFor(() -> sdk.last("login") != null);
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
        // Verification sets the server account's fcm to 1.
        assertEquals(1, account.fcm);
    }

    @Test
    public void closingTheRealNameCheckPlaysOnOnlyWhereTheServerAllows() {
        Account account = sdk.server.addAccount("player01", "secret1", null);
        sdk.init();
        openLogin();
        sdk.fillLogin("player01", "secret1");
        sdk.waitFor(() -> sdk.dialog(AutonymDialog.class) != null);
        // Under the default settings, closing the prompt still completes the login, and a toast is
        // shown.
        sdk.click(sdk.dialog(AutonymDialog.class), "image_updatesucceedhint_close_jjyx");
        sdk.waitFor(() -> sdk.last("login") != null);
        assertEquals("未实名用户，仅提供限时体验", ShadowToast.getTextOfLatestToast());

        // The realname setting reaches the client only through a fresh init, so init runs again,
        // and the test waits for its second result.
        sdk.server.settings.realname = 1;
        PelmevoGamesApi.getInstance().initSdk(sdk.activity, sdk.listener);
        sdk.waitFor(() -> sdk.count("init") == 2);
        openLogin();
        sdk.fillLogin("player01", "secret1");
        sdk.waitFor(() -> sdk.dialog(AutonymDialog.class) != null);
        sdk.click(sdk.dialog(AutonymDialog.class), "image_updatesucceedhint_close_jjyx");
        // Now closing the prompt logs the player out, and the login count stays at the first
        // session's one.
        sdk.waitFor(() -> sdk.last("logout") != null);
        assertEquals("logout " + account.uid, sdk.last("logout"));
        assertEquals(1, sdk.count("login"));
    }

    @Test
    public void noticeAfterLoginCarriesTheSessionToItsPage() {
        // opennews names the page that the notice dialog loads after login.
        sdk.server.settings.opennews = "/web/notice/1";
        sdk.login("player01", "secret1");
        NoticeDialog notice = sdk.dialog(NoticeDialog.class);
        WebView web = sdk.view(notice, "web_webview");
        assertEquals("http://127.0.0.1:18080/web/notice/1", shadowOf(web).getLastLoadedUrl());
        // The session token travels to the page as a "token" HTTP header on the load.
        assertEquals(sdk.server.account("player01").token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        sdk.click(notice, "rl_guanbi_jjyx");
        assertFalse(notice.isShowing());
    }

    /** Opens the full login dialog through the public API, past a quick login. */
    private LoginDialog openLogin() {
        PelmevoGamesApi.getInstance().login();
        sdk.waitFor(() -> sdk.dialog(LoginDialog.class) != null || sdk.dialog(QuickLoginDialog.class) != null);
        // When an account is remembered, the quick-login dialog comes first, and its switch link
        // leads to the full login dialog.
        if (sdk.dialog(LoginDialog.class) == null) {
            sdk.click(sdk.dialog(QuickLoginDialog.class), "tv_quicklogin_swicth_trl");
        }
        return sdk.dialog(LoginDialog.class);
    }

    private String field(LoginDialog dialog, String id) {
        // The field is a custom layout whose getText already returns a String.
        return sdk.<JJEditTextLayout>view(dialog, id).getText();
    }

    /**
     * Built by hand, so the comparison also fixes the key order: uid, then token.
     */
    private static String json(Account account) {
        return "{\"uid\":\"" + account.uid + "\",\"token\":\"" + account.token + "\"}";
    }

    /** Lets the main looper's clock run on by the seconds. */
    private void later(int seconds) {
        // idleFor runs every main-looper task that falls due within the span, in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets requests in flight reach the server and their answers the main thread. */
    private void settle() {
        // Waits 500 ms of wall-clock time, separate from the looper clock that later advances.
        long end = System.currentTimeMillis() + 500;
        sdk.waitFor(() -> System.currentTimeMillis() > end);
    }

    private String tipText() {
        // Returns the text of the first window that holds the top-hint view, or null when no
        // window has one.
        for (View view : sdk.windows()) {
            TextView text = view.findViewById(ResourceIds.getIdResId(sdk.activity, "tv_tophint_name_trl"));
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
