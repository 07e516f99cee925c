/*
 * Shows voucher items in rows inflated from a layout looked up by name at runtime, and one status
 * code shared by the whole adapter decides which stamp image each row carries. The holder pattern
 * caches the five child views in each row's tag, so name lookups run only when a row is first
 * inflated. setVouchers swaps the list and triggers a redraw. The list must not be null, since
 * getCount reads it directly.
 */
package ui.voucher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.ArrayList;

public class CanuseVoucherAdapter extends BaseAdapter {

    public Context context;
    /**
     * Values 1 and 2 select the two stamp drawables in getView; any other value leaves the icon
     * untouched.
     */
    public int status;
    public ArrayList<CanuseCommonBean.VoucherItem> vouchers;


    public CanuseVoucherAdapter(Context context, int status, ArrayList<CanuseCommonBean.VoucherItem> vouchers) {
        this.context = context;
        this.status = status;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.isEmpty() ? 0 : vouchers.size();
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
        CanuseViewHolder holder;
        if (convertView == null) {
            // Layout and view ids are resolved by name through ResourceIds, so these names must
            // exist in the packaged resources or the lookup will not find the views.
            convertView = View.inflate(context, ResourceIds.getLayoutResId(context, "trl_item_canuse_common_layout"), null);
            holder = new CanuseViewHolder();

            holder.priceView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_price_trl"));
            holder.nameView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_name_trl"));
            holder.descView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_des_trl"));
            holder.timeView = convertView.findViewById(ResourceIds.getIdResId(context, "tv_time_trl"));
            holder.icon = convertView.findViewById(ResourceIds.getIdResId(context, "iv_sign_trl"));
            convertView.setTag(holder);
        } else {
            holder = (CanuseViewHolder) convertView.getTag();
        }

        // Text fields are set on every bind, so a recycled row never keeps the previous voucher's
        // text.
        CanuseCommonBean.VoucherItem item = vouchers.get(position);
        holder.priceView.setText(item.getMoney());
        holder.nameView.setText(item.getName());
        holder.descView.setText(item.getDesc());
        holder.timeView.setText(item.getEtime());

        // Only status 1 and 2 set an image; for other values nothing is set, so a recycled row
        // keeps whatever image its layout or an earlier bind gave it.
        if (status == 1) {
            holder.icon.setImageResource(ResourceIds.getDrawableResId(context, "ic_yishiyong_trl"));
        } else if (status == 2) {
            holder.icon.setImageResource(ResourceIds.getDrawableResId(context, "ic_yiguoqi_trl"));
        }

        return convertView;
    }

    public static class CanuseViewHolder {
        public TextView priceView;
        public TextView nameView;
        public TextView descView;
        public TextView timeView;
        public ImageView icon;

    }


    public void setVouchers(ArrayList<CanuseCommonBean.VoucherItem> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }
}
