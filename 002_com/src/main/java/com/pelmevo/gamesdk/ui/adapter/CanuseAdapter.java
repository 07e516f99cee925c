/*
 * Shows voucher items as list rows inflated from a layout found by name, and reuses rows through a
 * holder kept in each row's tag. Each row shows the item's money, name, description and end time.
 * The type passed to the constructor picks one state icon that is used for every row. setVouchers
 * swaps in a new list and asks the list view to redraw.
 */
package com.pelmevo.gamesdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;

public class CanuseAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CanuseCommonBean.VoucherItem> vouchers;
    /**
     * Set once in the constructor: 1 selects the "ic_yishiyong_trl" icon, 2 the "ic_yiguoqi_trl"
     * icon, and any other value sets no icon.
     */
    private int type;//1:已使用，2：已过期

    public CanuseAdapter(Context context, int type, ArrayList<CanuseCommonBean.VoucherItem> vouchers) {
        this.context = context;
        this.type = type;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        // Gives the same result as size(); the list must not be null, or this method and getView
        // throw.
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CanuseHolder canuseHolder = null;
        // A new row inflates the layout and looks up its five child views once, keeping them in
        // the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_item_canuse_common_layout"), null);
            canuseHolder = new CanuseHolder();

            canuseHolder.priceView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_price_trl"));
            canuseHolder.nameView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_name_trl"));
            canuseHolder.descView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_des_trl"));
            canuseHolder.timeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_time_trl"));
            canuseHolder.stateIcon = (ImageView) convertView.findViewById(ResourceUtil.getViewId(context, "iv_sign_trl"));
            convertView.setTag(canuseHolder);
        } else
            canuseHolder = (CanuseHolder) convertView.getTag();

        // The list view passes positions below getCount(), so get() stays in range as long as the
        // list changes only through setVouchers.
        CanuseCommonBean.VoucherItem item = vouchers.get(position);

        canuseHolder.priceView.setText(item.getMoney());
        canuseHolder.nameView.setText(item.getName());
        canuseHolder.descView.setText(item.getDesc());
        canuseHolder.timeView.setText(item.getEtime());

        // The icon branch depends only on the adapter-wide type, so a recycled row always gets the
        // same icon it had before.
        if (type == 1){
            canuseHolder.stateIcon.setImageResource(ResourceUtil.getDrawableId(context,"ic_yishiyong_trl"));
        }else if(type ==2){
            canuseHolder.stateIcon.setImageResource(ResourceUtil.getDrawableId(context,"ic_yiguoqi_trl"));
        }
        return convertView;
    }

    /**
     * Stores the given list itself rather than a copy, then notifies so every visible row is
     * rebound from it.
     */
    public void setVouchers(ArrayList<CanuseCommonBean.VoucherItem> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so that rebinding only sets text and images.
     */
    static class CanuseHolder {
        TextView nameView, timeView, descView, priceView;
        ImageView stateIcon;
    }
}
