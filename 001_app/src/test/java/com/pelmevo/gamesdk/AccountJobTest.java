/*
 * Drives the login dialog through SdkTestRule and its fake server: each test opens a dialog with
 * open, types into views by resource name, taps buttons and waits for toasts, dialogs or the
 * reported login. SMS codes and created accounts are read back from the server, and the last
 * reported login is compared with the account's uid and token. Newly registered accounts meet a
 * real-name prompt first, which playUnverified closes.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import app.ui.BaseDialog2;
import dialogs.AutonymDialog;
import dialogs.FindPasswordDialog;
import dialogs.LoginDialog;
import dialogs.PhoneLoginDialog;
import dialogs.PhoneRegisterDialog;
import dialogs.RegisterDialog;
import dialogs.ResetPasswordDialog;
import server.Account;

/** Phone login, registration, SMS codes and password recovery, from the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule with its own
     * server, view helpers and record of callbacks.
     */
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void phoneAndSmsCodeLogin() {
        Account account = sdk.server.addAccount("player03", "secret3", "13800138000");
        // With fcm at 1 the test expects login to complete without the real-name prompt that the
        // new accounts below go through.
        account.fcm = 1;
        PhoneLoginDialog dialog = open("trl_login_layout_tv_phonecode_login", PhoneLoginDialog.class);
        sdk.type(dialog, "et_phonelogin_phone_trl", "13800138000");
        String code = sendCode(dialog, "13800138000", "login");
        // With a one-digit code the go button stays disabled even after the agreement is ticked;
        // two digits enable it, so the wrong code below reaches the server.
        sdk.type(dialog, "et_phonelogin_code_trl", "1");
        sdk.click(dialog, "trl_agreement_check_layout_check_layout");
        assertFalse(sdk.view(dialog, "bt_phonelogin_go_trl").isEnabled());
        sdk.type(dialog, "et_phonelogin_code_trl", "12");
        sdk.click(dialog, "bt_phonelogin_go_trl");
        // A wrong code gets the error toast and no login callback.
        sdk.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sdk.last("login"));
        sdk.type(dialog, "et_phonelogin_code_trl", code);
        sdk.click(dialog, "bt_phonelogin_go_trl");
        sdk.waitFor(() -> sdk.last("login") != null);
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
    }

    @Test
    public void accountRegistrationChecksTheFieldsThenLogsIn() {
        // Closing phone registration makes the register link open the account form; with the
        // default settings it opens the phone form instead.
        sdk.server.settings.openmobilereg = 0;
        RegisterDialog dialog = open("bt_login_regiter_trl", RegisterDialog.class);
        sdk.type(dialog, "et_regiter_name_trl", "12345");
        sdk.type(dialog, "et_regiter_passwrod_trl", "abc 123");
        // Before the agreement is ticked the button is disabled even with both fields filled.
        assertFalse(sdk.view(dialog, "bt_regiter_go_trl").isEnabled());
        sdk.click(dialog, "trl_agreement_check_layout_check_layout");
        sdk.click(dialog, "bt_regiter_go_trl");
        // Checks run on the click one at a time: the all-digit name is rejected first, and only
        // after it is fixed does the space in the password get its toast.
        assertEquals("账号不能纯数字", ShadowToast.getTextOfLatestToast());
        sdk.type(dialog, "et_regiter_name_trl", "newbie1");
        sdk.click(dialog, "bt_regiter_go_trl");
        assertEquals("密码不可含空格", ShadowToast.getTextOfLatestToast());
        sdk.type(dialog, "et_regiter_passwrod_trl", "abc123");
        sdk.click(dialog, "bt_regiter_go_trl");
        playUnverified();
        Account account = sdk.server.account("newbie1");
        // The server must have stored the password exactly as typed, and the reported login must
        // be the new account's.
        assertEquals("abc123", account.passwd);
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
    }

    @Test
    public void phoneRegistrationWithSmsCode() {
        PhoneRegisterDialog dialog = open("bt_login_regiter_trl", PhoneRegisterDialog.class);
        sdk.type(dialog, "et_phoneregiter_phone_trl", "13700137000");
        String code = sendCode(dialog, "13700137000", "reg");
        sdk.type(dialog, "trl_phoneregiter_layout_pass", "secret6");
        sdk.type(dialog, "et_phoneregiter_code_trl", code);
        sdk.click(dialog, "trl_agreement_check_layout_check_layout");
        sdk.click(dialog, "bt_phoneregiter_go_trl");
        playUnverified();
        Account account = sdk.server.account("13700137000");
        assertEquals("secret6", account.passwd);
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
    }

    @Test
    public void registrationClosedByTheInitData() {
        // With both registration kinds closed, the register link only shows a toast and opens
        // neither form.
        sdk.server.settings.openmobilereg = 0;
        sdk.server.settings.openaccountreg = 0;
        LoginDialog login = open(null, LoginDialog.class);
        sdk.click(login, "bt_login_regiter_trl");
        assertEquals("注册入口未开放", ShadowToast.getTextOfLatestToast());
        assertNull(sdk.dialog(RegisterDialog.class));
        assertNull(sdk.dialog(PhoneRegisterDialog.class));
    }

    @Test
    public void smsCooldownIsSharedAcrossViews() {
        PhoneLoginDialog dialog = open("trl_login_layout_tv_phonecode_login", PhoneLoginDialog.class);
        sdk.type(dialog, "et_phonelogin_phone_trl", "13800138000");
        sendCode(dialog, "13800138000", "login");
        // After a code is sent the send label turns into a countdown and the button is disabled.
        sdk.waitFor(() -> sendText(dialog).startsWith("重发("));
        assertFalse(sdk.view(dialog, "tv_send_identi1_trl").isEnabled());
        // The find-password dialog, opened from the login dialog still on screen, shows the same
        // countdown for a different phone number, so the cooldown is not tied to one view or one
        // number.
        sdk.click(sdk.dialog(LoginDialog.class), "tv_login_findview_trl");
        FindPasswordDialog find = sdk.dialog(FindPasswordDialog.class);
        sdk.type(find, "et_findpass_phone_trl", "13900139000");
        sdk.waitFor(() -> sendText(find).startsWith("重发("));
        assertFalse(sdk.view(find, "tv_send_identi1_trl").isEnabled());
    }

    @Test
    public void recoveredAccountGetsANewPasswordAndLogsInWithIt() {
        // oldpass1 is never used again; the final login has to succeed with the new password.
        Account account = sdk.server.addAccount("player04", "oldpass1", "13900139000");
        account.fcm = 1;
        FindPasswordDialog find = open("tv_login_findview_trl", FindPasswordDialog.class);
        sdk.type(find, "et_findpass_phone_trl", "13900139000");
        String code = sendCode(find, "13900139000", "ret");
        sdk.type(find, "et_findpass_code_trl", code);
        sdk.click(find, "bt_findpass_ok_trl");
        sdk.waitFor(() -> sdk.dialog(ResetPasswordDialog.class) != null);
        ResetPasswordDialog reset = sdk.dialog(ResetPasswordDialog.class);
        // The user field opens a list of accounts; choosing the first row must fill in player04,
        // the only account created for that phone.
        sdk.click(reset, "trl_resetpasswrod_layout_tv_user");
        ShadowView.clickOn(sdk.rows("listv_login_userlist_trl").get(0));
        assertEquals("player04", sdk.<TextView>view(reset, "trl_resetpasswrod_layout_tv_user").getText().toString());
        sdk.type(reset, "et_resetpassword_password_trl", "new pass");
        sdk.click(reset, "bt_resetpassword_ok_trl");
        assertEquals("密码不可含空格", ShadowToast.getTextOfLatestToast());
        sdk.type(reset, "et_resetpassword_password_trl", "newpass1");
        sdk.click(reset, "bt_resetpassword_ok_trl");
        // A successful reset closes the reset dialog and leaves the login dialog, where the new
        // password is then used.
        sdk.waitFor(() -> sdk.dialog(LoginDialog.class) != null && sdk.dialog(ResetPasswordDialog.class) == null);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        sdk.fillLogin("player04", "newpass1");
        sdk.waitFor(() -> sdk.last("login") != null);
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
    }

    /** Inits, opens the login dialog and, for a link, the dialog that the link opens. */
    private <T extends BaseDialog2> T open(String link, Class<T> type) {
        sdk.init();
        PelmevoGamesApi.getInstance().login();
        sdk.waitFor(() -> sdk.dialog(LoginDialog.class) != null);
        // A null link returns the login dialog itself, as the closed-registration test needs.
        if (link != null) {
            sdk.click(sdk.dialog(LoginDialog.class), link);
        }
        return sdk.dialog(type);
    }

    /** Taps the SMS button and waits for the server to send the code. */
    private String sendCode(Dialog dialog, String phone, String type) {
        sdk.click(dialog, "tv_send_identi1_trl");
        // type is the purpose the server files codes under (login, reg or ret in these tests); the
        // code is read from the server, not from any view.
        sdk.waitFor(() -> sdk.server.lastSmsCode(phone, type) != null);
        return sdk.server.lastSmsCode(phone, type);
    }

    private String sendText(Dialog dialog) {
        // Reads the label that the cooldown test expects to start with the resend countdown.
        return sdk.<TextView>view(dialog, "trl_tv_send").getText().toString();
    }

    /** A new account is not verified: closing the real-name prompt plays on, as the server allows. */
    private void playUnverified() {
        sdk.waitFor(() -> sdk.dialog(AutonymDialog.class) != null);
        // Closing the prompt without verifying still lets the login be reported.
        sdk.click(sdk.dialog(AutonymDialog.class), "image_updatesucceedhint_close_jjyx");
        sdk.waitFor(() -> sdk.last("login") != null);
    }
}
