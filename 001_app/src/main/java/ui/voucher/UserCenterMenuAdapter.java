/*
 * Binds menu entries to rows through the CommonAdapter base, showing each item's group name as the
 * title and its name, parsed as HTML, as the secondary text.
 */
package ui.voucher;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.List;

import app.adapter.CommonAdapter;
import app.adapter.ViewHolder;

public class UserCenterMenuAdapter extends CommonAdapter<PublicBean<String>> {

    public List<PublicBean<String>> items;

    public UserCenterMenuAdapter(Context context, int layoutId, List<PublicBean<String>> datas) {
        super(context, layoutId, datas);
        this.items = datas;
    }

    @Override
    public void convert(ViewHolder holder, PublicBean<String> item, int position) {
        TextView titleTv = holder.getView(ResourceIds.getIdResId(context, "trl_item_user_center_menu_title"));
        TextView desTv = holder.getView(ResourceIds.getIdResId(context, "trl_item_user_center_menu_title2"));
        titleTv.setText(item.getGroupName());
        // An empty or null name sets an empty string instead of going through Html.fromHtml, which
        // also clears text left in a recycled row.
        desTv.setText(TextUtils.isEmpty(item.getName()) ? "" : Html.fromHtml(item.getName()));
    }
}
