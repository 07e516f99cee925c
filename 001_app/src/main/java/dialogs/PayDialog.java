/*
 * Shows an order's payment sheet. It fills in the order details, lets the user pick vouchers, a
 * wallet deduction and a payment method, then asks PayHandler for a signed payment URL and loads
 * it in an embedded PayWebView. updateAmounts recomputes the shown total whenever vouchers or the
 * wallet switch change, and the amounts it leaves in voucherTotal and platformCoinDeduction are
 * what the pay button sends. visibleMethods holds the selectable methods, each with its own select
 * flag, and renderPayMethods rebuilds the list from it after every change. When the web view
 * reaches a callback URL, or back is pressed after a signed URL arrived, the order status is
 * queried, and onOrderStatus reports the purchase and closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.ui.view.JJTextView;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.MoneyMath;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import account.PayHandler;
import app.callback.PaymentCallback;
import app.h5pay.PayWebView;
import app.h5pay.ToastUtil;
import app.ui.BaseDialog;
import app.ui.BaseDialog2;
import sdk.thirdparty.ByteDanceInfo;
import sdk.thirdparty.CountTracker;
import sdk.thirdparty.GdtManager;
import sdk.thirdparty.TurboManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the PaymentCallback events from the PayHandler built in the constructor and handles
 * clicks on the back, pay, coupon and show-all views through one shared onClick.
 */
public class PayDialog extends BaseDialog2 implements View.OnClickListener, PaymentCallback {

    /**
     * Duration in milliseconds shared by the slide-in in show and the slide-out in dismiss.
     */
    public static final int ANIM_DURATION = 300;

