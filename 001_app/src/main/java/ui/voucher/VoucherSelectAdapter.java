/*
 * Drives a selectable voucher list for an order. Each row shows a voucher's savings and
 * description with a checkbox, and tapping a row toggles its checked flag under selection rules.
 * After each change the sum of checked voucher money is written to an external total TextView. The
 * checked state lives on the voucher items themselves, shared with any holder of the same list,
 * and getCheckedCount and getCheckedTotal recompute from it on each call.
 */
package ui.voucher;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.utils.MoneyMath;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.List;

import app.h5pay.ToastUtil;
import app.adapter.CommonAdapter;
import app.adapter.ViewHolder;

public class VoucherSelectAdapter extends CommonAdapter<Order.VoucherItem> {
    public Order order;
    public TextView totalView;
    public List<Order.VoucherItem> vouchers;

    public VoucherSelectAdapter(Context context, int layoutId, Order order, TextView totalView, List<Order.VoucherItem> datas) {
        super(context, layoutId, datas);
        this.order = order;
        this.totalView = totalView;
        this.vouchers = datas;


        // Clears any checked flags carried over from earlier use, so the total written below
        // starts at zero.
        resetChecked();

        //默认初始化
        totalView.setText("￥" + MoneyMath.formatTwoDecimals(getCheckedTotal()));

    }

    public int getCheckedCount() {
        int count = 0;
        for (Order.VoucherItem voucher : vouchers) {
            if (voucher.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public void resetChecked() {
        for (Order.VoucherItem voucher : vouchers) {
            voucher.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public double getCheckedTotal() {
        double money = 0;
        for (Order.VoucherItem voucher : vouchers) {
            if (voucher.isChecked()) {
                money = MoneyMath.add(money, voucher.getMoney());
            }
        }
        return money;
    }

    @Override
    public void convert(ViewHolder holder, Order.VoucherItem item, int position) {
        TextView cutView = holder.getView(ResourceIds.getIdResId(context, "tv_cut_trl"));
        TextView desView = holder.getView(ResourceIds.getIdResId(context, "tv_des_trl"));
        CheckBox cbChose = holder.getView(ResourceIds.getIdResId(context, "cb_chose_trl"));

        final double money = item.getMoney();

        // An item whose money equals -149654993 gets a fixed label instead of a savings amount.
        cutView.setText(money == -149654993 ? "不使用代金券" : "省" + item.getMoney() + "元:");
        desView.setText(item.getDesc());
        cbChose.setChecked(item.isChecked());


        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking needs no rule checks; it falls through to the redraw and total update
                // below.
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    // Choosing the special item is exclusive: it clears every other selection and
                    // shows a zero total, and it returns early so the rules below never apply to
                    // it.
                    if (money == -149654993) {
                        for (Order.VoucherItem voucher : vouchers) {
                            voucher.setChecked(false);
                        }
                        item.setChecked(true);
                        totalView.setText("￥" + "0.00");
                        notifyDataSetChanged();
                        return;
                    }

                    // Picking a normal voucher first clears the special item, so that item never
                    // counts toward the limit of five or toward the checked total.
                    uncheckPlaceholder();


                    if (getCheckedCount() >= 5) {//是否达到最多
                        String msg = "最多选5张，不能再选择了";
                        ToastUtil.showToast(msg);
                    } else if (getCheckedTotal() >= order.getAmount() / 100.0) {//是否超过订单金额
                        String msg = "已经超过订单金额，不能再选择了";
                        ToastUtil.showToast(msg);
                    } else {


                        // A single voucher worth at least the order amount may be checked only
                        // when nothing else is checked. With an amount of 5000, a 60 voucher is
                        // accepted alone but refused once another voucher is checked.
                        if (item.getMoney() >= order.getAmount() / 100.0 && getCheckedCount() > 0) {//单张是否超过订单金额
                            String msg = "有单张超过订单金额，请重新选择";
                            ToastUtil.showToast(msg);
                        } else {
                            item.setChecked(true);
                        }
                    }
                }
                notifyDataSetChanged();
                // Runs after every outcome except the special-item branch, refusals included, so
                // the rows and the total match the current flags.
                totalView.setText("￥" + MoneyMath.formatTwoDecimals(getCheckedTotal()));
            }
        });

    }


    /**
     * Clears the checked flag on each item with the special money value, without redrawing; the
     * caller handles the refresh.
     */
    public void uncheckPlaceholder() {
        for (Order.VoucherItem voucher : vouchers) {
            if (voucher.getMoney() == -149654993) {
                voucher.setChecked(false);
            }
        }
    }


}
