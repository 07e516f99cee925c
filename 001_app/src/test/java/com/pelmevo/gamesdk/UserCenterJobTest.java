package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import account.LoginPresenter;
import account.ui.BindAccountView;
import account.ui.BindPhonePage;
import account.ui.CouponLayout;
import account.ui.RechargeRecordPage;
import account.ui.RevisePasswordView;
import account.ui.UserCenterLayout;
import account.ui.VoucherListView;
import app.floatball.FloatMenu;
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
}
