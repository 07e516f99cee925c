/*
 * Lets the user pick vouchers for an order. It shows the order amount, lists the order's vouchers
 * plus one extra trailing item through VoucherSelectAdapter, and passes the checked vouchers to
 * the callback on commit. The adapter tracks the checked total and writes it into the coupon
 * amount label. If that total exceeds the order amount, an alert warns that the excess is not
 * refunded, and only its positive button goes on to submitSelection; otherwise the selection is
 * submitted at once.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PublicBean;
import app.h5pay.NestedListView;
import com.pelmevo.gamesdk.utils.MoneyMath;
import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog2;
import ui.voucher.VoucherSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog2 implements View.OnClickListener {

    public Context context;
    public ArrayList<Order.VoucherItem> vouchers;

    public TextView orderAmountView;
    public TextView couponAmountView;
    public NestedListView listView;
    public Button commitButton;
    public VoucherSelectAdapter adapter;
    public Order order;
    public PublicBean<List<Order.VoucherItem>> callback;

    public CouponDialog(Context context, Order order, PublicBean<List<Order.VoucherItem>> callback) {
        super(context);
        setCancelable(false);
        this.context = context;
        this.order = order;
        this.callback = callback;
        setDimAmount(0.6f);
        setContentView(inflater.inflate(ResourceIds.getLayoutResId(context, "trl_coupon_layout"), null));
        orderAmountView = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_order_amount_trl"));
        couponAmountView = (TextView) rootView.findViewById(ResourceIds.getIdResId(this.context, "tv_coupon_amount_trl"));
        listView = (NestedListView) rootView.findViewById(ResourceIds.getIdResId(this.context, "lv_chose_trl"));
        commitButton = (Button) rootView.findViewById(ResourceIds.getIdResId(this.context, "bt_commit_trl"));
        commitButton.setOnClickListener(this);
        setTitle("选择代金券");
        // The displayed amount and the threshold in onClick both use divideScaled(amount, 100.0,
        // 2), so the adapter's checked total is compared in the same units shown here.
        orderAmountView.setText("￥" + MoneyMath.divideScaled(this.order.getAmount(), 100.0, 2));
        Order.Voucher voucher = this.order.getVoucher();
        voucher.getEnabled();
        vouchers = voucher.getVoucherlist();
        // The copy lets the trailing item be added for the adapter without adding it to vouchers,
        // which submitSelection reads. The items themselves are shared, so checked state set on
        // them through the adapter is seen when submitting.
        ArrayList<Order.VoucherItem> vs = new ArrayList<>(vouchers);
        // 列表末尾的占位项，提交时会被排除
        Order.VoucherItem strs = new Order.VoucherItem(-149654993);
        vs.add(strs);
        adapter = new VoucherSelectAdapter(this.context,
                ResourceIds.getLayoutResId(this.context, "trl_item_cupon_chose_layout"), this.order,
                couponAmountView, vs);
        listView.setAdapter(adapter);
        // Both the window flag and the system UI flags are set so the dialog is laid out and shown
        // full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Dismisses first, then collects the vouchers whose checked flag is set, skipping any whose
     * money equals the placeholder marker. The resulting list, which may be empty, goes to the
     * callback.
     */
    public final void submitSelection() {
        dismiss();
        List<Order.VoucherItem> list = new ArrayList<>();
        for (Order.VoucherItem s : vouchers) {
            if (s.isChecked() && s.getMoney() != -149654993) {
                list.add(s);
            }
        }
        callback.onCallback(list);
    }

    @Override
    public void onClick(View v) {
        // The commit button is the only view registered with this listener.
        if (v.getId() == commitButton.getId()) {
            // 金额大于订单
            if (adapter.getCheckedTotal() > MoneyMath
                    .divideScaled(order.getAmount(), 100.0, 2)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("代金券金额大于订单金额部分不返还");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert closes before submitting. Cancelling it instead leaves this
                        // dialog open for a new choice.
                        dialog.dismiss();
                        submitSelection();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                submitSelection();
            }
        }
    }

}
