/*
 * Drop-down list of the saved accounts held by UserManager, shown newest-first, with an icon for
 * each account type. Tapping a row dismisses the popup and passes that User to the callback.
 * Tapping a row's delete icon removes the account from UserManager and dismisses the popup without
 * rebuilding the list. The list is filled once in the constructor. showAsDropDown always anchors
 * at zero offsets and slides the content down from above.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import sdk.thirdparty.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CommonAdapter;
import app.adapter.ViewHolder;

public class UserManagerPopup extends PopupWindow {
	public Context context;
    public View contentView;
	public ListView listView;
	public PublicBean<User> callback;
	public UserManagerPopup(Context context,PublicBean<User> callback) {
		this.context = context;
		this.callback=callback;
		
		// 创建根 布局
        contentView = View.inflate(context, ResourceIds.getLayoutResId(this.context, "trl_user_manager_popupwindow"), null);

		int popupWindowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		int popupWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Being focusable and touchable outside lets a touch outside the popup or the back key
		// close it.
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setWidth(popupWindowWidth);
		this.setHeight(popupWindowHeight);
		this.setContentView(contentView);

		listView = contentView.findViewById(ResourceIds.getIdResId(this.context, "listv_login_userlist_trl"));
		loadUsers();
	}


	/**
	 * 加载用户列表
	 */
	public final void loadUsers() {
		// Built once per loadUsers call, so the rows do not follow later changes in UserManager.
		final List<User> users=UserManager.getInstance().getUsers();
		List<User> datas = new ArrayList<>();

		for(User user : users){
			// Inserting at index 0 reverses the order: stored users [a, b, c] become rows [c, b,
			// a].
			datas.add(0, user);
		}
		
		listView.setAdapter(new CommonAdapter<User>(this.context, ResourceIds.getLayoutResId(this.context, "trl_item_usermeanagerpopupwindow_layout"), datas) {
			@Override
			public void convert(ViewHolder helper, final User user, int position) {
				helper.setText(ResourceIds.getIdResId(this.context, "tv_name_itemusermanager_trl"), user.getUsername());

				ImageView imageView = helper.getView(ResourceIds.getIdResId(this.context, "image_usertype_itemusermanager_trl"));
				// Type 0 takes the youke icon and type 1 takes the float icon whose name ends with
				// the init bean's tplType, for example "ic_float_no_transparent_trl_2" for tplType
				// 2; any other type takes the phone icon.
				int type = user.getType();
				
				// 用户图标
				if(type == 0){
					imageView.setImageDrawable(this.context.getResources().getDrawable(ResourceIds.getDrawableResId(this.context, "ic_usertype_youke_trl")));
				}else if(type == 1){
					imageView.setImageDrawable(this.context.getResources().getDrawable(ResourceIds.getDrawableResId(this.context, "ic_float_no_transparent_trl_" + GameSdkImpl.getInstance().getInitBean().getTplType())));
				}else{
					imageView.setImageDrawable(this.context.getResources().getDrawable(ResourceIds.getDrawableResId(this.context, "ic_usertype_phone_trl")));
				}	
				// Resets the drawable to full opacity whichever branch set it.
				imageView.getDrawable().setAlpha(255);
				
				View convertView = helper.getConvertView();

				// 点击选中该用户
				convertView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dismiss();

						callback.onCallback(user);
					}
				});
				// 点击删除该用户记录
				helper.setOnClickListener(ResourceIds.getIdResId(this.context, "image_de_itemusermanager_trl"), new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The adapter keeps the old list, so a deleted account would stay visible
						// until loadUsers runs again; dismissing hides that.
						UserManager.getInstance().removeUser(user);
						dismiss();
					}
				});
			}
		});
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		Animation slideDownAnimation = createSlideAnimation();
		contentView.startAnimation(slideDownAnimation);

		// Any xoff, yoff and gravity passed in are ignored, and the popup always sits at the
		// anchor's start edge with no offset.
		super.showAsDropDown(anchor, 0, 0, Gravity.START);
	}
	public final Animation createSlideAnimation() {
		// Moves from one full height of the content above its place (-1.0) down to its place
		// (0.0), so the list slides down over 200 ms.
		Animation slideDownAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f
		);
		slideDownAnimation.setDuration(200); // 设置动画时长
		return slideDownAnimation;
	}
}
