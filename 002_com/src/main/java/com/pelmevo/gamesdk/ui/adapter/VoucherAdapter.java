/*
 * Shows the vouchers that can be applied to an order as checkable rows and keeps a total label in
 * sync with the checked ones. The selection state lives on the voucher items themselves, and the
 * same list is also handed to the base adapter. One item marked by a sentinel money value acts as
 * the "no voucher" choice and can only be checked on its own. A click on any other row runs a
 * chain of limit checks before it is checked. After each change the total label is recalculated.
 */
package com.pelmevo.gamesdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.adapter.BaseListAdapter;
import com.pelmevo.gamesdk.ui.widget.adapter.ViewHolder;
import com.pelmevo.gamesdk.utils.DecimalUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

public class VoucherAdapter extends BaseListAdapter<Order.VoucherItem> {

    private Order order;
    private TextView totalText;
    private List<Order.VoucherItem> vouchers;

    public VoucherAdapter(Context mContext, int layoutId, Order data, TextView payfeeText, List<Order.VoucherItem> items) {
        super(mContext, layoutId, items);
        this.order = data;
        this.totalText = payfeeText;
        this.vouchers = items;
        // Every item starts unchecked, so the first total shown is calcTotal() of nothing checked,
        // which is zero.
        uncheckAll();
        totalText.setText("￥" + DecimalUtils.toTwoDecimalString(calcTotal()));
    }

    // 统计选择了多少张代金券
    public int countChecked() {
        // Counts every checked item, including the sentinel item if it is checked.
        int count = 0;
        for (Order.VoucherItem item : vouchers) {
            if (item.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public void uncheckAll() {
        for (Order.VoucherItem item : vouchers) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }

    // 根据当前选择的代金券计算总额
    public double calcTotal() {
        // Adds up the money of the checked items with DecimalUtils.add2 rather than plain double
        // addition.
        double total = 0;
        for (Order.VoucherItem item : vouchers) {
            if (item.isChecked()) {
                total = DecimalUtils.add2(total, item.getMoney());
            }
        }
        return total;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, final Order.VoucherItem voucher, final int position) {
        TextView cutText = (TextView) holder.getView(ResourceUtil.getViewId(context, "tv_cut_trl"));
        TextView desText = (TextView) holder.getView(ResourceUtil.getViewId(context, "tv_des_trl"));
        CheckBox chooseBtn = (CheckBox) holder.getView(ResourceUtil.getViewId(context, "cb_chose_trl"));

        // 金额为 -1.49654993E08 的项表示“不使用代金券”
        final double money = voucher.getMoney();
        // A normal voucher shows as "省" plus the raw double value, for example 5.0 gives "省5.0元:".
        cutText.setText(money == -1.49654993E08 ? "不使用代金券" : "省"  + voucher.getMoney() + "元:");
        desText.setText(voucher.getDesc());
        // The checkbox only mirrors the item's flag; the click listener on the whole row is what
        // changes that flag.
        chooseBtn.setChecked(voucher.isChecked());

        // A new listener is set on every bind, so it always acts on the voucher and money that are
        // now shown in this recycled row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A checked row is simply unchecked, whatever its kind, and the total is then
                // recomputed.
                if (voucher.isChecked()) {
                    voucher.setChecked(false);
                } else {
                    // 若点击的是“不使用代金券”，则是唯一选项例外
                    if (money == -1.49654993E08) {
                        // Choosing the sentinel unchecks everything else and fixes the label at
                        // zero without calling calcTotal.
                        for (Order.VoucherItem item : vouchers) {
                            item.setChecked(false);
                        }
                        voucher.setChecked(true);
                        totalText.setText("￥0.00");
                        notifyDataSetChanged();
                        return;
                    }

                    // 取消“不使用代金券”的选中
                    clearInvalid();

                    // 限制最多5张代金券
                    if (countChecked() >= 5) {
                        ToastUtil.showToastOnUiThread("最多选5张，不能再选择了");
                        //后台返回的是分，需转换为元
                    } else if (calcTotal() >= order.getAmount() / 100.0) {
                        ToastUtil.showToastOnUiThread("已经超过订单金额，不能再选择了");
                        //后台返回的是分，需转换为元
                    } else if (voucher.getMoney()>=order.getAmount()/100.0 && countChecked()>0){
                        ToastUtil.showToastOnUiThread("有单张超过订单金额，请重新选择");
                    }else {
                        voucher.setChecked(true);
                    }
                }
                notifyDataSetChanged();
                totalText.setText("￥" + DecimalUtils.toTwoDecimalString(calcTotal()));
            }
        });
    }

    /**
     * Unchecks only the sentinel item and does not notify; the click handler calls
     * notifyDataSetChanged afterwards.
     */
    public void clearInvalid() {
        for (Order.VoucherItem v : vouchers) {
            // “不使用代金券”项取消选中
            if (v.getMoney() == -1.49654993E08) {
                v.setChecked(false);
            }
        }

    }
}
