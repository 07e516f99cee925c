/*
 * Drives payment through the SDK's public pay call and the host plugin's onPay, using the backend
 * server and main looper that SdkTestRule prepares. Each test logs a player in and lets pay() open
 * the PayDialog. It then clicks the sheet's views by id name and checks three things: the text
 * shown, the parameters the server received on payment/pay, and what the game's listener or the
 * host's JJYXSDK recorded. The private helpers at the end wrap the repeated steps: opening the
 * sheet for a 6 yuan cp order, reading a dialog's text, reading the newest tip window, and finding
 * a view in a ContainerActivity.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvaTix.plugins.JJYOUSDK;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.bean.PayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.open.bean.PayData;
import com.pelmevo.gamesdk.utils.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.ContainerActivity;
import dialogs.AutonymDialog;
import dialogs.CenterDialog;
import dialogs.CouponDialog;
import dialogs.PayDialog;

/** The game or the host pays; the pay sheet, its methods and what the game hears. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    /**
     * The rule resets the SDK's static state, builds the game activity and starts the server
     * before each test, and stops the server after it, so no test sees another's orders or
     * dialogs.
     */
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void anH5PaymentThatTheServerMarksPaidReachesTheGame() throws Exception {
        sdk.login("payer1", "pass123");
        // A rebate of 9.5 on the 6 yuan order gives 6 × 9.5 / 10 = 5.70, the total asserted just
        // below.
        sdk.server.settings.rebate = 9.5;
        PayDialog sheet = pay("cp1");
        assertEquals(sdk.server.lastOrderId(), text(sheet, "tv_order_num_trl"));
        assertEquals("￥5.70", text(sheet, "tv_total_amount_trl"));
        // The question mark opens a message dialog with the discount text; its OK button must
        // close it before the method row can be clicked.
        sdk.click(sheet, "trl_iv_doubt");
        assertEquals("本单享9.5折优惠", text(ShadowDialog.getLatestDialog(), "tv_msg"));
        sdk.click(ShadowDialog.getLatestDialog(), "tv_logout_ok_trl");
        LinearLayout methods = sdk.view(sheet, "trl_item_pay_method_land");
        // The second child of the method row is chosen; the final assertion expects the pay
        // request to carry payid "wx" for it.
        ShadowView.clickOn(methods.getChildAt(1));
        sdk.click(sheet, "rl_pay_trl");
        WebView web = sdk.view(sheet, "trl_h5_pay_layout_webview");
        // The H5 page is loaded asynchronously, so the test waits until the WebView has a URL
        // before reading it.
        sdk.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page's "done" link, followed as the WebView would follow it once the player paid.
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        // The page is fetched from the server and its done link pulled out; the href may be
        // relative, so it is resolved against the page URL when followed.
        Matcher done = Pattern.compile("id=\"done\" href=\"([^\"]+)\"")
                .matcher(new Scanner(page.openStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue(done.find());
        // The server marks the order paid before the link is followed, so whatever the SDK checks
        // after the redirect finds the order paid.
        sdk.server.markPaid(sdk.server.lastOrderId());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(page, done.group(1)).toString());
        // The pay result reaches the listener on another thread, hence the wait before the
        // assertions.
        sdk.waitFor(() -> sdk.last("pay") != null);
        assertEquals("pay 0 cp1 支付完成", sdk.last("pay"));
        // tip() advances the looper 500 ms first, because the bottom tip only appears after that
        // delay.
        assertEquals("支付成功", tip());
        assertEquals("wx", sdk.server.lastParams("payment/pay").get("payid"));
    }

    @Test
    public void theHostHearsOfAnAlipayPaymentLeftUnpaid() {
        sdk.login("payer2", "pass123");
        Host.init(sdk); // the host's plugin: re-inits the SDK with its own listener
        // an Alipay app on the device, so the stand-in PayTask is asked (it answers unpaid)
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "Pay");
        // A VIEW filter for the alipays scheme on that component lets the package manager resolve
        // alipays: intents, so the SDK takes the Alipay path.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(sdk.activity.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(sdk.activity.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        PayParams params = new PayParams();
        params.setOrderID("cp2");
        params.setCporderID("host-2");
        params.setPrice(6);
        params.setProductId("gold60");
        params.setProductName("60元宝");
        params.setServerId("s1");
        params.setRoleId("r1");
        params.setRoleName("勇士");
        params.setExtension("");
        // The host's pay goes through JJYOUSDK, so the outcome is read from JJYXSDK's recorded pay
        // results, not from the game listener's events.
        JJYOUSDK.getInstance().onPay(sdk.activity, params);
        sdk.waitFor(() -> sdk.dialog(PayDialog.class) != null);
        sdk.click(sdk.dialog(PayDialog.class), "rl_pay_trl");
        sdk.waitFor(() -> !JJYXSDK.getInstance().getPayResults().isEmpty());
        PayResult result = JJYXSDK.getInstance().getPayResults().get(0);
        // The test expects code -103 together with the host's own order id "host-2", not the SDK's
        // cp order "cp2".
        assertEquals(-103, result.getCode());
        assertEquals("host-2", result.getOrderID());
        // The order info passed to PayTask must name the server's created order as out_trade_no.
        assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=" + sdk.server.lastOrderId()));
    }

    @Test
    public void vouchersThatCoverTheOrderPayItAtOnce() {
        sdk.login("payer3", "pass123");
        // A 6 yuan voucher exactly covers the 6 yuan order, so choosing it brings the total to
        // 0.00.
        String voucher = sdk.server.giveVoucher("payer3", 6, "六元券").voucherid;
        PayDialog sheet = pay("cp3");
        assertEquals("有1张可用代金券", text(sheet, "tv_yes_no_trl"));
        sdk.click(sheet, "rl_coupon_trl");
        CouponDialog coupons = sdk.dialog(CouponDialog.class);
        ListView list = sdk.view(coupons, "lv_chose_trl");
        ShadowView.clickOn(list.getChildAt(0));
        sdk.click(coupons, "bt_commit_trl");
        assertEquals("￥0.00", text(sheet, "tv_total_amount_trl"));
        // The coupon list is reopened with the voucher applied, where it shows 0.00; the first row
        // is chosen and committed again before paying.
        sdk.click(sheet, "rl_coupon_trl");
        coupons = sdk.dialog(CouponDialog.class);
        assertEquals("￥0.00", text(coupons, "tv_coupon_amount_trl"));
        ShadowView.clickOn(((ListView) sdk.view(coupons, "lv_chose_trl")).getChildAt(0));
        sdk.click(coupons, "bt_commit_trl");
        // With nothing left to pay, the click completes at once: the game hears code 0, and the
        // server received the voucher id.
        sdk.click(sheet, "rl_pay_trl");
        sdk.waitFor(() -> sdk.last("pay") != null);
        assertEquals("pay 0 cp3 支付完成", sdk.last("pay"));
        assertEquals(voucher, sdk.server.lastParams("payment/pay").get("voucher"));
    }

    @Test
    public void refusedOrdersAndUnchosenMethodsTellTheGameNothing() {
        // Init alone, with no login, must make pay stop at the login toast.
        sdk.init();
        PelmevoGamesApi.getInstance().pay(payData("cp4"));
        sdk.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        sdk.login("payer4", "pass123");
        // The next payment/create answers code 500, and the toast shows the server's message
        // followed by the code in brackets.
        sdk.server.answerNext("payment/create", 500, "下单失败");
        PelmevoGamesApi.getInstance().pay(payData("cp4"));
        sdk.waitFor(() -> "下单失败(500)".equals(ShadowToast.getTextOfLatestToast()));

        // When binding is required, pay shows the real-name prompt instead of the sheet; its card
        // button replaces the prompt with the CenterDialog.
        sdk.server.settings.payNeedsBinding = true;
        PelmevoGamesApi.getInstance().pay(payData("cp4"));
        sdk.waitFor(() -> sdk.dialog(AutonymDialog.class) != null);
        AutonymDialog prompt = sdk.dialog(AutonymDialog.class);
        assertEquals(sdk.server.settings.payBindingMsg, text(prompt, "trl_autonym_layout_tv_tips"));
        sdk.click(prompt, "tv_autonym_card");
        assertNotNull(sdk.dialog(CenterDialog.class));
        assertNull(sdk.dialog(AutonymDialog.class));

        sdk.server.settings.payNeedsBinding = false;
        // Hiding every pay method leaves nothing selected, so clicking pay only toasts a request
        // to choose a method.
        for (Map<String, Object> method : sdk.server.settings.paylist.values()) {
            method.put("hide", 1);
        }
        PayDialog sheet = pay("cp4");
        sdk.click(sheet, "rl_pay_trl");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        sdk.click(sheet, "rl_back_jjyx");
        // The sheet closes after its animation, so the looper is advanced by ANIM_DURATION before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PayDialog.ANIM_DURATION));
        assertFalse(sheet.isShowing());
        // Refusals, the unchosen method and closing the sheet all end without a payment/pay
        // request or a pay event for the game.
        assertEquals(0, sdk.server.requests("payment/pay"));
        assertNull(sdk.last("pay"));
    }

    @Test
    public void theContainersPayScreenShowsTheOrderAndItsBackClosesIt() {
        sdk.login("payer5", "pass123");
        Bundle extras = new Bundle();
        extras.putSerializable("Order", pay("cp5").order);
        // launch only records the intent in Robolectric, so the activity is built from the next
        // started intent to run the screen.
        ContainerActivity.launch(sdk.activity, 22, extras);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(sdk.activity).getNextStartedActivity()).setup().get();
        assertEquals(sdk.server.lastOrderId(), this.<TextView>view(screen, "tv_order_num_trl").getText().toString());
        assertEquals("￥6.00", this.<TextView>view(screen, "tv_total_amount_trl").getText().toString());
        // The container's method row holds two children, one per pay method the server lists.
        assertEquals(2, this.<LinearLayout>view(screen, "trl_item_pay_method_land").getChildCount());
        ShadowView.clickOn(view(screen, "rl_back_jjyx"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderWithoutVoucherInfoStillOpensBothPayScreens() {
        sdk.login("payer6", "pass123");
        Order order = pay("cp6").order;
        // A null voucher must not stop either the dialog or the container screen from building;
        // both still show the order.
        order.setVoucher(null);
        assertEquals(sdk.server.lastOrderId(), text(new PayDialog(sdk.activity, order), "tv_order_num_trl"));
        Bundle extras = new Bundle();
        extras.putSerializable("Order", order);
        ContainerActivity.launch(sdk.activity, 22, extras);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(sdk.activity).getNextStartedActivity()).setup().get();
        assertEquals("￥6.00", this.<TextView>view(screen, "tv_total_amount_trl").getText().toString());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(ContainerActivity screen, String id) {
        return (V) screen.findViewById(ResourceIds.getIdResId(screen, id));
    }

    /** The game pays 6 yuan for the cp order and the pay sheet opens. */
    private PayDialog pay(String cporder) {
        // The order is created on the server before the sheet opens, so the helper waits for the
        // dialog rather than reading it at once.
        PelmevoGamesApi.getInstance().pay(payData(cporder));
        sdk.waitFor(() -> sdk.dialog(PayDialog.class) != null);
        return sdk.dialog(PayDialog.class);
    }

    private static PayData payData(String cporder) {
        PayData data = new PayData();
        data.setCporder(cporder);
        // The amount is the string "6"; every order here is 6 yuan of gold60 for role r1 on server
        // s1.
        data.setAmount("6");
        data.setItem_id("gold60");
        data.setItem_name("60元宝");
        data.setSid("s1");
        data.setRole_id("r1");
        data.setRole_name("勇士");
        data.setExtra("");
        return data;
    }

    /** The text of the newest tip window (the bottom tip shows 500 ms after it is asked for). */
    private String tip() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowWindowManagerImpl windows = Shadow.extract(sdk.activity.getSystemService(Context.WINDOW_SERVICE));
        String text = null;
        // Every window on screen is searched, and the last one holding the tip's text view wins,
        // so a newer tip replaces an older one.
        for (View window : windows.getViews()) {
            TextView tip = window.findViewById(ResourceIds.getIdResId(sdk.activity, "tv_tophint_name_trl"));
            text = tip == null ? text : tip.getText().toString();
        }
        return text;
    }

    private String text(android.app.Dialog dialog, String id) {
        // SdkTestRule.view fails the test when the id is not in the dialog, so this never returns
        // text from a missing view.
        return ((TextView) sdk.view(dialog, id)).getText().toString();
    }
}