    public final Interpolator interpolator = new DecelerateInterpolator();
    public Order order;
    public PayHandler payPresenter;
    public FrameLayout webContainer;
    public View backButton;
    public ScrollView scrollView;
    public View couponLayout;
    public TextView orderNumText;
    public TextView orderNameText;
    public TextView orderAmountText;
    public View platformCoinLayout;
    public TextView platformCoinYesNo;
    public TextView platformCoinTotal;
    public CompoundButton platformCoinSwitch;
    public TextView voucherYesNo;
    public TextView totalAmountText;
    public JJTextView payButton;
    public LinearLayout payMethodContainer;
    public View showAllButton;
    /**
     * Amount still to pay in yuan after vouchers and the wallet deduction, rewritten from scratch
     * on every updateAmounts call.
     */
    public double payableAmount;
    public Order.RebateInfo rebateInfo;
    /**
     * Vouchers chosen in CouponDialog; the list is replaced as a whole on each callback, and its
     * ids are joined for the pay request.
     */
    public final List<Order.VoucherItem> selectedVouchers = new ArrayList<>();
    /**
     * Sum of the selected vouchers' money in yuan, recomputed by updateAmounts and sent multiplied
     * by 100 as "cost".
     */
    public double voucherTotal;
    /**
     * Methods with hide == 0, plus all hidden ones once show-all is pressed; selection is read
     * from this list only.
     */
    public final List<Order.PayMethod> visibleMethods = new ArrayList<>();
    public final List<Order.PayMethod> hiddenMethods = new ArrayList<>();
    public PayWebView payWebView;
    /**
     * Set when the sign-URL request returns; its callback URL list drives the web view
     * interception, and a non-null value makes the back button query the order status instead of
     * simply closing.
     */
    public SignUrl signUrl;
    /**
     * Chosen at pay time and read again in onOrderStatus to name the payment method in the
     * analytics reports.
     */
    public Order.PayMethod selectedMethod;
    /**
     * Wallet amount applied in yuan; it is zero unless the wallet switch is checked when
     * updateAmounts runs.
     */
    public double platformCoinDeduction;
    public WebChromeClient chromeClient = new WebChromeClient() {
    };
    /**
     * Intercepts every navigation in the pay web view. It returns true in all cases, so the view
     * itself never loads a new URL through this path.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String mCallbackurl = signUrl.getPay().getCallbackurl();
            // The callback URL field may hold several fragments separated by '|'. Matching any one
            // of them as a substring of the new URL ends the payment.
            String[] array = mCallbackurl.split("\\|");
            for (String str : array) {
                if (url.contains(str)) {
                    Logger.logInfo("mCallbackurl contains", str);
                    finishPayment();
                    return true;
                }
            }
            // A URL that matches no callback fragment is still reported as handled, so the page
            // does not follow it.
            return true;
        }
    };

    /**
     * Builds the whole sheet from the order. The context is cast to Activity for PayHandler, so it
     * must be one, and the views must be looked up before renderPayMethods and updateAmounts run
     * at the end.
     */
    public PayDialog(Context context, Order order) {
        super(context);
        setCancelable(false);
        //以下设置宽高
        int orientation = context.getResources().getConfiguration().orientation;
// 设定对话框在任何屏幕方向都居中
        setGravity(Gravity.CENTER);
        // In portrait the sheet takes the full screen width and half its height. In landscape it
        // takes half the width and 80% of the height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setWidth(Util.getScreenWidth(this.context));
            setHeight((int) (Util.getScreenHeight(this.context) / 2));
        } else {
            setWidth(Util.getScreenWidth(this.context) / 2);
            setHeight((int) (Util.getScreenHeight(this.context) * 0.8));
        }
        this.order = order;
        rootView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_pay_layout"), null);
        setContentView(rootView);
        payPresenter = new PayHandler((Activity) context, this.order, this);
        webContainer = (FrameLayout) rootView.findViewById(ResourceIds.getIdResId(this.context, "webview_container"));
        backButton = rootView.findViewById(ResourceIds.getIdResId(this.context, "rl_back_jjyx"));
        scrollView = (ScrollView) rootView.findViewById(ResourceIds.getIdResId(this.context, "scrollView"));
        couponLayout = rootView.findViewById(ResourceIds.getIdResId(this.context, "rl_coupon_trl"));
        orderNumText = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_order_num_trl"));
        orderNameText = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_order_name_trl"));
        orderAmountText = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_order_amount_trl"));
        platformCoinLayout = rootView.findViewById(ResourceIds.getIdResId(this.context, "rl_platmoney_trl"));
        platformCoinYesNo = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_platmoney_yes_no_trl"));
        platformCoinTotal = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_platmoney_total_trl"));
        platformCoinSwitch = (CompoundButton) rootView.findViewById(ResourceIds.getIdResId(this.context, "platmoney_imageview_trl"));
        voucherYesNo = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_yes_no_trl"));
        totalAmountText = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_total_amount_trl"));
        payButton = (JJTextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "rl_pay_trl"));
        payMethodContainer = (LinearLayout) rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_item_pay_method_land"));
        showAllButton = rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_pay_port_layout_show_all_paymethod"));
        // The pay web view is created once here and added to the container so that onPayResult
        // only has to show the container and load a URL.
        payWebView = new PayWebView(this.context,1,chromeClient,webViewClient,null);
        webContainer.addView(payWebView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // The coupon row is made visible and clickable only when the order carries a voucher block
        // with enabled == 1. Otherwise its clicks never reach onClick.
        if (this.order.getVoucher() != null && this.order.getVoucher().getEnabled() == 1) {
            couponLayout.setVisibility(View.VISIBLE);
            couponLayout.setOnClickListener(this);
        }
        showAllButton.setOnClickListener(this);
        // Toggling the wallet switch recomputes the totals, so the wallet deduction follows the
        // switch state.
        platformCoinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateAmounts();
            }
        });
        // Splits the payment methods by their hide flag. Hidden ones stay out of the list until
        // the show-all button merges them in.
        List<Order.PayMethod> payList = this.order.getMyPayList();
        Logger.logInfo("支付方式个数:", payList.size());
        for (Order.PayMethod payMethod : payList) {
            if (payMethod.getHide() == 0) {
                visibleMethods.add(payMethod);
            } else {
                hiddenMethods.add(payMethod);
            }
        }
        // A rebate block replaces the shown order amount in updateAmounts and reveals the discount
        // rows. Its deduction is stored in cents, so 1250 is shown as -¥12.50.
        rebateInfo = this.order.getRebate_info();
        if (rebateInfo != null) {
            View rebateInfoContainer = rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_rebate_info_root"));
            TextView rebateText = (JJTextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_rebate"));
            TextView deductionText = (JJTextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_deduction_amount"));
            JJTextView deductionBottomText = (JJTextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_deduction_amount_bottom"));
            View doubtIcon = (ImageView) rootView.findViewById(ResourceIds.getIdResId(this.context, "trl_iv_doubt"));
            rebateText.setText(String.format("%s折", rebateInfo.getRebate()));
            deductionText.setText(String.format("-¥%s", MoneyMath.formatTwoDecimals(
                    MoneyMath.divideScaled(rebateInfo.getDeduction_amount(), 100, 2))));
            deductionBottomText.setText(String.format("已抵扣: ￥%s", MoneyMath.formatTwoDecimals(
                    MoneyMath.divideScaled(rebateInfo.getDeduction_amount(), 100, 2))));
            // The help icon opens a LogoutDialog reused as a one-button message box: cancel and
            // divider are hidden, and OK just dismisses it.
            doubtIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogoutDialog rebateDialog = new LogoutDialog(PayDialog.this.context);
                    rebateDialog.setText(ResourceIds.getIdResId(PayDialog.this.context, "tv_msg"), rebateInfo.getRebate_desc());
                    rebateDialog.setVisibility(ResourceIds.getIdResId(PayDialog.this.context, "tv_logout_cancel_trl"), View.GONE);
                    rebateDialog.setVisibility(ResourceIds.getIdResId(PayDialog.this.context, "view_line"), View.GONE);
                    rebateDialog.setAnimation(0);
                    rebateDialog.setViewClickListener(ResourceIds.getIdResId(PayDialog.this.context, "tv_logout_ok_trl"), new BaseDialog.ViewClickCallback() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                    rebateDialog.show();
                }
            });
            rebateInfoContainer.setVisibility(View.VISIBLE);
            deductionBottomText.setVisibility(View.VISIBLE);
        }
        // Preselects the first visible method, so the pay button works without a tap when at least
        // one method is visible.
        if (visibleMethods.size() > 0) {
            visibleMethods.get(0).setSelect(true);
        }
        // The show-all button appears only when there are hidden methods to reveal.
        showAllButton.setVisibility(hiddenMethods.size() > 0 ? View.VISIBLE : View.GONE);
        renderPayMethods();
        updateAmounts();
    }

    /**
     * Slides the sheet down by its own height and calls the real dismiss only when the animation
     * ends, so the dialog stays open during those 300 ms.
     */
    @Override
    public void dismiss() {
        rootView.animate()
                .translationY(rootView.getHeight())
                .setDuration(ANIM_DURATION)
                .setInterpolator(interpolator)
                .withEndAction(() -> super.dismiss())
                .start();
    }

    /**
     * Tears down the pay page before asking PayHandler for the order status; the answer arrives in
     * onOrderStatus.
     */
    public void finishPayment() {
        payWebView.destroyView();
        payPresenter.queryOrderStatus(order, order.getCpOrder());
    }

    @Override
    public void onFail(String msg) {
        onDismissPay();
    }

    /**
     * Common close path for failure, cancel and completion. It destroys the web view and then
     * starts the animated dismiss.
     */
    public final void onDismissPay() {
        Logger.logInfo("PayDialog onDismiss");
        payWebView.destroyView();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Coupon row: CouponDialog returns the chosen vouchers. The wallet switch is unchecked so
        // that the wallet deduction has to be chosen again against the new remaining amount.
        if (v.getId() == couponLayout.getId()) {
            CouponDialog dialog = new CouponDialog(context, order, new PublicBean<List<Order.VoucherItem>>() {
                @Override
                public void onCallback(List<Order.VoucherItem> data) {
                    selectedVouchers.clear();
                    selectedVouchers.addAll(data);
                    platformCoinSwitch.setChecked(false);
                    updateAmounts();
                }
            });
            dialog.show();
            return;
        }
        // Pay button: takes the first visible method whose select flag is set, and stops with a
        // toast if there is none.
        if (v.getId() == payButton.getId()) {
            selectedMethod = null;
            for (Order.PayMethod method : visibleMethods) {
                if (method.isSelect()) {
                    selectedMethod = method;
                    break;
                }
            }
            if (selectedMethod == null) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            // Joins voucher ids with '_' and removes the trailing separator, so ids 7 and 9 become
            // "7_9" and no vouchers give an empty string.
            StringBuilder sb = new StringBuilder();
            for (Order.VoucherItem item : selectedVouchers) {
                sb.append(item.getVoucherid()).append("_");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            Log.d("订单号:", order.getOrderid());
            Log.d("需要支付的代金券金额:", "" + voucherTotal);
            Log.d("需要支付的代金券id:", sb.toString());
            Log.d("需要支付的平台币金额:", "" + platformCoinDeduction);
            Log.d("支付类型:", selectedMethod.getPayid());
            Map<String, String> map = new HashMap<>();
            map.put("orderid", order.getOrderid());
            // Amounts go to the server in cents, so a voucher total of 3.5 yuan is sent as 350
            // scaled to two decimals.
            map.put("cost", String.valueOf(MoneyMath.multiplyScaled(voucherTotal, 100, 2)));
            map.put("voucher", sb.toString());
            map.put("platmoney", String.valueOf(MoneyMath.multiplyScaled(platformCoinDeduction, 100, 2)));
            map.put("payid", selectedMethod.getPayid());
            // The signed URL is kept for the back button and the callback matching, then handed
            // back to PayHandler to continue the payment.
            payPresenter.requestSignUrl(map, new PublicBean<SignUrl>() {
                @Override
                public void onCallback(SignUrl data) {
                    try {
                        signUrl = data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    payPresenter.handleSignUrl(data);
                }
            });
            return;
        }
        // Show-all moves every hidden method into the visible list once, since the button hides
        // itself, then redraws and scrolls to the newly added rows.
        if (v.getId() == showAllButton.getId()) {
            showAllButton.setVisibility(View.GONE);
            visibleMethods.addAll(hiddenMethods);
            renderPayMethods();
            scrollView.fullScroll(View.FOCUS_DOWN);
            return;
        }
        // Back: once a signed URL exists the payment may already be under way, so the order status
        // is queried; before that the sheet just closes.
        if (v.getId() == backButton.getId()) {
            if (signUrl != null) {
                finishPayment();
            } else {
                onDismissPay();
            }
        }
    }

    /**
     * Recomputes every amount shown from the order, selectedVouchers and the wallet switch.
     * Example: amount 1000 cents gives 10.00; vouchers 3.00 leave 7.00; wallet 500 cents with the
     * switch on deducts min(7.00, 5.00) = 5.00, so ¥2.00 is shown.
     */
    public void updateAmounts() {
        // 显示/隐藏平台币行
        platformCoinLayout.setVisibility(order.getPlatmoney() > 0 ? View.VISIBLE : View.GONE);
        // The wallet label is reset to a zero deduction first and only rewritten below when the
        // switch is checked.
        platformCoinYesNo.setText("钱包抵扣:0.00");
        orderNameText.setText(order.getItem_name());
        orderNumText.setText(order.getOrderid());
        // The displayed order amount prefers the rebate money, while the payable amount below is
        // still computed from the order amount.
        if (rebateInfo != null) {
            orderAmountText.setText(String.format("￥%s", MoneyMath.formatTwoDecimals(
                    MoneyMath.divideScaled(rebateInfo.getMoney(), 100, 2))));
        } else {
            orderAmountText.setText(String.format("￥%s", MoneyMath.formatTwoDecimals(
                    MoneyMath.divideScaled(order.getAmount(), 100, 2))));
        }

        // 钱包余额
        platformCoinTotal.setText(String.format("钱包(余额:%s)", MoneyMath.divideScaled(order.getPlatmoney(), 100, 2)));

        // 计算剩余支付金额(未扣平台币前)
        payableAmount = MoneyMath.divideScaled(order.getAmount(), 100, 2);

        // 计算总的代金券金额 voucherTotal
        voucherTotal = 0;
        // Both totals are reset on each call, so repeated calls never accumulate earlier vouchers
        // or deductions.
        platformCoinDeduction = 0;
        // With no vouchers chosen the label shows how many vouchers the order offers. With some
        // chosen, it shows their summed value.
        if (selectedVouchers.size() == 0) {
            if (order.getVoucher() != null) {
                voucherYesNo.setText(String.format("有%s张可用代金券", order.getVoucher().getVoucherlist().size()));
            }
        } else {
            for (Order.VoucherItem item : selectedVouchers) {
                voucherTotal = MoneyMath.add(voucherTotal, item.getMoney());
            }
            voucherYesNo.setText("已选代金券￥" + MoneyMath.formatTwoDecimals(voucherTotal));
        }
        payableAmount = MoneyMath.subtract(payableAmount, voucherTotal);
        // Vouchers worth more than the remaining amount clamp it to zero rather than leaving a
        // negative total.
        if (payableAmount < 0) {
            payableAmount = 0;
        }

        // 计算平台币抵扣：deductible = min(totalOrder - voucherTotal, platmoney/100)
        if (platformCoinSwitch.isChecked()) {
            // The wallet can cover at most what is left after vouchers and at most its balance,
            // converted from cents to yuan.
            double deductible = Math.min(payableAmount,
                    MoneyMath.divideScaled(order.getPlatmoney(), 100, 2));
            platformCoinDeduction = deductible;
            platformCoinYesNo.setText(String.format("钱包抵扣:%s", MoneyMath.formatTwoDecimals(deductible)));
        }
        Log.d("需要支付的平台币", "" + platformCoinDeduction);
        // This subtraction cannot go below zero, because the deduction was capped at
        // payableAmount.
        payableAmount -= platformCoinDeduction;
        // 更新文本：￥xx.xx
        totalAmountText.setText(String.format("￥%s", MoneyMath.formatTwoDecimals(payableAmount)));
    }

    /**
     * Sets the starting offset inside post so the view has been laid out and getHeight is its real
     * height. The sheet then slides from one height below into place.
     */
    @Override
    public void show() {
        super.show();
        rootView.post(() -> {
            rootView.setTranslationY(rootView.getHeight());
            rootView.animate()
                    .translationY(0)
                    .setDuration(ANIM_DURATION)
                    .setInterpolator(interpolator)
                    .start();
        });
    }

    /**
     * A cancelled payment is reported to the SDK listener with code 1 before the sheet closes.
     */
    @Override
    public void onPayCancelled(Order order) {
        GameSdkImpl.getInstance().getSdkListener().onPay(1, order.getCpOrder(), "支付取消");
        onDismissPay();
    }

    /**
     * Reports success to the SDK listener with code 0, then feeds the analytics reporters and
     * closes.
     */
    @Override
    public void onOrderStatus(Order order, OrderStatusQueryBean status) {
        GameSdkImpl.getInstance().getSdkListener().onPay(0, order.getCpOrder(), "支付完成");
        // The first reporter is called only when the status says post_back == 1. It uses
        // post_money when non-zero, and otherwise the order amount divided by 100.
        if (status == null || status.getPost_back() != 1) {
            // 不上报
        } else {
            if (status.getPost_money() != 0) {
                ByteDanceInfo.getInstance().report("pay",
                        order.getItem_name(), order.getItem_id(), 1,
                        selectedMethod.getName(), "¥",
                        true, status.getPost_money());
            } else {
                ByteDanceInfo.getInstance().report("pay",
                        order.getItem_name(), order.getItem_id(), 1,
                        selectedMethod.getName(), "¥",
                        true, order.getAmount() / 100);
            }
        }
        // These reporters are called on every completed order, whatever the status says.
        TurboManager.getInstance().reportPay(order.getAmount() / 100.0d);
        CountTracker.getInstance().report(order.getAmount() / 100);
        GdtManager.getInstance().logPurchase(
                order.getItem_name(), order.getItem_id(), selectedMethod.getName(),
                order.getAmount());

        onDismissPay();
    }

    /**
     * Shows the web container and loads the pay page there; its navigations are then filtered by
     * webViewClient.
     */
    @Override
    public void onPayResult(String url, String callbackUrl) {
        webContainer.setVisibility(View.VISIBLE);
        Logger.logInfo("PAYLoadUrl", url);
        payWebView.loadPayUrl(url);
    }

    /**
     * Rebuilds the whole method list from visibleMethods. It runs after each selection change, so
     * the checkmarks always reflect the select flags.
     */
    public final void renderPayMethods() {
        payMethodContainer.removeAllViews();
        Logger.logInfo("需要显示出来的支付方式个数:", visibleMethods.size());
        for (int i = 0; i < visibleMethods.size(); i++) {
            Order.PayMethod method = visibleMethods.get(i);
            Logger.logInfo("PayMethod", method.getName());
            View itemView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_item_pay_method"), null);
            itemView.setTag(method);
            ImageView iconImage = (ImageView) itemView.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_icon"));
            ImageView checkImage = (ImageView) itemView.findViewById(ResourceIds.getIdResId(context, "iv_check_trl"));
            TextView nameText = (TextView) itemView.findViewById(ResourceIds.getIdResId(context, "tv_name_trl"));
            View recommendTag = (TextView) itemView.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_tuijian"));
            TextView noteText = (TextView) itemView.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_tv_des_trl"));
            View divider = itemView.findViewById(ResourceIds.getIdResId(context, "view_devide1"));

            if (TextUtils.isEmpty(method.getNote())) {
                noteText.setVisibility(View.GONE);
            } else {
                noteText.setText(method.getNote());
                noteText.setVisibility(View.VISIBLE);
            }
            // The child count is read before this row is added, so only the first row gets the
            // recommend tag.
            recommendTag.setVisibility(payMethodContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            // The last row has no divider below it.
            if (i == visibleMethods.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            nameText.setText(method.getName());
            checkImage.setVisibility(method.isSelect() ? View.VISIBLE : View.GONE);
            Logger.logInfo(method.getKey() + "************");
            // The key prefix chooses a built-in icon. A non-empty Base64 icon from the server,
            // decoded below, replaces it.
            if (method.getKey().startsWith("ali")) {
                iconImage.setImageResource(ResourceIds.getDrawableResId(context, "ic_zhifubao_trl"));
            } else if (method.getKey().startsWith("wx")) {
                iconImage.setImageResource(ResourceIds.getDrawableResId(context, "ic_weixin_trl"));
            } else if (method.getKey().startsWith("bank")) {
                iconImage.setImageResource(ResourceIds.getDrawableResId(context, "ic_yinlian_trl"));
            }
            if (!TextUtils.isEmpty(method.getIcon())) {
                try {
                    // If decoding throws, the default pay icon is used. A key with no known prefix
                    // and no icon keeps the layout's own image.
                    byte[] iconBytes = Base64.decode(method.getIcon(), Base64.NO_PADDING | Base64.NO_WRAP);
                    Bitmap bmp = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                    iconImage.setImageBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    iconImage.setImageResource(ResourceIds.getDrawableResId(context, "jjy_icon_def_pay_icon"));
                }
            }
            payMethodContainer.addView(itemView);
            // Tapping a row clears every select flag, sets the one stored in the row's tag, and
            // redraws. Exactly one visible method stays selected.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Order.PayMethod pm : visibleMethods) {
                        pm.setSelect(false);
                    }
                    ((Order.PayMethod) v.getTag()).setSelect(true);
                    renderPayMethods();
                }
            });
        }
    }
}
