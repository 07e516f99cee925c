/*
 * Shows payment records as list rows, reusing row views through a holder kept in the tag. Each row
 * shows the order id, the creation time, and the amount converted from fen into a two-decimal yuan
 * string. It also shows the payment method, built from the normal and voucher parts of the order
 * depending on which has a positive amount. setRecords swaps the list and redraws.
 */
package com.pelmevo.gamesdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PayRecord.OrderItem> records;

    public RecordAdapter(Context context, ArrayList<PayRecord.OrderItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // Gives the same result as size(); the records list must not be null.
        return records.isEmpty() ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecordHolder holder = null;
        // A new row inflates "trl_item_record_layout" and caches its four text views. Recycled
        // rows read them back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_item_record_layout"), null);
            holder = new RecordHolder();
            holder.orderNumView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_num_trl"));
            holder.timeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_time_trl"));
            holder.amountView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_amount_trl"));
            holder.payTypeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_paytye_trl"));

            convertView.setTag(holder);
        } else
            holder = (RecordHolder) convertView.getTag();

        // The position is below getCount(), so it indexes the current records list.
        PayRecord.OrderItem item = records.get(position);

        holder.orderNumView.setText(item.getOrderid());
        holder.timeView.setText(item.getCtime());
        // 后台传过来的金额精度为分，需要除以100
        double a = (double) item.getMoney() / 100;
        // The "0.00" pattern always keeps two decimals and a leading zero, so 5 fen gives "0.05"
        // and 1999 fen gives "19.99", shown as "19.99元".
        DecimalFormat fnum = new DecimalFormat("0.00");
        String dd = fnum.format(a);
        holder.amountView.setText(dd + "元");

        //记录的支付金额
        int nomalMoney = Integer.parseInt(item.getNomal().getAmount());
        // parseInt throws NumberFormatException on an amount that is null, empty or not an
        // integer. getNomal() and getVoucher() must both return objects.
        int voucherMoney = Integer.parseInt(item.getVoucher().getAmount());
        String nomalType = item.getNomal().getPayid();
        String voucherType = item.getVoucher().getPayid();
        // 拼接支付方式
        if (nomalMoney > 0 && voucherMoney > 0) {
            holder.payTypeView.setText(nomalType + "支付+" + voucherType + "支付");
        } else if (nomalMoney > 0 && voucherMoney <= 0) {
            holder.payTypeView.setText(nomalType + "支付");
        } else if (voucherMoney > 0 && nomalMoney <= 0) {
            holder.payTypeView.setText(voucherType + "支付");
        } else {
            // When neither part is positive the text is cleared, so a recycled row never keeps the
            // payment method of an earlier record.
            holder.payTypeView.setText("");
        }

        return convertView;
    }

    /**
     * Keeps the given list itself and notifies so visible rows are rebound.
     */
    public void setRecords(ArrayList<PayRecord.OrderItem> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's four text views between binds.
     */
    static class RecordHolder {
        TextView orderNumView, timeView, payTypeView, amountView;
    }
}
