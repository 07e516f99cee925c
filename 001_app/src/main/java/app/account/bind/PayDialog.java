/*
 * Checkout screen for an Order passed in the fragment arguments under "Order". It shows the
 * amounts and lets the user pick vouchers, a wallet deduction and a pay method, then asks
 * PayHandler for a signed pay URL that is loaded in an embedded PayWebView. PayHandler answers
 * through the PaymentCallback methods here: onPayResult loads the URL, onOrderStatus reports
 * success to the SDK listener and to tracking, and onPayCancelled and onFail close the host
 * activity. When the page reaches a callback URL, or back is pressed once a sign URL exists,
 * finishPayment asks for the order status. Order amounts are in cents, are shown in yuan with two
 * decimals, and are turned back into cents for the request.
 */
package app.account.bind;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.ui.view.JJTextView;
import com.pelmevo.gamesdk.utils.MoneyMath;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.PayHandler;
import app.callback.PaymentCallback;
import app.h5pay.PayWebView;
import app.h5pay.ToastUtil;
import app.ui.BaseDialog;
import dialogs.CouponDialog;
import dialogs.LogoutDialog;
import sdk.thirdparty.ByteDanceInfo;
import sdk.thirdparty.CountTracker;
import sdk.thirdparty.GdtManager;
import sdk.thirdparty.TurboManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayDialog extends BaseFragment implements View.OnClickListener, PaymentCallback {
    /**
     * Set on each pay tap; onOrderStatus later reads its name for the purchase reports.
     */
    private Order.PayMethod mPayMethod;
    private CompoundButton mBaoSwitchView;
    /**
     * Sum of the selected vouchers in yuan; it is sent as "cost" after being scaled by 100.
     */
    private double mVoucherTotal;
    private TextView mAmountView;
    private TextView mTotalAmountView;
    private TextView mAccountView;
    private TextView mOrderView;
    private JJTextView mPayView;
    private TextView mVoucherInfoView;
    private TextView mBaoInfoView;
    private View mCouponLayout;
    private View mBaoLayout;
    private Order mOrder;
    /**
     * Replaced as a whole by the CouponDialog callback and read by updateAmounts and the pay
     * request.
     */
    private List<Order.VoucherItem> mSelectVouchers = new ArrayList<>();
    /**
     * Yuan still to pay after vouchers and wallet; recomputed from scratch in every updateAmounts
     * call.
     */
    private double mRemains;
    private TextView mBaoTotalView;
    private PayHandler mPresenter;
    /**
     * Wallet deduction in yuan; it stays 0 unless the wallet switch is checked.
     */
    private double mBaoDeduct;
    private LinearLayout mCfgExpandableLl;
    private View mShowAllPayMethods;
    /**
     * Rows currently drawn (hide == 0); the hidden methods from the next list are appended when
     * the user asks for all methods.
     */
    private final List<Order.PayMethod> mDisplayPayMethodList = new ArrayList<>();
    private final List<Order.PayMethod> mCacheDisplayPayMethodList = new ArrayList<>();
    /**
     * Non-null once a sign URL has been returned; from then on the WebViewClient reads its
     * callback URLs and a back press queries the order status.
     */
    private SignUrl mSignUrl;
    private FrameLayout mLayoutWebView;
    private PayWebView mPayWeb;
    private Order.RebateInfo mRebateInfo;
    private WebChromeClient mWebChromeClient = new WebChromeClient();
    /**
     * The callback URL field may hold several patterns joined by '|'; "a|b" is split into "a" and
     * "b", and a page URL containing either one ends the payment. It reads mSignUrl, which the pay
     * click sets before the URL is loaded. True is returned on both paths, so the WebView itself
     * loads none of these URLs.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String mCallbackurl = mSignUrl.getPay().getCallbackurl();
            String[] callbackurls = mCallbackurl.split("\\|");
            for (String callbackPart : callbackurls) {
                if (url.contains(callbackPart)) {
                    Logger.logInfo("mCallbackurl contains", callbackPart);
                    finishPayment();
                    return true;
                }
            }
            return true;
        }
    };
    private TextView mPayMethodsHint;

    /**
     * Rebuilds every row from mDisplayPayMethodList on each call; the selection lives in each
     * PayMethod's select flag, not in the views.
     */
    private void renderPayMethods() {
        mCfgExpandableLl.removeAllViews();
        Logger.logInfo("需要显示出来的支付方式个数:", mDisplayPayMethodList.size());
        for (int i = 0; i < mDisplayPayMethodList.size(); i++) {
            Order.PayMethod payMethod = mDisplayPayMethodList.get(i);
            Logger.logInfo("PayMethod", payMethod.getName());
            View view = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_item_pay_method"), null);

            // The row's tag carries its PayMethod so the shared click handler can find which
            // method was tapped.
            view.setTag(payMethod);
            ImageView ivPayIcon = view.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_icon"));
            ImageView ivCheck = view.findViewById(ResourceIds.getIdResId(context, "iv_check_trl"));
            TextView tvName = view.findViewById(ResourceIds.getIdResId(context, "tv_name_trl"));
            TextView tvRecommended = view.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_tuijian"));
            TextView tvDescription = view.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_tv_des_trl"));
            View view_devide1 = view.findViewById(ResourceIds.getIdResId(context, "view_devide1"));
            if (TextUtils.isEmpty(payMethod.getNote())) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setText(payMethod.getNote());
                tvDescription.setVisibility(View.VISIBLE);
            }
            // A child count of zero means this is the first row, so only the first displayed
            // method gets the recommended label.
            tvRecommended.setVisibility(this.mCfgExpandableLl.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            // The divider is hidden only under the last row.
            if (i == mDisplayPayMethodList.size() - 1) {
                view_devide1.setVisibility(View.GONE);
            } else {
                view_devide1.setVisibility(View.VISIBLE);
            }
            tvName.setText(payMethod.getName());
            ivCheck.setVisibility(payMethod.isSelect() ? View.VISIBLE : View.GONE);
            Logger.logInfo(payMethod.getKey() + "************");
            // The key prefix picks a bundled icon; keys with any other prefix keep the layout's
            // default image.
            if (payMethod.getKey().startsWith("ali")) {
                ivPayIcon.setImageResource(ResourceIds.getDrawableResId(context, "ic_zhifubao_trl"));
            } else if (payMethod.getKey().startsWith("wx")) {
                ivPayIcon.setImageResource(ResourceIds.getDrawableResId(context, "ic_weixin_trl"));
            } else if (payMethod.getKey().startsWith("bank")) {
                ivPayIcon.setImageResource(ResourceIds.getDrawableResId(context, "ic_yinlian_trl"));
            }
            // A server-supplied base64 icon replaces the prefix icon; if decoding throws, the
            // default pay icon is shown instead.
            if (!TextUtils.isEmpty(payMethod.getIcon())) {
                try {
                    byte[] bitmapArray = Base64.decode(payMethod.getIcon(), Base64.NO_PADDING | Base64.NO_WRAP);
                    Bitmap bt = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    ivPayIcon.setImageBitmap(bt);
                } catch (Exception e) {
                    e.printStackTrace();
                    ivPayIcon.setImageResource(ResourceIds.getDrawableResId(context, "jjy_icon_def_pay_icon"));
                }
            }
            mCfgExpandableLl.addView(view);

            // Clears the flag on every displayed method, marks the tapped one and redraws, so at
            // most one displayed method is selected at a time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Order.PayMethod pay : mDisplayPayMethodList) {
                        pay.setSelect(false);
                    }
                    Order.PayMethod payMethodCopy = (Order.PayMethod) v.getTag();
                    payMethodCopy.setSelect(true);
                    renderPayMethods();
                }
            });
        }

    }

    @Override
    public void initView() {
        setupTitleBar("充值中心");

        // The arguments must hold a serialized Order; PayHandler receives this fragment as its
        // PaymentCallback.
        mOrder = (Order) getArguments().getSerializable("Order");
        mPresenter = new PayHandler(hostActivity, mOrder, this);

        mLayoutWebView = rootView.findViewById(ResourceIds.getIdResId(context, "webview_container"));
        mCouponLayout = rootView.findViewById(ResourceIds.getIdResId(context, "rl_coupon_trl"));
        mOrderView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_order_num_trl"));
        mAccountView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_order_name_trl"));
        mAmountView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_order_amount_trl"));
        mBaoLayout = rootView.findViewById(ResourceIds.getIdResId(context, "rl_platmoney_trl"));
        mBaoInfoView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_platmoney_yes_no_trl"));
        mBaoTotalView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_platmoney_total_trl"));
        mBaoSwitchView = rootView.findViewById(ResourceIds.getIdResId(context, "platmoney_imageview_trl"));
        mVoucherInfoView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_yes_no_trl"));
        mTotalAmountView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_total_amount_trl"));
        mPayView = rootView.findViewById(ResourceIds.getIdResId(context, "rl_pay_trl"));
        mPayMethodsHint = rootView.findViewById(ResourceIds.getIdResId(context, "tv_pay_pay_platform_seletor_hint"));
        mCfgExpandableLl = rootView.findViewById(ResourceIds.getIdResId(context, "trl_item_pay_method_land"));
        mShowAllPayMethods = rootView.findViewById(ResourceIds.getIdResId(context, "trl_pay_port_layout_show_all_paymethod"));
        // A single web view is made once and kept for the screen's life; its container is made
        // visible in onPayResult.
        mPayWeb = new PayWebView(context, 1, mWebChromeClient, mWebViewClient, null);
        mLayoutWebView.addView(mPayWeb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        mPayView.setOnClickListener(this);
        // The coupon row is shown and made clickable only when the order's voucher info exists and
        // its enabled flag is 1.
        if (mOrder.getVoucher() != null && mOrder.getVoucher().getEnabled() == 1) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponLayout.setOnClickListener(this);
        }
        mShowAllPayMethods.setOnClickListener(this);

        // Toggling the wallet switch recalculates every amount.
        mBaoSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateAmounts();
            }
        });
        // Methods with hide == 0 are shown now; the rest wait behind the show-all button.
        List<Order.PayMethod> payMethods = mOrder.getMyPayList();
        Logger.logInfo("支付方式个数:", payMethods.size());
        for (Order.PayMethod payMethod : payMethods) {
            if (payMethod.getHide() == 0) {
                mDisplayPayMethodList.add(payMethod);
            } else {
                mCacheDisplayPayMethodList.add(payMethod);
            }
        }
        //返利
        mRebateInfo = mOrder.getRebate_info();
        if (mRebateInfo != null) {

            View trlRebateInfoRoot = rootView.findViewById(ResourceIds.getIdResId(context, "trl_rebate_info_root"));
            TextView mTxRebate = rootView.findViewById(ResourceIds.getIdResId(context, "trl_rebate"));
            TextView mTxRebateDodeAmount = rootView.findViewById(ResourceIds.getIdResId(context, "trl_deduction_amount"));
            TextView mTxRebateDodeAmountBottom = rootView.findViewById(ResourceIds.getIdResId(context, "trl_deduction_amount_bottom"));
            ImageView ivDoubt = rootView.findViewById(ResourceIds.getIdResId(context, "trl_iv_doubt"));
            mTxRebate.setText(String.format("%s折", mRebateInfo.getRebate()));
            // The deduction is stored in cents, so 1250 is shown as "-¥12.50".
            mTxRebateDodeAmount.setText(String.format("-¥%s", MoneyMath.formatTwoDecimals(MoneyMath.divideScaled(mRebateInfo.getDeduction_amount(), 100, 2))));
            mTxRebateDodeAmountBottom.setText(String.format("已抵扣: ￥%s", MoneyMath.formatTwoDecimals(MoneyMath.divideScaled(mRebateInfo.getDeduction_amount(), 100, 2))));

            ivDoubt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialog.DialogBuilder dialogBuilder = new LogoutDialog(context);
                    dialogBuilder.setText(ResourceIds.getIdResId(context, "tv_msg"), mRebateInfo.getRebate_desc());
                    dialogBuilder.setVisibility(ResourceIds.getIdResId(context, "tv_logout_cancel_trl"), View.GONE);
                    dialogBuilder.setVisibility(ResourceIds.getIdResId(context, "view_line"), View.GONE);
                    dialogBuilder.setAnimation(0);
                    dialogBuilder.setViewClickListener(ResourceIds.getIdResId(context, "tv_logout_ok_trl"), new BaseDialog.ViewClickCallback() {
                        @Override
                        public void onClick(Dialog dialog, View v1) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
            });

            trlRebateInfoRoot.setVisibility(View.VISIBLE);
            mTxRebateDodeAmountBottom.setVisibility(View.VISIBLE);
        }
        // The first visible method is preselected before the first render so its check mark is
        // drawn.
        if (mDisplayPayMethodList.size() > 0) {
            mDisplayPayMethodList.get(0).setSelect(true);//默认选中
        }

        if (mCacheDisplayPayMethodList.size() > 0) {
            mShowAllPayMethods.setVisibility(View.VISIBLE);
        } else {
            mShowAllPayMethods.setVisibility(View.GONE);
        }

        // Render first, then fill in the amounts; both read state prepared above.
        renderPayMethods();
        updateAmounts();
    }


    @Override
    public void onFail(String error) {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCouponLayout.getId()) {
            // A new voucher choice replaces the old one and unchecks the wallet switch. Unchecking
            // a checked switch already triggers a recalculation, and the explicit call covers the
            // case where it was already off.
            new CouponDialog(context, mOrder, new PublicBean<List<Order.VoucherItem>>() {
                @Override
                public void onCallback(List<Order.VoucherItem> voucherItems) {
                    mSelectVouchers.clear();
                    mSelectVouchers.addAll(voucherItems);
                    mBaoSwitchView.setChecked(false);
                    updateAmounts();
                }
            }).show();
        } else if (v.getId() == mPayView.getId()) {
            // Cleared first so a stale method from an earlier tap is never sent.
            mPayMethod = null;
            for (Order.PayMethod payMethod : mDisplayPayMethodList) {
                if (payMethod.isSelect()) {
                    mPayMethod = payMethod;
                    break;
                }
            }
            if (mPayMethod == null) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            // Voucher ids are joined with '_' and the trailing one is removed: ids 3 and 7 give
            // "3_7", and no vouchers give an empty string.
            StringBuilder builder = new StringBuilder();
            for (Order.VoucherItem item : mSelectVouchers) {
                builder.append(item.getVoucherid()).append("_");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            Log.d("订单号:", mOrder.getOrderid());
            Log.d("需要支付的代金券金额:", String.valueOf(mVoucherTotal));
            Log.d("需要支付的代金券id:", builder.toString());
            Log.d("需要支付的平台币金额:", String.valueOf(mBaoDeduct));
            Log.d("支付类型:", mPayMethod.getPayid());
            //生成payurl
            Map<String, String> params = new HashMap<>();
            params.put("orderid", mOrder.getOrderid());
            // Yuan back to cents, e.g. a 12.5 voucher total becomes 1250 before it is turned into
            // a string.
            params.put("cost", String.valueOf(MoneyMath.multiplyScaled(mVoucherTotal, 100, 2)));
            params.put("voucher", builder.toString());
            params.put("platmoney", String.valueOf(MoneyMath.multiplyScaled(mBaoDeduct, 100, 2)));
            params.put("payid", mPayMethod.getPayid());
            mPresenter.requestSignUrl(params, new PublicBean<SignUrl>() {
                @Override
                public void onCallback(SignUrl signUrl) {
                    try {
                        // The sign URL is stored before handleSignUrl so the WebViewClient and
                        // handleBack can read it once loading starts.
                        mSignUrl = signUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPresenter.handleSignUrl(signUrl);
                }
            });
        } else if (v.getId() == mShowAllPayMethods.getId()) {
            // The button is hidden before the hidden methods are appended, so they are added only
            // once.
            mShowAllPayMethods.setVisibility(View.GONE);
            mDisplayPayMethodList.addAll(mCacheDisplayPayMethodList); //显示隐藏的支付方式
            renderPayMethods();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The top title is hidden in landscape and shown in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.logInfo("-------------横屏-------------");
            rootView.findViewById(ResourceIds.getIdResId(context, "trl_pay_port_layout_title_top")).setVisibility(View.GONE);
        } else {
            Logger.logInfo("-------------竖屏-------------");
            rootView.findViewById(ResourceIds.getIdResId(context, "trl_pay_port_layout_title_top")).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getLayoutName() {
        return "trl_pay_layout";
    }

    @Override
    public boolean handleBack() {
        // Once a sign URL exists, back triggers a status query instead of the base handling and
        // returns false.
        if (mSignUrl != null) {
            finishPayment();
            return false;
        }
        return super.handleBack();
    }

    @Override
    public void onPayCancelled(Order order) {
        // Reports code 1 with the game's order id to the SDK listener, then closes.
        GameSdkImpl.getInstance().getSdkListener().onPay(1, order.getCpOrder(), "支付取消");
        dismissDialog();
    }

    @Override
    public void onOrderStatus(Order order, OrderStatusQueryBean bean) {
        // Reports code 0, then sends the purchase to each tracker. The ByteDance report is sent
        // only when post_back is 1. Amounts are passed as getAmount()/100, /100d or raw, depending
        // on the tracker. mPayMethod comes from the last pay tap.
        GameSdkImpl.getInstance().getSdkListener().onPay(0, order.getCpOrder(), "支付完成");
        if (null != bean && 1 == bean.getPost_back()) {
            ByteDanceInfo.getInstance().report("pay", order.getItem_name(), order.getItem_id(), 1, mPayMethod.getName(), "¥", true, order.getAmount() / 100);
        }
        TurboManager.getInstance().reportPay(order.getAmount() / 100d);
        //计次上报付费
        CountTracker.getInstance().report(order.getAmount() / 100);
        //广点通上报充值
        GdtManager.getInstance().logPurchase(order.getItem_name(),
                order.getItem_id(), mPayMethod.getName(), order.getAmount());
        dismissDialog();
    }

    /**
     * Releases the web view and finishes the host activity, which closes this screen.
     */
    private void dismissDialog() {
        Logger.logInfo("PayDialog onDismiss");
        mPayWeb.destroyView();
        hostActivity.finish();
    }

    /**
     * Tears down the page and asks PayHandler for the order status; the outcome comes back through
     * onOrderStatus, onPayCancelled or onFail.
     */
    public void finishPayment() {
        mPayWeb.destroyView();
        mPresenter.queryOrderStatus(mOrder, mOrder.getCpOrder());
    }

    @Override
    public void onPayResult(String url, String callbackUrl) {
        // The web container is shown only now, when a pay URL exists to load.
        mLayoutWebView.setVisibility(View.VISIBLE);
        Logger.logInfo("PAYLoadUrl", url);
        mPayWeb.loadPayUrl(url);
    }

    /**
     * Recomputes every amount from the order and the current choices. Example: amount 10000 gives
     * 100.00; vouchers of 30 and 20 give 50.00 left; a wallet of 8000 with the switch on deducts
     * min(50, 80) = 50, so the total shows ¥0.00.
     */
    public void updateAmounts() {
        mBaoLayout.setVisibility(mOrder.getPlatmoney() > 0 ? View.VISIBLE : View.GONE);
        // Reset each call; it is overwritten only while the wallet switch is checked.
        mBaoInfoView.setText("钱包抵扣:0.00");

        mAccountView.setText(mOrder.getItem_name());
        mOrderView.setText(mOrder.getOrderid());

        // With rebate info the displayed price comes from the rebate money, but the amount due
        // below still starts from the order amount.
        if (mRebateInfo != null) {
            mAmountView.setText(String.format("￥%s", MoneyMath.formatTwoDecimals(MoneyMath.divideScaled(mRebateInfo.getMoney(), 100, 2))));

        } else {
            mAmountView.setText(String.format("￥%s", MoneyMath.formatTwoDecimals(MoneyMath.divideScaled(mOrder.getAmount(), 100, 2))));
        }

        // The balance is not passed through formatTwoDecimals, unlike the other amounts.
        mBaoTotalView.setText(String.format("钱包(余额:%s)", MoneyMath.divideScaled(mOrder.getPlatmoney(), 100, 2)));

        mRemains = MoneyMath.divideScaled(mOrder.getAmount(), 100, 2);
        mVoucherTotal = 0;
        mBaoDeduct = 0;
        // With no voucher chosen, the row shows how many vouchers are available, if the order
        // carries voucher info.
        if (mSelectVouchers.size() == 0) {
            // getVoucher() may be null when the order has no voucher info; the count is then skipped.
            if (mOrder.getVoucher() != null) {
                this.mVoucherInfoView.setText(String.format("有%s张可用代金券", mOrder.getVoucher().getVoucherlist().size()));
            }
        } else {
            for (Order.VoucherItem item : mSelectVouchers) {
                mVoucherTotal = MoneyMath.add(mVoucherTotal, item.getMoney());
            }
            mVoucherInfoView.setText("已选代金券￥" + MoneyMath.formatTwoDecimals(mVoucherTotal));
        }
        // Vouchers worth more than the remaining amount would make it negative, so it is floored
        // at zero below.
        mRemains = MoneyMath.subtract(mRemains, mVoucherTotal);
        //代金券金额大于支付金额，剩余支付金额为0元
        if (mRemains < 0) {
            mRemains = 0;
        }
        if (mBaoSwitchView.isChecked()) {
            // The wallet can cover at most what is still due after vouchers, and at most its own
            // balance.
            mBaoDeduct = Math.min(mRemains, MoneyMath.divideScaled(mOrder.getPlatmoney(), 100, 2));
            mBaoInfoView.setText(String.format("钱包抵扣:%s", MoneyMath.formatTwoDecimals(mBaoDeduct)));
        }
        Log.d("需要支付的平台币", String.valueOf(mBaoDeduct));
        // Plain double subtraction rather than MoneyMath; this cannot go below zero because
        // mBaoDeduct is at most mRemains.
        mRemains -= mBaoDeduct;
        this.mTotalAmountView.setText(String.format("￥%s", MoneyMath.formatTwoDecimals(mRemains)));

    }

}
