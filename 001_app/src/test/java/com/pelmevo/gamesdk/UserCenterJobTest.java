/*
 * Exercises a logged-in player's screens: the float ball and its popup, the main menu dialog, and
 * the user centre's pages. The pages cover vouchers, recharge records, password, phone and account
 * binding, real name, account deletion, sub accounts, logout and customer service. Each test
 * creates an account on the backend server, logs in through SdkTestRule, and reaches pages by
 * touching the ball and tapping rows found by their title text. Results are read from visible
 * rows, toasts, the server's account record, UserManager's saved user and the host's JJYXSDK
 * results. The helpers reach the open menu and page through MainMenuDialog.instance and
 * UserCenterLayout's static fields, which the rule clears before each test.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import account.ui.AddChildView;
import account.ui.CouponLayout;
import account.ui.DeleteAccountView;
import account.ui.RechargeRecordPage;
import account.ui.SubAccountPage;
import account.ui.UserCenterLayout;
import account.ui.VoucherListView;
import app.container.ContainerActivity;
import app.floatball.FloatBallManager;
import app.floatball.FloatMenu;
import app.floatball.FloatingBallView;
import com.elvaTix.plugins.JJYOUSDK;
import com.melmetor.elvatix.JJYXSDK;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.ResourceIds;
import dialogs.H5Dialog;
import dialogs.MainMenuDialog;
import sdk.thirdparty.UserManager;
import server.Account;

/** The float ball, the main menu and the user centre's pages, for a logged-in player. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    /**
     * Set by player(); tests read its username, password, mobile, uid and token after submits,
     * because the server changes this record in place.
     */
    Account account;

    /** A verified account of the player, with a bound phone if one is given. */
    Account player(String username, String mobile) {
        // fcm 1 marks the account real-name verified, as SdkTestRule.login does for accounts it
        // creates itself.
        account = sdk.server.addAccount(username, "secret01", mobile);
        account.fcm = 1;
        return account;
    }

    /** Logs the player in and opens the user centre. */
    void openCentre() {
        sdk.login(account.username, account.passwd);
        tapBall();
    }

    /** Taps the float ball and waits for the user centre's menu. */
    void tapBall() {
        // The ball comes from the FloatMenu instance tied to the game's activity; a down and an up
        // at the same point count as a tap.
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        // personCentre is set once the user centre has been built inside the main menu.
        sdk.waitFor(() -> UserCenterLayout.personCentre != null);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp with no move between them; idling afterwards runs
        // whatever the touch posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    Dialog menu() {
        return MainMenuDialog.instance;
    }

    /** The current sub-page of the user centre. */
    @SuppressWarnings("unchecked")
    static <T> T page() {
        // currentPage becomes null when a page closes, which the tests use to wait for a
        // successful submit.
        return (T) UserCenterLayout.instance.currentPage;
    }

    int id(String name) {
        return ResourceIds.getIdResId(sdk.activity, name);
    }

    /** The text of the view with the id in each row that has it. */
    List<String> texts(List<View> rows, String id) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            // Rows without the view are skipped, so the result can be shorter than the row list.
            if (row.findViewById(id(id)) != null) {
                out.add(((TextView) row.findViewById(id(id))).getText().toString());
            }
        }
        return out;
    }

    /** The shown rows of a list. */
    static List<View> children(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    List<String> menuTexts(String id) {
        return texts(sdk.rows("trl_personer_layout_rv"), id);
    }

    /** Taps the user centre's row with the title. */
    void tapRow(String title) {
        List<View> rows = sdk.rows("trl_personer_layout_rv");
        // The row is found by its title's position among the titles, which matches the row
        // position only while every row has a title.
        ShadowView.clickOn(rows.get(texts(rows, "trl_item_user_center_menu_title").indexOf(title)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(Dialog dialog, String id) {
        return ((TextView) sdk.view(dialog, id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theBallDocksHidesAndOpensTheMenuBuiltFromTheProfile() {
        sdk.login("player01", "secret01");
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        assertTrue(ball.isAttachedToWindow());
        // dragged to the right half and let go, the ball snaps to the right edge
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 300, 10);
        touch(ball, MotionEvent.ACTION_UP, 300, 10);
        // 400 ms lets the snap to the edge finish before the right flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(FloatingBallView.right);
        // left alone, it hides half past the edge
        sdk.waitFor(() -> ball.getChildAt(0).getAlpha() < 1);
        tapBall();
        MainMenuDialog menu = MainMenuDialog.instance;
        // The menu's tabList field must be the same view as the one with that id.
        assertEquals(menu.tabList, sdk.view(menu, "trl_main_layout_rv_r"));
        assertEquals("[个人中心, 福利客服, 投诉反馈, 公告, 客服]", texts(sdk.rows("trl_main_layout_rv_r"), "trl_main_layout_left_tab_tv").toString());
        assertEquals("player01", text(menu, "tv_account_trl"));
        // Titles and second texts line up by row: 实名认证 shows 已实名 because fcm is 1, and 绑定手机 shows
        // 未绑定 because no phone is bound.
        assertEquals("[充值记录, 实名认证, 登录密码, 绑定手机, 福利中心, 账号注销, 退出登录]", menuTexts("trl_item_user_center_menu_title").toString());
        assertEquals("[, 已实名, , 未绑定, , , ]", menuTexts("trl_item_user_center_menu_title2").toString());
        sdk.click(menu, "trl_iv_back");
        assertFalse(menu.isShowing());
    }

    @Test
    public void vouchersOfThreeKindsWithCountsAndMorePages() {
        player("player01", null);
        // Twelve usable vouchers of 1 to 12 yuan, plus one marked used and one with etime 1000,
        // give tab counts of 12, 1 and 1.
        for (int i = 1; i <= 12; i++) {
            sdk.server.giveVoucher("player01", i, "券" + i);
        }
        sdk.server.giveVoucher("player01", 5, "用过").used = true;
        sdk.server.giveVoucher("player01", 8, "过期").etime = 1000;
        openCentre();
        assertEquals("有12张可用代金券", menuTexts("trl_item_user_center_menu_title2").get(0));
        tapRow("查看代金券");
        // each tab writes its count when its own load comes back, in any order
        sdk.waitFor(() -> text(menu(), "tv_overnum").endsWith(")") && text(menu(), "tv_cannum").endsWith(")")
                && text(menu(), "tv_hadnum").endsWith(")"));
        assertEquals("已过期(1)", text(menu(), "tv_overnum"));
        assertEquals("可使用(12)", text(menu(), "tv_cannum"));
        assertEquals("已使用(1)", text(menu(), "tv_hadnum"));
        CouponLayout coupons = page();
        VoucherListView unused = (VoucherListView) coupons.pager.getChildAt(0);
        // The first page holds 10 vouchers; the footer loads the other two, making 12, the last
        // worth 12.
        assertEquals(10, unused.vouchers.size());
        // the list's footer loads the next page
        unused.listView.footerHint.performClick();
        sdk.waitFor(() -> unused.vouchers.size() == 12);
        assertEquals("12", unused.vouchers.get(11).getMoney());
        // Tapping the used tab's count moves the pager to page 1, whose list shows only the used
        // voucher.
        sdk.click(menu(), "tv_hadnum");
        assertEquals(1, coupons.pager.getCurrentItem());
        assertEquals("[用过]", texts(children(((VoucherListView) coupons.pager.getChildAt(1)).listView), "tv_name_trl").toString());
    }

    @Test
    public void rechargeRecordsAfterAFailedLoadAndByMonth() {
        player("player01", null);
        Account.Order old = sdk.server.paidOrder("player01", "月卡", 3000, "ali");
        // Moving the first order back 400 days puts it in an earlier month; 400L keeps the
        // product, 34,560,000,000 ms, from overflowing int.
        old.paidAt -= 400L * 24 * 3600 * 1000;
        Account.Order order = sdk.server.paidOrder("player01", "钻石", 600, "wx");
        // The first myOrder load is refused with code 2, so the page shows its error view instead
        // of rows.
        sdk.server.answerNext("payment/myOrder", 2, "服务繁忙");
        openCentre();
        tapRow("充值记录");
        // a refused load shows the error page, and a tap on it loads again
        sdk.waitFor(() -> menu().findViewById(id("trl_loadsir_err_root")) != null);
        sdk.click(menu(), "trl_loadsir_err_root");
        sdk.waitFor(() -> texts(sdk.rows("lv_record"), "tv_order_num_trl").size() == 2);
        // Rows come newest first: the 600 order paid by wx shows 6.00元, and the 3000 one paid by
        // ali shows 30.00元.
        assertEquals("[" + order.orderid + ", " + old.orderid + "]", texts(sdk.rows("lv_record"), "tv_order_num_trl").toString());
        assertEquals("[6.00元, 30.00元]", texts(sdk.rows("lv_record"), "tv_order_amount_trl").toString());
        assertEquals("[微信支付, 支付宝支付]", texts(sdk.rows("lv_record"), "tv_order_paytye_trl").toString());
        sdk.click(menu(), "tv_chose");
        RechargeRecordPage records = page();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(old.paidAt);
        // The picker is set to day 1 of the old order's month; confirming reloads the list, and
        // the label shows the year and Calendar's 0-based month plus one.
        records.datePicker.updateDate(then.get(Calendar.YEAR), then.get(Calendar.MONTH), 1);
        ShadowView.clickOn(records.datePicker.getButton(AlertDialog.BUTTON_POSITIVE));
        sdk.waitFor(() -> texts(sdk.rows("lv_record"), "tv_order_num_trl").size() == 1);
        assertEquals("[" + old.orderid + "]", texts(sdk.rows("lv_record"), "tv_order_num_trl").toString());
        assertEquals(then.get(Calendar.YEAR) + "-" + (then.get(Calendar.MONTH) + 1), text(menu(), "tv_chose"));
    }

    @Test
    public void changingThePasswordAfterAWrongOldOne() {
        player("player01", null);
        openCentre();
        tapRow("登录密码");
        // A wrong old password is sent with a valid new one; a five-character new password keeps
        // the button disabled.
        sdk.type(menu(), "et_old_trl", "wrongpw1");
        sdk.type(menu(), "et_new_trl", "short");
        assertFalse(sdk.view(menu(), "bt_commit_trl").isEnabled());
        sdk.type(menu(), "et_new_trl", "newpass01");
        sdk.click(menu(), "bt_commit_trl");
        sdk.waitFor(() -> "原密码错误".equals(toast()));
        sdk.type(menu(), "et_old_trl", "secret01");
        sdk.click(menu(), "bt_commit_trl");
        sdk.waitFor(() -> page() == null);
        assertEquals("密码修改成功", toast());
        assertEquals("newpass01", account.passwd);
        // The saved last user holds the password encrypted; decryptRaw shows that the new password
        // was stored.
        assertEquals("newpass01", AesUrlUtil.decryptRaw(UserManager.getInstance().getLastUser().getPasswd()));
    }

    /** Taps the page's SMS button and waits for the server to send the code of the type. */
    String sendCode(String buttonId, String phone, String type) {
        sdk.click(menu(), buttonId);
        // The server keeps the last code per phone and type; waiting for it covers the round trip
        // of the send request.
        sdk.waitFor(() -> sdk.server.lastSmsCode(phone, type) != null);
        return sdk.server.lastSmsCode(phone, type);
    }

    @Test
    public void bindingAPhoneWithItsSmsCode() {
        player("player01", null);
        openCentre();
        tapRow("绑定手机");
        sdk.type(menu(), "edittext_layout", "13800138000");
        String code = sendCode("tv_send_identi1_trl", "13800138000", "bind");
        // A one-digit code keeps the submit button disabled.
        sdk.type(menu(), "et_identi1_trl", "0");
        assertFalse(sdk.view(menu(), "bt_bund_commit1_trl").isEnabled());
        // A code sure to differ from the one sent: 111111 if the sent code is 000000, otherwise
        // 000000.
        sdk.type(menu(), "et_identi1_trl", code.equals("000000") ? "111111" : "000000");
        sdk.click(menu(), "bt_bund_commit1_trl");
        sdk.waitFor(() -> "验证码错误".equals(toast()));
        sdk.type(menu(), "et_identi1_trl", code);
        sdk.click(menu(), "bt_bund_commit1_trl");
        sdk.waitFor(() -> page() == null);
        assertEquals("绑定成功", toast());
        assertEquals("13800138000", account.mobile);
        // Row 3 is 绑定手机; its second text becomes 解绑 once the centre refreshes after binding.
        sdk.waitFor(() -> "解绑".equals(menuTexts("trl_item_user_center_menu_title2").get(3)));
    }

    @Test
    public void unbindingThePhone() {
        player("player01", "13800138000");
        openCentre();
        tapRow("绑定手机");
        // The bound phone is shown masked, keeping its first three and last four digits.
        assertEquals("手机号码: 138******8000", text(menu(), "textview2_trl"));
        sdk.type(menu(), "et_identi1_trl", sendCode("tv_send_identi1_trl", "13800138000", "unbind"));
        sdk.click(menu(), "bt_bund_commit1_trl");
        sdk.waitFor(() -> page() == null);
        assertEquals("解绑成功", toast());
        // Unbinding leaves the mobile as an empty string, not null.
        assertEquals("", account.mobile);
        sdk.waitFor(() -> "未绑定".equals(menuTexts("trl_item_user_center_menu_title2").get(3)));
    }

    @Test
    public void bindingAnAccountToAPhonePlayer() {
        // named false makes the centre offer 绑定账号 to this phone player; after binding, the 登录密码
        // row appears.
        player("13900139000", "13900139000").named = false;
        openCentre();
        tapRow("绑定账号");
        sdk.type(menu(), "et_bind_user_name_jjyx", "hero2024");
        sdk.type(menu(), "et_bind_user_pass_jjyx", "12345");
        assertFalse(sdk.view(menu(), "bt_bund_commit1_trl").isEnabled());
        sdk.type(menu(), "et_bind_user_pass_jjyx", "bindpass1");
        // The first bind is refused and the server message is toasted; clicking again with the
        // same input succeeds.
        sdk.server.answerNext("oauth2/accountBind", 1, "账号已存在");
        sdk.click(menu(), "bt_bund_commit1_trl");
        sdk.waitFor(() -> "账号已存在".equals(toast()));
        sdk.click(menu(), "bt_bund_commit1_trl");
        sdk.waitFor(() -> page() == null);
        assertEquals("绑定成功", toast());
        assertEquals("hero2024", account.username);
        assertEquals("hero2024", UserManager.getInstance().getLastUser().getUsername());
        sdk.waitFor(() -> menuTexts("trl_item_user_center_menu_title").contains("登录密码"));
    }

    @Test
    public void realNameFromTheUserCentre() {
        player("player01", null);
        sdk.login("player01", "secret01");
        // fcm is cleared after login, so the centre built by the ball tap shows 未实名.
        account.fcm = 0;
        tapBall();
        assertEquals("未实名", menuTexts("trl_item_user_center_menu_title2").get(1));
        tapRow("实名认证");
        sdk.type(menu(), "et_name", "张三");
        sdk.type(menu(), "et_identi", "1101011990");
        // A 10-digit ID keeps submit disabled; the short idle runs any delayed input check before
        // the button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(sdk.view(menu(), "trl_identi_layout_bt_commit").isEnabled());
        sdk.type(menu(), "et_identi", "110101199001011234");
        sdk.click(menu(), "trl_identi_layout_bt_commit");
        sdk.waitFor(() -> page() == null);
        assertEquals("实名认证成功", toast());
        assertEquals("已实名", menuTexts("trl_item_user_center_menu_title2").get(1));
        assertEquals("张三", account.name);
    }

    /** The page that the game's activity started in ContainerActivity: its title and the URL loaded. */
    String containerPage() {
        // The page is started for result, so it is built from the recorded intent to read its
        // title and the URL its WebView loaded.
        Intent intent = shadowOf(sdk.activity).getNextStartedActivityForResult().intent;
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TextView title = page.findViewById(id("tv_title_trl"));
        return title.getText() + " " + shadowOf((WebView) page.findViewById(id("web_webview"))).getLastLoadedUrl();
    }

    @Test
    public void aServerMenuItemOpensItsPage() {
        player("player01", null);
        // A server menu item is a title and a path; the page loads the server's base address plus
        // that path.
        sdk.server.settings.menuItems.add(new String[]{"礼包中心", "/web/menu/gift"});
        openCentre();
        tapRow("礼包中心");
        assertEquals("礼包中心 http://127.0.0.1:18080/web/menu/gift", containerPage());
    }

    @Test
    public void theFloatPopupEntriesOpenTheirPages() throws InterruptedException {
        sdk.login("player01", "secret01");
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        String[][] entries = {{"ll_news", "公告中心 http://127.0.0.1:18080/web/sdk_notice/news_list"},
                {"ll_tousu", "投诉反馈 http://127.0.0.1:18080/web/complaint/apply"},
                {"ll_chongzhi", "福利中心 http://127.0.0.1:18080/chat/open_chat"}, {"ll_zhanghuaq", null}};
        for (String[] entry : entries) {
            // a long press on the ball opens the popup beside it
            touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
            // The real 300 ms sleep between down and up turns the touch into a long press.
            Thread.sleep(300);
            touch(ball, MotionEvent.ACTION_UP, 10, 10);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ShadowView.clickOn(popup.getContentView().findViewById(id(entry[0])));
            assertFalse(popup.isShowing());
            if (entry[1] != null) {
                assertEquals(entry[1], containerPage());
            }
        }
        assertNull(shadowOf(sdk.activity).getNextStartedActivityForResult());
    }

    @Test
    public void deletingAPhoneAccountInThreeStepsThenLogout() {
        player("player01", "13800138000");
        openCentre();
        tapRow("账号注销");
        DeleteAccountView step = page();
        // Each of the first two steps enables next only after its box is ticked, and next opens
        // the child step.
        for (int i = 0; i < 2; i++) {
            // each step goes on only with its box ticked
            assertFalse(step.nextButton.isEnabled());
            ShadowView.clickOn(step.agreeCheckBox);
            ShadowView.clickOn(step.nextButton);
            step = (DeleteAccountView) step.childView;
        }
        assertEquals("账号注销(3)", ((TextView) step.findView("tv_title_trl")).getText().toString());
        ShadowView.clickOn(step.agreeCheckBox);
        // The third step sends an SMS code of type cancel to the bound phone.
        ShadowView.clickOn(step.sendCodeView);
        sdk.waitFor(() -> sdk.server.lastSmsCode("13800138000", "cancel") != null);
        String code = sdk.server.lastSmsCode("13800138000", "cancel");
        // A two-digit code keeps next disabled; a wrong six-digit one, 654321 if the sent code is
        // 123456, gets the error toast.
        step.phoneCodeLayout.setText("12");
        assertFalse(step.nextButton.isEnabled());
        step.phoneCodeLayout.setText(code.equals("123456") ? "654321" : "123456");
        ShadowView.clickOn(step.nextButton);
        sdk.waitFor(() -> "验证码错误".equals(toast()));
        step.phoneCodeLayout.setText(code);
        ShadowView.clickOn(step.nextButton);
        // Deletion logs the game out with the account's uid and removes the account from the
        // server.
        sdk.waitFor(() -> sdk.last("logout") != null);
        assertEquals("账号已注销", toast());
        assertEquals("logout " + account.uid, sdk.last("logout"));
        assertNull(sdk.server.account("player01"));
    }

    @Test
    public void switchingToASubAccountReachesTheHost() {
        player("player01", null).subs.add(new Account.Sub("50099", "小号2"));
        // Init goes through the host plugin with JJYXSDK's params, so login and switch results are
        // recorded by JJYXSDK.
        JJYOUSDK.getInstance().Init(sdk.activity, JJYXSDK.getInstance().getSDKParams());
        sdk.waitFor(() -> !JJYXSDK.getInstance().getInitResults().isEmpty());
        PelmevoGamesApi.getInstance().login();
        sdk.waitFor(() -> sdk.dialog(dialogs.LoginDialog.class) != null);
        sdk.fillLogin("player01", "secret01");
        sdk.waitFor(() -> !JJYXSDK.getInstance().getLoginResults().isEmpty());
        tapBall();
        tapRow("子账号管理");
        List<View> rows = sdk.rows("trl_listview");
        // The list holds two subs, 小号1 and the added 小号2; the second row's root view starts the
        // switch.
        assertEquals("[小号1, 小号2]", texts(rows, "tv_item_big_user_succeed").toString());
        ShadowView.clickOn(rows.get(1).findViewById(id("root_view")));
        assertEquals("确定切换小号(小号2)吗?", text(ShadowDialog.getLatestDialog(), "tv_msg"));
        sdk.click(ShadowDialog.getLatestDialog(), "tv_logout_ok_trl");
        sdk.waitFor(() -> !JJYXSDK.getInstance().getSwitchResults().isEmpty());
        // The host receives the sub's uid with the account's token as JSON, and the menu is no
        // longer showing.
        assertEquals("{\"uid\":\"50099\",\"token\":\"" + account.token + "\"}", JJYXSDK.getInstance().getSwitchResults().get(0));
        assertFalse(menu() != null && menu().isShowing());
    }

    @Test
    public void addingASubAccount() {
        player("player01", null).subs.add(new Account.Sub("50099", "小号2"));
        openCentre();
        tapRow("子账号管理");
        sdk.click(menu(), "bt_big_user_succeed_add");
        // The add form opens after a short idle; names of 5 and of 11 digits both keep its button
        // disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        sdk.type(menu(), "et_bt_add_child_jjyx", "12345");
        assertFalse(sdk.view(menu(), "bt_add_child_jjyx").isEnabled());
        sdk.type(menu(), "et_bt_add_child_jjyx", "12345678901");
        assertFalse(sdk.view(menu(), "bt_add_child_jjyx").isEnabled());
        sdk.type(menu(), "et_bt_add_child_jjyx", "战士小号三号");
        // The first add is refused with the server's message; the retry adds a third sub on screen
        // and on the server.
        sdk.server.answerNext("oauth2/addSacount", 1, "小号数量已达上限");
        sdk.click(menu(), "bt_add_child_jjyx");
        sdk.waitFor(() -> "小号数量已达上限".equals(toast()));
        sdk.click(menu(), "bt_add_child_jjyx");
        sdk.waitFor(() -> ((SubAccountPage) page()).subAccounts.size() == 3);
        assertEquals("[小号1, 小号2, 战士小号三号]", texts(sdk.rows("trl_listview"), "tv_item_big_user_succeed").toString());
        assertEquals(3, account.subs.size());
    }

    @Test
    public void loggingOutFromTheUserCentre() {
        player("player01", null);
        openCentre();
        // The ball is taken before logout so that it can be checked as detached afterwards.
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        tapRow("退出登录");
        assertEquals("确定要退出吗？", text(ShadowDialog.getLatestDialog(), "tv_msg"));
        sdk.click(ShadowDialog.getLatestDialog(), "tv_logout_ok_trl");
        sdk.waitFor(() -> sdk.last("logout") != null);
        assertEquals("logout " + account.uid, sdk.last("logout"));
        assertFalse(ball.isAttachedToWindow());
        assertFalse(menu() != null && menu().isShowing());
    }

    /** Selects the main menu's tab as a tap on its row does. */
    void selectTab(int index) {
        ListView tabs = sdk.view(menu(), "trl_main_layout_rv_l");
        // performItemClick receives the row, its position and the index as id, as a tap on that
        // row would.
        tabs.performItemClick(sdk.rows("trl_main_layout_rv_l").get(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String loaded(int tab) {
        // Each tab's page has its own WebView, and the URL it last loaded identifies the page.
        return shadowOf((WebView) MainMenuDialog.instance.pages[tab].findViewById(id("trl_h5_pay_layout_webview"))).getLastLoadedUrl();
    }

    @Test
    public void theChatBallOpensTheWelfarePageAndTheTabsTheirPages() throws InterruptedException {
        sdk.server.settings.chatUrl = "/chat/open_chat";
        sdk.server.settings.tipFixed = 1;
        sdk.login("player01", "secret01");
        GameRoleData role = new GameRoleData();
        role.setRole_id("1001");
        // Reporting a role while a chat URL is set adds the chat ball, which becomes the last
        // window on screen.
        PelmevoGamesApi.getInstance().synchroniGameData(role);
        sdk.waitFor(() -> FloatBallManager.getInstance().isAdded());
        View chatBall = sdk.windows().get(sdk.windows().size() - 1);
        touch(chatBall, MotionEvent.ACTION_DOWN, 300, 200);
        touch(chatBall, MotionEvent.ACTION_UP, 300, 200);
        // Tapping the chat ball opens the menu on tab 1, which loads the chat URL.
        assertEquals(1, MainMenuDialog.instance.selectedIndex);
        // no notice was pushed, so none opens over it
        assertNull(sdk.dialog(H5Dialog.class));
        assertEquals("http://127.0.0.1:18080/chat/open_chat", loaded(1));
        selectTab(2);
        assertEquals("http://127.0.0.1:18080/web/complaint/apply", loaded(2));
        selectTab(3);
        assertEquals("http://127.0.0.1:18080/web/sdk_notice/news_list", loaded(3));
        // the init data keeps the chat ball out, where it would hide after 5 s
        Thread.sleep(5200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, chatBall.getTranslationX(), 0);
    }

    @Test
    public void customerServiceEntriesDialCopyOrOpen() {
        player("player01", null);
        openCentre();
        selectTab(4);
        // The service tab shows three entries, in the order phone, QQ and online.
        sdk.waitFor(() -> sdk.rows("trl_personer_layout_rv").size() == 3);
        assertEquals(" 客服电话: 4000000000\n 客服QQ: 800000000\n 在线客服: 点击咨询\n", text(menu(), "tv_service_info"));
        // no dialer on the device
        sdk.click(menu(), "trl_service_layout_name");
        sdk.waitFor(() -> "不可用".equals(toast()));
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "phone";
        dialer.activityInfo.name = "Dialer";
        // With a dialer registered for the tel: intent, the same tap starts it with that number.
        shadowOf(sdk.activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        List<View> rows = sdk.rows("trl_personer_layout_rv");
        ShadowView.clickOn(rows.get(0).findViewById(id("trl_service_layout_name")));
        assertEquals(dial.getData(), shadowOf(sdk.activity).getNextStartedActivity().getData());
        ShadowView.clickOn(rows.get(1).findViewById(id("trl_service_layout_name")));
        sdk.waitFor(() -> "复制成功".equals(toast()));
        ClipboardManager clipboard = (ClipboardManager) sdk.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The QQ entry copies the number to the clipboard and toasts.
        assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowView.clickOn(rows.get(2).findViewById(id("trl_service_layout_name")));
        Intent open = shadowOf(sdk.activity).getNextStartedActivity();
        // The online entry opens the chat URL with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://127.0.0.1:18080/chat/open_chat", open.getAction() + " " + open.getData());
    }
}
