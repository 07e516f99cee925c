/*
 * Binds menu entries to rows of a shared list adapter: the group name goes to the title and the
 * name, parsed as HTML, goes to the subtitle.
 */
package com.pelmevo.gamesdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.widget.adapter.BaseListAdapter;
import com.pelmevo.gamesdk.ui.widget.adapter.ViewHolder;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

public class MenuAdapter extends BaseListAdapter<PublicBean<String>> {

    private List<PublicBean<String>> items;

    public MenuAdapter(Context mContext, int layoutId, List<PublicBean<String>> items) {
        super(mContext, layoutId, items);
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, final PublicBean<String> item, final int position) {
        // Both views are looked up by resource name through the holder for the row passed in by
        // the base adapter.
        TextView title = (TextView) holder.getView(ResourceUtil.getViewId(context, "trl_item_user_center_menu_title"));
        TextView subTitle = (TextView) holder.getView(ResourceUtil.getViewId(context, "trl_item_user_center_menu_title2"));

        title.setText(item.getGroupName());
        // An empty or null name gives an empty subtitle, so Html.fromHtml is never called on null,
        // and a recycled row drops its old text.
        subTitle.setText(TextUtils.isEmpty(item.getName()) ? "" : Html.fromHtml(item.getName()));
    }

}
