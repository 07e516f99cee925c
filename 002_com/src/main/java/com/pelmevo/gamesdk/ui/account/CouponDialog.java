/*
 * Lets the player pick vouchers for an order. It shows the order amount divided by 100 and lists
 * the order's vouchers plus one placeholder row through VoucherAdapter. On commit it hands the
 * checked vouchers to the result callback. The adapter is given the order and the coupon-amount
 * TextView, and its calcTotal() is compared with the order amount on commit. If the total is
 * larger, a confirmation alert must be accepted before the selection is delivered, and cancelling
 * that alert leaves this dialog open.
 */
package com.pelmevo.gamesdk.ui.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.adapter.VoucherAdapter;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.widget.MyListView;
import com.pelmevo.gamesdk.utils.DecimalUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog2 implements View.OnClickListener {
    /**
     * 选择结果的回调接口
     */
    private PublicBean<List<Order.VoucherItem>> resultCallback;

    TextView orderAmountText;
    TextView couponAmountText; //代金券金额
    MyListView voucherListView;
    Button commitButton;

    VoucherAdapter voucherAdapter;
    ArrayList<Order.VoucherItem> voucherItems;
    private Order order;

    /**
     * Holds the constructor's context, which is used for resource lookups and for building the
     * confirmation alert.
     */
    Context context;

    public CouponDialog(Context context, Order order,
                        PublicBean<List<Order.VoucherItem>> resultCallback) {
        super(context);
        this.setCancelable(false);
        this.context = context;
        this.order = order;
        this.resultCallback = resultCallback;
        setDimAmount(0.6f);
        this.setContentView(this.activity.inflate(ResourceUtil.getLayoutId(context, "trl_coupon_layout"), null));

        orderAmountText = (TextView) this.rootLayout
                .findViewById(ResourceUtil.getViewId(this.context, "tv_order_amount_trl"));
        couponAmountText = (TextView) this.rootLayout
                .findViewById(ResourceUtil.getViewId(this.context, "tv_coupon_amount_trl"));
        voucherListView = (MyListView) this.rootLayout.findViewById(ResourceUtil.getViewId(this.context, "lv_chose_trl"));
        commitButton = (Button) this.rootLayout.findViewById(ResourceUtil.getViewId(this.context, "bt_commit_trl"));

        commitButton.setOnClickListener(this);
        this.setTitleText("选择代金券");

        // The amount is divided by 100 to two decimals, so an order amount of 1250 is shown as
        // ￥12.5.
        orderAmountText.setText("￥" + DecimalUtils.divideScaled(order.getAmount(), 100.0, 2));

        Order.Voucher vouchers = order.getVoucher();

        vouchers.getEnabled();
        voucherItems = vouchers.getVoucherlist();

        // A copy is taken so the placeholder row is added only to the list the adapter shows,
        // while voucherItems keeps just the order's own vouchers.
        ArrayList showList = new ArrayList(voucherItems);
        // 占位条目，提交时按此金额跳过
        showList.add(new Order.VoucherItem(-1.49654993E08));

        // 列表数据
        voucherAdapter = new VoucherAdapter(this.context, ResourceUtil.getLayoutId(this.context, "trl_item_cupon_chose_layout"),
                order, couponAmountText, showList);
        voucherListView.setAdapter(voucherAdapter);

        // The window flag and the decor view's system UI flags are both set so the status bar is
        // hidden while the dialog is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    /**
     * 提交选定的优惠券
     */
    private void submitSelectedVouchers() {
        // The dialog is dismissed first, and then the selection is collected from voucherItems.
        CouponDialog.this.dismiss();
        // The list can be empty when nothing is checked, and the callback still receives it.
        List<Order.VoucherItem> selectedVouchers = new ArrayList<Order.VoucherItem>();
        for (Order.VoucherItem voucherItem : voucherItems) {
            // Only vouchers whose isChecked() is true are kept, and any item whose money equals
            // the placeholder amount is skipped.
            if (voucherItem.isChecked() && voucherItem.getMoney() != -1.49654993E08) {
                selectedVouchers.add(voucherItem);
            }
        }
        resultCallback.onCallback(selectedVouchers);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == commitButton.getId()) {
            // calcTotal() is compared with the order amount after the same divide-by-100 used for
            // display. For example, with an order amount of 1500 the warning appears once
            // calcTotal() exceeds 15.
            if (voucherAdapter.calcTotal() > DecimalUtils.divideScaled(order.getAmount(), 100.0, 2)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示"); //设置提示框title
                builder.setMessage("代金券金额大于订单金额部分不返还"); //设置显示的内容
                // Confirming closes the alert and then submits, which also dismisses the coupon
                // dialog.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  //确定按键响应函数
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//关闭dialog
                        submitSelectedVouchers();
                    }
                });

                // Cancelling closes only the alert, so the player can change the selection and
                // commit again.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { //取消按键响应函数
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();//显示对话框
            } else {
                submitSelectedVouchers();
            }
        }
    }

}
