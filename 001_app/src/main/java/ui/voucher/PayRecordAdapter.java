/*
 * Lists payment order records, one row per item, showing the order id, the creation time, the
 * amount converted to two decimals and a text naming the payment methods the order used. Rows use
 * the holder pattern with child views found by resource name. setRecords replaces the list and
 * redraws.
 */
package ui.voucher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<PayRecord.OrderItem> records;

    public PayRecordAdapter(Context context, ArrayList<PayRecord.OrderItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIds.getLayoutResId(context, "trl_item_record_layout"), null);
            holder = new PayRecordViewHolder();

            holder.orderNumView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_order_num_trl"));
            holder.timeView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_order_time_trl"));
            holder.amountView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_order_amount_trl"));
            holder.payTypeView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_order_paytye_trl"));

            convertView.setTag(holder);
        } else {
            holder = (PayRecordViewHolder) convertView.getTag();
        }
        PayRecord.OrderItem item = records.get(position);
        holder.orderNumView.setText(item.getOrderid());
        holder.timeView.setText(item.getCtime());
        // The stored money is divided by 100 and formatted with exactly two decimals, e.g. 1999
        // becomes 19.99 and 500 becomes 5.00, followed by the unit character.
        double money = item.getMoney() / 100.0;
        DecimalFormat df = new DecimalFormat("0.00");
        String moneyStr = df.format(money);
        holder.amountView.setText(moneyStr + "元");

        // Both amounts arrive as strings and are parsed on every bind; a non-integer string throws
        // NumberFormatException, and the nomal and voucher parts must both be present.
        int nomalAmount = Integer.parseInt(item.getNomal().getAmount());
        int voucherAmount = Integer.parseInt(item.getVoucher().getAmount());
        String nomalPayType = item.getNomal().getPayid();
        String voucherPayType = item.getVoucher().getPayid();

        // Names each method whose amount is positive. With amounts 300 and 200 and pay ids A and
        // B, both ids are joined; with 300 and 0 only A is shown; with 0 and 200 only B is shown.
        if (nomalAmount > 0 && voucherAmount > 0) {
            holder.payTypeView.setText(nomalPayType + "支付+" + voucherPayType + "支付");
        } else if (nomalAmount > 0 && !(voucherAmount > 0)) {
            holder.payTypeView.setText(nomalPayType + "支付");
        } else if ((voucherAmount > 0) && !(nomalAmount > 0)) {
            holder.payTypeView.setText(voucherPayType + "支付");
        } else {
            // Neither amount positive clears the text, so a recycled row shows nothing stale.
            holder.payTypeView.setText("");
        }


        return convertView;
    }


    public static class PayRecordViewHolder {
        public TextView orderNumView;
        public TextView timeView;
        public TextView amountView;
        public TextView payTypeView;
    }

    public void setRecords(ArrayList<PayRecord.OrderItem> records) {
        this.records = records;
        notifyDataSetChanged();
    }
}
