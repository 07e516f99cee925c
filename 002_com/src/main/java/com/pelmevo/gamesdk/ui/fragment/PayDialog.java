/*
 * Checkout screen for an Order passed in the fragment arguments under "Order". initView splits the
 * order's pay methods into visible and hidden lists, preselects the first visible one, renders the
 * rows and fills the amount breakdown. refreshAmounts recomputes the payable sum whenever vouchers
 * or the wallet checkbox change. Pressing pay sends the order id, voucher ids, voucher and wallet
 * amounts and the pay id to PayRequest.requestSign, keeps the returned SignUrl and passes it on to
 * the presenter. A URL delivered through onOrderResult loads in an embedded H5PayView. When that
 * page navigates to a callback URL, or back is pressed after signing, the order status is queried,
 * and the OrderCallback methods report the result and close the activity.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.BaiduReporter;
import com.pelmevo.gamesdk.analytics.GdtHelper;
import com.pelmevo.gamesdk.analytics.OceanEngineReporter;
import com.pelmevo.gamesdk.analytics.TurboAgentHelper;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.callback.OrderCallback;
import com.pelmevo.gamesdk.d.login.PayRequest;
import com.pelmevo.gamesdk.ui.base.BaseDialog;
import com.pelmevo.gamesdk.ui.account.CouponDialog;
import com.pelmevo.gamesdk.ui.account.LogoutDialog;
import com.pelmevo.gamesdk.ui.view.JJTextView;
import com.pelmevo.gamesdk.ui.widget.H5PayView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.DecimalUtils;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayDialog extends BaseFragment implements View.OnClickListener, OrderCallback {

    private Order order;
    PayRequest orderPresenter;
    private H5PayView webView;
    private FrameLayout webContainer;
    private LinearLayout payMethodContainer;
    /**
     * Methods currently drawn; starts with those whose hide flag is 0 and grows by
     * hiddenPayMethods when "show all" is tapped.
     */
    private final List<Order.PayMethod> payMethods = new ArrayList<>();
    private final List<Order.PayMethod> hiddenPayMethods = new ArrayList<>();
    /**
     * Chosen when pay is tapped and read again in onOrder for the analytics pay-type name.
     */
    private Order.PayMethod selectedPayMethod;
    private Order.RebateInfo rebateInfo;
    /**
     * Non-null once a sign request has answered; it changes back-press handling and supplies the
     * callback URLs checked by webViewClient.
     */
    private SignUrl signUrl;
    /**
     * Amounts here are in major units: order fields hold hundredths and are divided by 100 to two
     * decimals, so an amount of 1000 becomes 10.00.
     */
    private double payableAmount;
    private double voucherTotal;
    /**
     * Wallet deduction actually applied, never more than what is left after vouchers; it is sent
     * scaled back by 100.
     */
    private double platmoneyUsed;
    JJTextView payButton;
    TextView voucherText;
    CompoundButton platmoneyCheckBox;
    TextView platmoneyTotal;
    TextView totalAmount;
    TextView orderNum;
    TextView orderAmount;
    TextView orderName;
    TextView platmoneyDeduction;
    View platmoneyLayout;
    View couponRow;
    /**
     * Replaced as a whole by the CouponDialog callback; empty means no voucher is applied.
     */
    private List<Order.VoucherItem> selectedVouchers = new ArrayList<>();
    private TextView payPlatformHint;
    View showAllPayMethod;
    private TextView payHint;

    private boolean hasPendingPay;

    /**
     * Every OrderCallback outcome ends here: the payment web view is released before the host
     * activity is finished.
     */
    private void finishPayment() {
        LogUtils.logInfoIfDebug("PayDialog onDismiss");
        webView.release();

        activity.finish();
    }




    /**
     * Rebuilds every row from scratch on each call, so it is also how selection changes get
     * redrawn.
     */
    private void renderPayMethods() {
        payMethodContainer.removeAllViews();
        LogUtils.logInfoIfDebug("需要显示出来的支付方式个数:", payMethods.size());
        for (int i = 0; i < payMethods.size(); i++) {
            Order.PayMethod payMethod = payMethods.get(i);
            LogUtils.logInfoIfDebug("PayMethod", payMethod.getName());
            View payButton = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "trl_item_pay_method"), null);
            // The tag carries the method to the row's click handler, which has no other reference
            // to the loop variable.
            payButton.setTag(payMethod);

            ImageView icon = (ImageView) payButton.findViewById(ResourceUtil.getViewId(context, "trl_item_pay_method_icon"));
            ImageView ivCheck = (ImageView) payButton.findViewById(ResourceUtil.getViewId(context, "iv_check_trl"));
            TextView tvName = (TextView) payButton.findViewById(ResourceUtil.getViewId(context, "tv_name_trl"));
            TextView tv_tuijian = (TextView) payButton.findViewById(ResourceUtil.getViewId(context, "trl_item_pay_method_tuijian"));
            TextView tv_des = (TextView) payButton.findViewById(ResourceUtil.getViewId(context, "trl_item_pay_method_tv_des_trl"));
            View view_devide1 = payButton.findViewById(ResourceUtil.getViewId(context, "view_devide1"));

            if (TextUtils.isEmpty(payMethod.getNote())) {
                tv_des.setVisibility(View.GONE);
            } else {
                tv_des.setText(payMethod.getNote());
                tv_des.setVisibility(View.VISIBLE);
            }

            // The container was emptied at the top, so its child count is 0 only while the first
            // row is being built; only that row shows the recommended badge.
            tv_tuijian.setVisibility(payMethodContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            // The divider is hidden on the last row so none trails the list.
            if (i == (payMethods.size() - 1)) {
                view_devide1.setVisibility(View.GONE);
            } else {
                view_devide1.setVisibility(View.VISIBLE);
            }
            tvName.setText(payMethod.getName());
            ivCheck.setVisibility(payMethod.isSelect() ? View.VISIBLE : View.GONE);
            LogUtils.logInfoIfDebug(payMethod.getKey() + "************");

            // Sets a built-in icon by key prefix; other keys keep whatever icon the row layout
            // has, unless an icon is supplied below.
            if (payMethod.getKey().startsWith("ali")) {
                icon.setImageResource(ResourceUtil.getDrawableId(context, "ic_zhifubao_trl"));
            } else if (payMethod.getKey().startsWith("wx")) {
                icon.setImageResource(ResourceUtil.getDrawableId(context, "ic_weixin_trl"));
            } else if (payMethod.getKey().startsWith("bank")) {
                icon.setImageResource(ResourceUtil.getDrawableId(context, "ic_yinlian_trl"));
            }


            // The icon is sent as Base64 image data
            if (!TextUtils.isEmpty(payMethod.getIcon())) {
                try {
                    byte[] icon_byte = Base64.decode(payMethod.getIcon(), 3);
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(icon_byte, 0, icon_byte.length);
                    icon.setImageBitmap(decodeByteArray);
                } catch (Exception e) {
                    e.printStackTrace();
                    icon.setImageResource(ResourceUtil.getDrawableId(context, "jjy_icon_def_pay_icon"));
                }
            }
            payMethodContainer.addView(payButton);

            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the flag on every drawn method, marks the tapped one and redraws, so
                    // after a tap exactly one drawn row is checked.
                    for (Order.PayMethod payMethod : payMethods) {
                        payMethod.setSelect(false);
                    }
                    Order.PayMethod currentMethod = (Order.PayMethod) view.getTag();
                    currentMethod.setSelect(true);
                    renderPayMethods();
                }

            });
        }

    }


    @Override
    public String getLayoutName() {
        return "trl_pay_layout";
    }

    /**
     * Releases the web view, then asks the presenter for the order's status; the outcome comes
     * back through the OrderCallback methods.
     */
    public void submitPay() {
        webView.release();
        orderPresenter.queryOrderStatus(order, order.getCpOrder());
    }

    @Override
    public boolean handleBackPress() {
        // After signing, back triggers a status query and returns false instead of using the base
        // handler, so an open payment is checked rather than just abandoned.
        if (signUrl != null) {
            submitPay();
            return false;
        }
        return super.handleBackPress();
    }

    /**
     * Vouchers are applied first and the wallet second. Example: amount 1000 gives 10.00; vouchers
     * of 3.00 leave 7.00; with the box checked and a wallet of 500 (5.00), min(7.00, 5.00) = 5.00
     * is used and 2.00 is shown. With vouchers of 12.00 the sum clamps to 0 and the wallet uses 0.
     */
    public void refreshAmounts() {
        platmoneyLayout.setVisibility(order.getPlatmoney() > 0d ? View.VISIBLE : View.GONE);

        // Reset on every pass; it is overwritten only when the wallet box is checked, so
        // unchecking it shows 0.00 again.
        platmoneyDeduction.setText("钱包抵扣:0.00");
        orderName.setText(order.getItem_name());
        orderNum.setText(order.getOrderid());
        // The displayed order price uses the rebate money when a rebate exists, but the payable
        // sum below always starts from order.getAmount().
        if (rebateInfo != null) {
            orderAmount.setText(String.format("￥%s", DecimalUtils.toTwoDecimalString(DecimalUtils.divideScaled(rebateInfo.getMoney(), 100, 2))));
        } else {
            orderAmount.setText(String.format("￥%s", DecimalUtils.toTwoDecimalString(DecimalUtils.divideScaled(order.getAmount(), 100, 2))));
        }

        platmoneyTotal.setText(String.format("钱包(余额:%s)", DecimalUtils.divideScaled(order.getPlatmoney(), 100, 2)));


        // All three totals are reset on each call, so repeated refreshes never add onto earlier
        // results.
        payableAmount = DecimalUtils.divideScaled(order.getAmount(), 100, 2);
        voucherTotal = 0d;
        platmoneyUsed = 0d;

        // 先减代金券
        if (selectedVouchers.size() == 0) {
            // With nothing selected, the row shows how many vouchers the order offers, but only
            // when the order carries a voucher block.
            if (order.getVoucher() != null) {
                voucherText.setText(String.format("有%s张可用代金券", order.getVoucher().getVoucherlist().size()));
            }
        } else {
            for (Order.VoucherItem voucherItem : selectedVouchers) {
                voucherTotal = DecimalUtils.add2(voucherTotal, voucherItem.getMoney());
            }
            voucherText.setText("已选代金券￥" + DecimalUtils.toTwoDecimalString(voucherTotal));
        }
        payableAmount = DecimalUtils.subtract2(payableAmount, voucherTotal);
        if (payableAmount < 0d) {
            payableAmount = 0d;
        }

        //再减平台币
        if (platmoneyCheckBox.isChecked()) {
            double order_total_amount = DecimalUtils.divideScaled(order.getPlatmoney(), 100, 2);
            platmoneyUsed = Math.min(payableAmount, order_total_amount);
            platmoneyDeduction.setText(String.format("钱包抵扣:%s", DecimalUtils.toTwoDecimalString(platmoneyUsed)));
        }
        Log.d("需要支付的平台币", platmoneyUsed + "");
        // platmoneyUsed is at most payableAmount, so this cannot go below zero.
        payableAmount = payableAmount - platmoneyUsed;

        totalAmount.setText(String.format("￥%s", DecimalUtils.toTwoDecimalString(payableAmount)));
    }


    @Override
    public void onOrder(Order order) {
        SdkCore.getInstance().getSdkListener().onPay(0, order.getCpOrder(), "支付完成");
        // Compared in raw order units, so the purchase event goes to the Ocean Engine reporter
        // only for orders at or above the configured minimum.
        if (order.getAmount() >= SdkCore.getInstance().getConfig().getMinReportAmount()) {
            // Reports success to the game with code 0 and the game's order id, then sends purchase
            // events to the analytics helpers before closing.
            OceanEngineReporter.getInstance().onEventPurchase("pay", order.getItem_name(), order.getItem_id(), 1, selectedPayMethod.getName(), "¥", true, order.getAmount() / 100);
        }
        TurboAgentHelper.getInstance().onPay(order.getAmount() / 100.0);
        BaiduReporter.getInstance().logPurchase(order.getAmount() / 100);

        GdtHelper.getInstance().onPurchase(order.getItem_name(), order.getItem_id(), selectedPayMethod.getName(), order.getAmount());
        finishPayment();
    }

    @Override
    public void onOrderResult(String code, String message) {
        // The code argument is treated as a URL: the hidden web container is shown and the page
        // loaded there.
        webContainer.setVisibility(View.VISIBLE);
        LogUtils.logInfoIfDebug("PAYLoadUrl", code);
        webView.loadUrl(code);
    }

    @Override
    public void notifyOrder(Order order) {
        // Cancellation is reported to the game with code 1 before closing.
        SdkCore.getInstance().getSdkListener().onPay(1, order.getCpOrder(), "支付取消");
        finishPayment();
    }

    @Override
    public void onOrderMessage(String message) {

        // The message is not shown; this outcome only closes the screen.
        finishPayment();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The voucher picker's result replaces the selection. The wallet box is unchecked so the
        // deduction is recomputed against the new voucher total, and refreshAmounts redraws the
        // figures.
        if (id == couponRow.getId()) {
            new CouponDialog(context, order, new PublicBean<List<Order.VoucherItem>>() {
                @Override
                public void onCallback(List<Order.VoucherItem> data) {
                    onVouchersSelected(data);
                }

                public void onVouchersSelected(List<Order.VoucherItem> voucherItems) {
                    selectedVouchers.clear();
                    selectedVouchers.addAll(voucherItems);
                    platmoneyCheckBox.setChecked(false);
                    refreshAmounts();
                }
            }).show();
            return;
        } else if (id == payButton.getId()) {
            // Cleared first so a method picked on an earlier tap cannot carry over; the first
            // selected drawn method wins.
            selectedPayMethod = null;
            for (Order.PayMethod payMethod : payMethods) {
                if (payMethod.isSelect()) {
                    selectedPayMethod = payMethod;
                    break;
                }
            }
            if (selectedPayMethod == null) {
                ToastUtil.showToastOnUiThread("请选择支付方式");
                return;
            }
            // Voucher ids are joined with underscores and the trailing one is removed: ids 12 and
            // 15 give "12_15", and no vouchers give "".
            StringBuilder voucherIds = new StringBuilder();
            for (Order.VoucherItem voucher : selectedVouchers) {
                voucherIds.append(voucher.getVoucherid()).append("_");
            }
            if (voucherIds.length() > 0) {
                voucherIds.deleteCharAt(voucherIds.length() - 1);
            }

            Log.d("订单号:", order.getOrderid());
            Log.d("需要支付的代金券金额:", voucherTotal + "");
            Log.d("需要支付的代金券id:", voucherIds.toString());
            Log.d("需要支付的平台币金额:", platmoneyUsed + "");
            Log.d("支付类型:", selectedPayMethod.getPayid());

            Map<String, String> params = new HashMap<>();
            params.put("orderid", order.getOrderid());
            // Amounts go back to hundredths for the request, so a 3.00 voucher total is sent as
            // 300 scaled by multiplyScaled.
            params.put("cost", String.valueOf(DecimalUtils.multiplyScaled(voucherTotal, 100, 2)));
            params.put("voucher", voucherIds.toString());
            params.put("platmoney", String.valueOf(DecimalUtils.multiplyScaled(platmoneyUsed, 100, 2)));
            params.put("payid", selectedPayMethod.getPayid());

            orderPresenter.requestSign(params, new PublicBean<SignUrl>() {
                @Override
                public void onCallback(SignUrl signUrl) {
                    onSignUrlReceived(signUrl);
                }

                // The SignUrl is stored before handing it on, since the back handler and the URL
                // filter read it later.
                public void onSignUrlReceived(SignUrl signUrl) {
                    try {
                        PayDialog.this.signUrl = signUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderPresenter.handlePayUrl(signUrl);
                }
            });
        } else if (id == showAllPayMethod.getId()) {
            // The button is hidden as the hidden methods are appended, so they can be added only
            // once.
            showAllPayMethod.setVisibility(View.GONE);
            payMethods.addAll(hiddenPayMethods);
            renderPayMethods();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.logInfoIfDebug("-------------横屏-------------");
            rootView.findViewById(ResourceUtil.getViewId(context, "trl_pay_port_layout_title_top")).setVisibility(View.GONE);
        } else {
            LogUtils.logInfoIfDebug("-------------竖屏-------------");
            rootView.findViewById(ResourceUtil.getViewId(context, "trl_pay_port_layout_title_top")).setVisibility(View.VISIBLE);
        }
    }

    WebChromeClient chromeClient = new WebChromeClient() {};
    /**
     * Returns true in every case, so the WebView never follows a navigation by itself. A URL
     * containing any of the callback URLs triggers a status query.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String s = signUrl.getPay().getCallbackurl();
            // callbackurl may list several URLs separated by "|"; for example "a/ok|a/fail" yields
            // two entries, each matched as a substring.
            String[] split = s.split("\\|");
            for (String callbackUrl : split) {
                if (url.contains(callbackUrl)) {
                    LogUtils.logInfoIfDebug("mCallbackurl contains", callbackUrl);
                    submitPay();
                    return true;
                }
            }

            return true;
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Order matters: the presenter needs the order, the web view must exist before any URL
     * arrives, the method lists must be filled before preselection and rendering, and
     * refreshAmounts runs last because it reads the views found above.
     */
    @Override
    public void initView() {
        setTitle("充值中心");
        order = (Order) getArguments().getSerializable("Order");
        orderPresenter = new PayRequest(activity, order, this);

        webContainer = (FrameLayout) rootView.findViewById(ResourceUtil.getViewId(context, "webview_container"));
        couponRow = rootView.findViewById(ResourceUtil.getViewId(context, "rl_coupon_trl"));
        orderNum = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_order_num_trl"));
        orderName = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_order_name_trl"));
        orderAmount = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_order_amount_trl"));
        platmoneyLayout = rootView.findViewById(ResourceUtil.getViewId(context, "rl_platmoney_trl"));
        platmoneyDeduction = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_platmoney_yes_no_trl"));
        platmoneyTotal = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_platmoney_total_trl"));
        platmoneyCheckBox = (CompoundButton) rootView.findViewById(ResourceUtil.getViewId(context, "platmoney_imageview_trl"));

        voucherText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_yes_no_trl"));
        totalAmount = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_total_amount_trl"));
        payButton = (JJTextView) rootView.findViewById(ResourceUtil.getViewId(context, "rl_pay_trl"));
        payPlatformHint = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_pay_pay_platform_seletor_hint"));
        payMethodContainer = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId(context, "trl_item_pay_method_land"));
        showAllPayMethod = rootView.findViewById(ResourceUtil.getViewId(context, "trl_pay_port_layout_show_all_paymethod"));

        webView = new H5PayView(context, 1, chromeClient, webViewClient, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        payButton.setOnClickListener(this);
        // The coupon row is shown and clickable only when the order has a voucher block with
        // enabled set to 1.
        if (order.getVoucher() != null && order.getVoucher().getEnabled() == 1) {
            couponRow.setVisibility(View.VISIBLE);
            couponRow.setOnClickListener(this);
        }
        showAllPayMethod.setOnClickListener(this);

        // Any toggle of the wallet box recomputes the wallet deduction and the total.
        platmoneyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshAmounts();
            }
        });

        List<Order.PayMethod> myPayList = order.getMyPayList();
        LogUtils.logInfoIfDebug("支付方式个数:", myPayList.size());
        for (Order.PayMethod payMethod : myPayList) {
            // Methods with hide 0 are drawn at once; all others wait for the "show all" tap.
            if (payMethod.getHide() == 0) {
                payMethods.add(payMethod);
            } else {
                hiddenPayMethods.add(payMethod);
            }
        }

        rebateInfo = order.getRebate_info();
        // A rebate shows its discount text, its deduction amount (hundredths divided by 100) and a
        // help icon.
        if (rebateInfo != null) {

            View rebateRootView = rootView.findViewById(ResourceUtil.getViewId(context, "trl_rebate_info_root"));
            JJTextView rebateTextView = (JJTextView)
                    rootView.findViewById(ResourceUtil.getViewId(context, "trl_rebate"));
            JJTextView deductionAmountTextView = (JJTextView)
                    rootView.findViewById(ResourceUtil.getViewId(context, "trl_deduction_amount"));
            JJTextView deductionAmountTextViewBottom = (JJTextView)
                    rootView.findViewById(ResourceUtil.getViewId(context, "trl_deduction_amount_bottom"));
            ImageView doubt = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_iv_doubt"));

            rebateTextView.setText(String.format("%s折", rebateInfo.getRebate()));
            deductionAmountTextView.setText(String.format("-¥%s", DecimalUtils.toTwoDecimalString(DecimalUtils.divideScaled(rebateInfo.getDeduction_amount(), 100, 2))));
            deductionAmountTextViewBottom.setText(String.format("已抵扣: ￥%s", DecimalUtils.toTwoDecimalString(DecimalUtils.divideScaled(rebateInfo.getDeduction_amount(), 100, 2))));

            doubt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A LogoutDialog is reused as an info popup: its message is replaced with the
                    // rebate description, cancel and the divider line are hidden, and OK only
                    // dismisses it.
                    LogoutDialog logoutDialog = new LogoutDialog(context);
                    logoutDialog.setText2(ResourceUtil.getViewId(context, "tv_msg"), rebateInfo.getRebate_desc());
                    logoutDialog.setViewVisibility(ResourceUtil.getViewId(context, "tv_logout_cancel_trl"), View.GONE);
                    logoutDialog.setViewVisibility(ResourceUtil.getViewId(context, "view_line"), View.GONE);
                    logoutDialog.setAnimations(0);
                    logoutDialog.setClickListener(ResourceUtil.getViewId(context, "tv_logout_ok_trl"), new BaseDialog.OnViewClickCallback() {
                        @Override
                        public void onClick2(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                    logoutDialog.show2();
                }
            });
            rebateRootView.setVisibility(View.VISIBLE);
            deductionAmountTextViewBottom.setVisibility(View.VISIBLE);
        }
        // The first visible method is preselected; if none is visible, nothing is selected and
        // pressing pay only shows the choose-a-method toast.
        if (payMethods.size() > 0) {
            payMethods.get(0).setSelect(true);
        }

        // The "show all" control appears only when some methods were hidden.
        showAllPayMethod.setVisibility(hiddenPayMethods.size() > 0 ? View.VISIBLE : View.GONE);
        renderPayMethods();

        refreshAmounts();
    }
}
