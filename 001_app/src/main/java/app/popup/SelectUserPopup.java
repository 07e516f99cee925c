/*
 * Full-width popup listing user names as strings. Each row shows one name, and tapping a row
 * closes the popup and then passes that name to the PublicBean callback. All layouts and views are
 * looked up by name through ResourceIds.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import java.util.List;

import app.adapter.CommonAdapter;
import app.adapter.ViewHolder;

public class SelectUserPopup extends PopupWindow {
    public Context context;
    public View contentView;
    public ListView listView;

    public SelectUserPopup(Context context, List<String> userList, PublicBean<String> callback) {
        this.context = context;

        // 根据屏幕根据获取宽高
        int screenWidth = Util.getScreenWidth(context);

        // 创建根 布局
        contentView = View.inflate(context, ResourceIds.getLayoutResId(this.context, "trl_findpass_selectuser_popupwindow"), null);

        // The popup is as wide as the screen and as tall as its content.
        int popupWindowWidth = screenWidth;
		int popupWindowHeight=ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setWidth(popupWindowWidth);
        this.setHeight(popupWindowHeight);
        this.setContentView(contentView);

        listView = contentView.findViewById(ResourceIds.getIdResId(this.context, "listv_login_userlist_trl"));
		// The adapter's convert runs for every row as it is bound, so each row gets its own
		// listener that captures its own item.
		listView.setAdapter(new CommonAdapter<String>(this.context, ResourceIds.getLayoutResId(this.context, "trl_item_findpass_selectuser_popupwindow_layout"), userList) {
			@Override
			public void convert(ViewHolder helper, final String item, int position) {
				helper.setText(ResourceIds.getIdResId(this.context, "tv_name_itemusermanager_trl"), item);

				ImageView imageView = helper.getView(ResourceIds.getIdResId(this.context, "image_usertype_itemusermanager_trl"));
				View convertView = helper.getConvertView();

				// 点击选中该用户
				convertView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The popup is dismissed before the callback runs, so the callback may
						// open another window without this one still on screen.
						dismiss();
                        callback.onCallback(item);
					}
				});
			}
		});
    }
    public final void init() {
    }
}
