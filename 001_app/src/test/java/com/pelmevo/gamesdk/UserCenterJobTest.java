package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import android.widget.EditText;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import account.LoginPresenter;
import account.ui.BindAccountView;
import account.ui.BindPhonePage;
import account.ui.CouponLayout;
import account.ui.DeleteAccountView;
import account.ui.AddChildView;
import account.ui.RealNameAuthPage;
import account.ui.RechargeRecordPage;
import account.ui.RevisePasswordView;
import account.ui.ServiceView;
import account.ui.SubAccountPage;
import account.ui.UserCenterLayout;
import account.ui.VoucherListView;
import app.container.ContainerActivity;
import app.floatball.FloatBallManager;
import app.ui.BaseTemplateView;
import app.floatball.FloatMenu;
import com.elvaTix.plugins.JJYOUSDK;
import com.melmetor.elvatix.JJYXSDK;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import app.floatball.FloatingBallView;
import dialogs.MainMenuDialog;
import sdk.thirdparty.UserManager;
import server.Account;

@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    Account account;

    void login() {
        sdk.init();
        new LoginPresenter(null).loginByAccount(account.username, account.passwd);
        sdk.waitFor(() -> sdk.last("login") != null);
    }

    /** Logs the player in, taps the ball and waits for the user centre's menu. */
    UserCenterLayout openCentre() {
        login();
        return tapBall();
    }

    UserCenterLayout tapBall() {
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        sdk.waitFor(() -> UserCenterLayout.personCentre != null);
        return UserCenterLayout.instance;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.pelmevo.gamesdk");
    }

    /** The texts of the view with the id in each row of the list. */
    static List<String> column(ListView list, String id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(id(id)) != null) {
                out.add(((TextView) row.findViewById(id(id))).getText().toString());
            }
        }
        return out;
    }

    /** Taps the user centre's row with the title. */
    static void tapRow(UserCenterLayout centre, String title) {
        ListView list = centre.menuList;
        int position = column(list, "trl_item_user_center_menu_title").indexOf(title);
        list.getAdapter().getView(position, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(View page, String id) {
        View v = page.findViewById(id(id));
        return v != null && v.isShown();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theBallDocksAndOpensTheMenuWithTheProfile() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        login();
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        assertTrue(ball.isAttachedToWindow());
        // drag to the right half and let go: the ball snaps to the right edge
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 900, 10);
        touch(ball, MotionEvent.ACTION_UP, 900, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(FloatingBallView.right);
        // unless touched, it hides half past the edge after 3 s
        sdk.waitFor(() -> ball.getChildAt(0).getAlpha() < 1);
        // a tap opens the menu on the ball's side, at the user centre
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        MainMenuDialog menu = MainMenuDialog.instance;
        assertTrue(menu.isShowing());
        assertEquals(menu.tabList, menu.rootView.findViewById(id("trl_main_layout_rv_r")));
        assertEquals("[个人中心, 福利客服, 投诉反馈, 公告, 客服]", column(menu.tabList, "trl_main_layout_left_tab_tv").toString());
        sdk.waitFor(() -> UserCenterLayout.personCentre != null);
        assertEquals("player01", UserCenterLayout.instance.accountText.getText().toString());
        assertEquals("[充值记录, 实名认证, 登录密码, 绑定手机, 福利中心, 账号注销, 退出登录]",
                column(UserCenterLayout.instance.menuList, "trl_item_user_center_menu_title").toString());
    }

    @Test
    public void vouchersOfThreeKindsWithCountsAndMorePages() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        for (int i = 1; i <= 12; i++) {
            sdk.server.giveVoucher("player01", i, "券" + i);
        }
        sdk.server.giveVoucher("player01", 5, "用过").used = true;
        sdk.server.giveVoucher("player01", 8, "过期").etime = 1000;
        UserCenterLayout centre = openCentre();
        assertEquals("有12张可用代金券", column(centre.menuList, "trl_item_user_center_menu_title2").get(0));
        tapRow(centre, "查看代金券");
        CouponLayout coupons = (CouponLayout) centre.currentPage;
        sdk.waitFor(() -> coupons.expiredCountText.getText().toString().equals("已过期(1)"));
        assertEquals("可使用(12)", coupons.unusedCountText.getText().toString());
        assertEquals("已使用(1)", coupons.usedCountText.getText().toString());
        VoucherListView unused = (VoucherListView) coupons.pager.getChildAt(0);
        assertEquals(10, unused.vouchers.size());
        // the list's footer loads the next page
        unused.listView.footerHint.performClick();
        sdk.waitFor(() -> unused.vouchers.size() == 12);
        assertEquals("12", column(unused.listView, "tv_price_trl").get(11));
        coupons.usedCountText.performClick();
        assertEquals(1, coupons.pager.getCurrentItem());
        assertEquals("[用过]", column(((VoucherListView) coupons.pager.getChildAt(1)).listView, "tv_name_trl").toString());
    }

    @Test
    public void rechargeRecordsWithTheMonthFilterAndAFailedLoad() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        Account.Order old = sdk.server.paidOrder("player01", "月卡", 3000, "ali");
        old.paidAt -= 400L * 24 * 3600 * 1000;
        Account.Order order = sdk.server.paidOrder("player01", "钻石", 600, "wx");
        sdk.server.answerNext("payment/myOrder", 2, "服务繁忙");
        UserCenterLayout centre = openCentre();
        tapRow(centre, "充值记录");
        RechargeRecordPage records = (RechargeRecordPage) centre.currentPage;
        // a refused load shows the error page; a tap on it loads again
        sdk.waitFor(() -> shown(records, "trl_loadsir_err_root"));
        records.findViewById(id("trl_loadsir_err_root")).performClick();
        sdk.waitFor(() -> records.orderItems.size() == 2);
        assertEquals("[" + order.orderid + ", " + old.orderid + "]", column(records.listView, "tv_order_num_trl").toString());
        assertEquals("[6.00元, 30.00元]", column(records.listView, "tv_order_amount_trl").toString());
        assertEquals("[微信支付, 支付宝支付]", column(records.listView, "tv_order_paytye_trl").toString());
        // the filter keeps the month picked
        records.filterText.performClick();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(old.paidAt);
        records.datePicker.updateDate(then.get(Calendar.YEAR), then.get(Calendar.MONTH), 1);
        records.datePicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        sdk.waitFor(() -> records.orderItems.size() == 1);
        assertEquals(old.orderid, records.orderItems.get(0).getOrderid());
        assertEquals(then.get(Calendar.YEAR) + "-" + (then.get(Calendar.MONTH) + 1), records.filterText.getText().toString());
    }

    static void type(View field, String text) {
        EditText edit = field instanceof JJEditTextLayout ? ((JJEditTextLayout) field).getEditText() : (EditText) field;
        edit.setText(text);
    }

    @Test
    public void changingThePassword() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        tapRow(centre, "登录密码");
        RevisePasswordView page = (RevisePasswordView) centre.currentPage;
        type(page.findView("et_old_trl"), "secret01");
        type(page.findView("et_new_trl"), "short");
        assertFalse(page.commitButton.isEnabled());
        type(page.findView("et_new_trl"), "newpass01");
        page.commitButton.performClick();
        sdk.waitFor(() -> centre.currentPage == null);
        assertEquals("密码修改成功", toast());
        assertEquals("newpass01", account.passwd);
        assertEquals("newpass01", AesUrlUtil.decryptRaw(UserManager.getInstance().getLastUser().getPasswd()));
    }

    @Test
    public void aWrongOldPasswordIsToldAndThePageStays() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        tapRow(centre, "登录密码");
        RevisePasswordView page = (RevisePasswordView) centre.currentPage;
        type(page.findView("et_old_trl"), "wrongpw1");
        type(page.findView("et_new_trl"), "newpass01");
        page.commitButton.performClick();
        sdk.waitFor(() -> "原密码错误".equals(toast()));
        assertEquals(page, centre.currentPage);
        assertEquals("secret01", account.passwd);
    }

    @Test
    public void bindingAPhoneWithItsSmsCode() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        assertEquals("未绑定", column(centre.menuList, "trl_item_user_center_menu_title2").get(3));
        tapRow(centre, "绑定手机");
        BindPhonePage page = (BindPhonePage) centre.currentPage;
        type(page.phoneLayout, "13800138000");
        page.sendCodeView.performClick();
        sdk.waitFor(() -> sdk.server.lastSmsCode("13800138000", "bind") != null);
        type(page.codeInput, "0");
        assertFalse(page.commitButton.isEnabled());
        // a wrong code is refused with the server's message
        type(page.codeInput, "000000".equals(sdk.server.lastSmsCode("13800138000")) ? "111111" : "000000");
        page.commitButton.performClick();
        sdk.waitFor(() -> "验证码错误".equals(toast()));
        type(page.codeInput, sdk.server.lastSmsCode("13800138000", "bind"));
        page.commitButton.performClick();
        sdk.waitFor(() -> centre.currentPage == null);
        assertEquals("绑定成功", toast());
        assertEquals("13800138000", account.mobile);
        sdk.waitFor(() -> UserCenterLayout.personCentre.getType() == 3);
        assertEquals("解绑", column(centre.menuList, "trl_item_user_center_menu_title2").get(3));
    }

    @Test
    public void unbindingThePhone() {
        account = sdk.server.addAccount("player01", "secret01", "13800138000");
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        tapRow(centre, "绑定手机");
        BindPhonePage page = (BindPhonePage) centre.currentPage;
        assertEquals("手机号码: 138******8000", ((TextView) page.findView("textview2_trl")).getText().toString());
        page.sendCodeView.performClick();
        sdk.waitFor(() -> sdk.server.lastSmsCode("13800138000", "unbind") != null);
        type(page.codeInput, sdk.server.lastSmsCode("13800138000", "unbind"));
        page.commitButton.performClick();
        sdk.waitFor(() -> centre.currentPage == null);
        assertEquals("解绑成功", toast());
        assertEquals("", account.mobile);
        sdk.waitFor(() -> UserCenterLayout.personCentre.getType() == 1);
    }

    @Test
    public void bindingAnAccountToAPhonePlayer() {
        account = sdk.server.addAccount("13900139000", "secret01", "13900139000");
        account.named = false;
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        tapRow(centre, "绑定账号");
        BindAccountView page = (BindAccountView) centre.currentPage;
        type(page.usernameEdit, "hero2024");
        type(page.passwordLayout, "12345");
        assertFalse(page.commitButton.isEnabled());
        type(page.passwordLayout, "bindpass1");
        sdk.server.answerNext("oauth2/accountBind", 1, "账号已存在");
        page.commitButton.performClick();
        sdk.waitFor(() -> "账号已存在".equals(toast()));
        page.commitButton.performClick();
        sdk.waitFor(() -> centre.currentPage == null);
        assertEquals("绑定成功", toast());
        assertEquals("hero2024", account.username);
        assertEquals("hero2024", UserManager.getInstance().getLastUser().getUsername());
        sdk.waitFor(() -> UserCenterLayout.personCentre.getType() == 3);
        assertTrue(column(centre.menuList, "trl_item_user_center_menu_title").contains("登录密码"));
    }

    @Test
    public void realNameFromTheUserCentre() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        login();
        account.fcm = 0;
        UserCenterLayout centre = tapBall();
        assertEquals("未实名", column(centre.menuList, "trl_item_user_center_menu_title2").get(1));
        tapRow(centre, "实名认证");
        RealNameAuthPage page = (RealNameAuthPage) centre.currentPage;
        type(page.nameInput, "张三");
        type(page.idInput, "1101011990");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(page.commitButton.isEnabled());
        type(page.idInput, "110101199001011234");
        page.commitButton.performClick();
        sdk.waitFor(() -> centre.currentPage == null);
        assertEquals("实名认证成功", toast());
        assertEquals("已实名", column(centre.menuList, "trl_item_user_center_menu_title2").get(1));
        assertEquals("张三", account.name);
    }

    /** The page that the game's activity started in ContainerActivity: its title and the URL loaded. */
    String containerPage() {
        Intent intent = shadowOf(sdk.activity).getNextStartedActivityForResult().intent;
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        WebView web = page.findViewById(id("web_webview"));
        TextView title = page.findViewById(id("tv_title_trl"));
        return title.getText() + " " + shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aServerMenuItemOpensItsPage() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        sdk.server.settings.menuItems.add(new String[]{"礼包中心", "/web/menu/gift"});
        UserCenterLayout centre = openCentre();
        tapRow(centre, "礼包中心");
        assertEquals("礼包中心 http://127.0.0.1:18080/web/menu/gift", containerPage());
    }

    @Test
    public void theFloatPopupEntriesOpenTheirPages() throws InterruptedException {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        login();
        FloatMenu menu = FloatMenu.getInstance(sdk.activity);
        String[][] entries = {{"ll_news", "公告中心 http://127.0.0.1:18080/web/sdk_notice/news_list"},
                {"ll_tousu", "投诉反馈 http://127.0.0.1:18080/web/complaint/apply"},
                {"ll_chongzhi", "福利中心 http://127.0.0.1:18080/chat/open_chat"}, {"ll_zhanghuaq", null}};
        for (String[] entry : entries) {
            // a long press on the ball opens the popup beside it
            touch(FloatMenu.getFloatView(menu), MotionEvent.ACTION_DOWN, 10, 10);
            Thread.sleep(300);
            touch(FloatMenu.getFloatView(menu), MotionEvent.ACTION_UP, 10, 10);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(id(entry[0])).performClick();
            assertFalse(popup.isShowing());
            if (entry[1] != null) {
                assertEquals(entry[1], containerPage());
            }
        }
        assertEquals(null, shadowOf(sdk.activity).getNextStartedActivityForResult());
    }

    @Test
    public void deletingAPhoneAccountInThreeStepsThenLogout() {
        account = sdk.server.addAccount("player01", "secret01", "13800138000");
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        tapRow(centre, "账号注销");
        DeleteAccountView step = (DeleteAccountView) centre.currentPage;
        for (int i = 0; i < 2; i++) {
            // each step goes on only with its box ticked
            assertFalse(step.nextButton.isEnabled());
            step.agreeCheckBox.performClick();
            step.nextButton.performClick();
            step = (DeleteAccountView) step.childView;
        }
        assertEquals("账号注销(3)", ((TextView) step.findView("tv_title_trl")).getText().toString());
        step.agreeCheckBox.performClick();
        step.sendCodeView.performClick();
        sdk.waitFor(() -> sdk.server.lastSmsCode("13800138000", "cancel") != null);
        String code = sdk.server.lastSmsCode("13800138000", "cancel");
        type(step.phoneCodeLayout, "12");
        assertFalse(step.nextButton.isEnabled());
        type(step.phoneCodeLayout, code.equals("123456") ? "654321" : "123456");
        step.nextButton.performClick();
        sdk.waitFor(() -> "验证码错误".equals(toast()));
        type(step.phoneCodeLayout, code);
        step.nextButton.performClick();
        sdk.waitFor(() -> sdk.last("logout") != null);
        assertEquals("账号已注销", toast());
        assertEquals("logout " + account.uid, sdk.last("logout"));
        assertEquals(null, sdk.server.account("player01"));
    }

    /** Clicks the view with the id in the newest dialog that holds one. */
    static void clickInDialog(String id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id(id));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingToASubAccountReachesTheHost() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        account.subs.add(new Account.Sub("50099", "小号2"));
        JJYOUSDK.getInstance().Init(sdk.activity, JJYXSDK.getInstance().getSDKParams());
        sdk.waitFor(() -> !JJYXSDK.getInstance().getInitResults().isEmpty());
        new LoginPresenter(null).loginByAccount("player01", "secret01");
        sdk.waitFor(() -> !JJYXSDK.getInstance().getLoginResults().isEmpty());
        UserCenterLayout centre = tapBall();
        tapRow(centre, "子账号管理");
        SubAccountPage page = (SubAccountPage) centre.currentPage;
        assertEquals("[小号1, 小号2]", column(page.listView, "tv_item_big_user_succeed").toString());
        page.listView.getAdapter().getView(1, null, page.listView).findViewById(id("root_view")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定切换小号(小号2)吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(id("tv_msg"))).getText().toString());
        clickInDialog("tv_logout_ok_trl");
        sdk.waitFor(() -> !JJYXSDK.getInstance().getSwitchResults().isEmpty());
        assertEquals("{\"uid\":\"50099\",\"token\":\"" + account.token + "\"}", JJYXSDK.getInstance().getSwitchResults().get(0));
        assertFalse(MainMenuDialog.instance != null && MainMenuDialog.instance.isShowing());
    }

    @Test
    public void addingASubAccount() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        account.subs.add(new Account.Sub("50099", "小号2"));
        UserCenterLayout centre = openCentre();
        tapRow(centre, "子账号管理");
        SubAccountPage page = (SubAccountPage) centre.currentPage;
        page.addButton.performClick();
        AddChildView add = (AddChildView) page.container.getChildAt(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        type(add.childNameLayout, "12345");
        assertFalse(add.addButton.isEnabled());
        type(add.childNameLayout, "12345678901");
        assertFalse(add.addButton.isEnabled());
        type(add.childNameLayout, "战士小号三号");
        sdk.server.answerNext("oauth2/addSacount", 1, "小号数量已达上限");
        add.addButton.performClick();
        sdk.waitFor(() -> "小号数量已达上限".equals(toast()));
        add.addButton.performClick();
        sdk.waitFor(() -> page.subAccounts.size() == 3);
        assertEquals("[小号1, 小号2, 战士小号三号]", column(page.listView, "tv_item_big_user_succeed").toString());
        assertEquals(3, account.subs.size());
        assertEquals(null, add.getParent());
    }

    @Test
    public void loggingOutFromTheUserCentre() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        UserCenterLayout centre = openCentre();
        FloatingBallView ball = FloatMenu.getFloatView(FloatMenu.getInstance(sdk.activity));
        tapRow(centre, "退出登录");
        assertEquals("确定要退出吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(id("tv_msg"))).getText().toString());
        clickInDialog("tv_logout_ok_trl");
        sdk.waitFor(() -> sdk.last("logout") != null);
        assertEquals("logout " + account.uid, sdk.last("logout"));
        assertFalse(ball.isAttachedToWindow());
        assertFalse(MainMenuDialog.instance != null && MainMenuDialog.instance.isShowing());
    }

    /** Selects the main menu's tab as a tap on its row does. */
    static void selectTab(int index) {
        ListView tabs = MainMenuDialog.instance.tabList;
        tabs.performItemClick(tabs.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String loaded(BaseTemplateView page) {
        return shadowOf((WebView) page.findViewById(id("trl_h5_pay_layout_webview"))).getLastLoadedUrl();
    }

    @Test
    public void theChatBallOpensTheWelfarePageAndTheTabsTheirPages() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        sdk.server.settings.chatUrl = "/chat/open_chat";
        login();
        GameRoleData role = new GameRoleData();
        role.setRole_id("1001");
        PelmevoGamesApi.getInstance().synchroniGameData(role);
        sdk.waitFor(() -> FloatBallManager.getInstance().isAdded());
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(sdk.activity.getWindowManager())).getViews();
        View chatBall = windows.get(windows.size() - 1);
        touch(chatBall, MotionEvent.ACTION_DOWN, 700, 300);
        touch(chatBall, MotionEvent.ACTION_UP, 700, 300);
        MainMenuDialog menu = MainMenuDialog.instance;
        assertEquals(1, menu.selectedIndex);
        assertEquals("http://127.0.0.1:18080/chat/open_chat", loaded(menu.pages[1]));
        selectTab(2);
        assertEquals("http://127.0.0.1:18080/web/complaint/apply", loaded(menu.pages[2]));
        selectTab(3);
        assertEquals("http://127.0.0.1:18080/web/sdk_notice/news_list", loaded(menu.pages[3]));
    }

    @Test
    public void customerServiceEntriesDialCopyOrOpen() {
        account = sdk.server.addAccount("player01", "secret01", null);
        account.fcm = 1;
        openCentre();
        selectTab(4);
        ServiceView page = (ServiceView) MainMenuDialog.instance.pages[4];
        sdk.waitFor(() -> page.items.size() == 3);
        assertEquals(" 客服电话: 4000000000\n 客服QQ: 800000000\n 在线客服: 点击咨询\n",
                ((TextView) page.findView("tv_service_info")).getText().toString());
        ListView list = page.listView;
        // no dialer on the device
        list.getAdapter().getView(0, null, list).findViewById(id("trl_service_layout_name")).performClick();
        sdk.waitFor(() -> "不可用".equals(toast()));
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "phone";
        dialer.activityInfo.name = "Dialer";
        shadowOf(sdk.activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        list.getAdapter().getView(0, null, list).findViewById(id("trl_service_layout_name")).performClick();
        assertEquals(dial.getData(), shadowOf(sdk.activity).getNextStartedActivity().getData());
        list.getAdapter().getView(1, null, list).findViewById(id("trl_service_layout_name")).performClick();
        sdk.waitFor(() -> "复制成功".equals(toast()));
        ClipboardManager clipboard = (ClipboardManager) sdk.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list.getAdapter().getView(2, null, list).findViewById(id("trl_service_layout_name")).performClick();
        Intent open = shadowOf(sdk.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://127.0.0.1:18080/chat/open_chat", open.getAction() + " " + open.getData());
    }
}
