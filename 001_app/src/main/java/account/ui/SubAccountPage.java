/*
 * Lists the current user's sub-accounts and lets the user switch to one, pick one (mode 1), switch
 * the whole account, or add a new sub-account. The constructor only stores the mode; views, the
 * adapter and the first load are set up in onAttachedToWindow, so every click path needs the page
 * to be attached first. subAccounts is the list shared with the adapter, and reloadSubAccounts
 * rebuilds it from the SDK user. Adding a sub-account overlays an AddChildView in the container
 * and refreshes the list through its callback.
 */
package account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.container.ContainerActivity;
import app.ui.BaseDialog.DialogBuilder;
import app.ui.BaseDialog.ViewClickCallback;
import app.ui.BaseDialog2;
import app.ui.BaseTemplateView;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.ViewAnimUtils2;
import dialogs.LogoutDialog;
import ui.voucher.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubAccountPage extends BaseTemplateView implements View.OnClickListener {
	public View backButton;
	public ListView listView;
	public SubAccountAdapter adapter;
	public ViewGroup pageRoot;
	public ViewGroup container;
	public View addButton;
	public View switchButton;
	/**
	 * Backing list handed to the adapter. It is cleared and refilled in place so the adapter keeps
	 * pointing at the same list.
	 */
	public List<PublicBean<User.SuserBean>> subAccounts = new ArrayList<>();
	/**
	 * In mode 1 an item tap reports the chosen sub-account to selectListener instead of switching
	 * to it.
	 */
	public int mode;
	public PublicBean<User.SuserBean> selectListener;

	/**
	 * Only the mode is stored here, and all view lookups wait for onAttachedToWindow.
	 */
	public SubAccountPage(Context context, int mode) {
		super(context);
		this.mode = mode;
	}


	@Override
	public void initView(Context context) {
		setTitle("子账号管理");
	}

	@Override
	public String getLayoutName(Context context) {
		return "trl_big_user_succeed_layout";
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		User mUser = GameSdkImpl.getInstance().getUser();
		setViewText("tv_big_user_succeed_name",mUser.getUsername());
		listView = (ListView) findView("trl_listview");
		backButton = findView("rl_back_jjyx");
		switchButton = setViewClickListener("bt_big_user_succeed_change",this);
		addButton = findView("bt_big_user_succeed_add");
		container = (ViewGroup)findView("trl_container");
		pageRoot = (ViewGroup) findView("trl_page_root_view");
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		adapter = new SubAccountAdapter(context,subAccounts);
		// Only taps on each row's root_view reach the item listener, and bindView disables that
		// view on the active row.
		adapter.addClickIds(ResourceIds.getIdResId(context,"root_view"));
		adapter.setListener(new BaseListAdapter.ItemClickListener() {
			@Override
			public void onItemClick(final BaseListAdapter<?> adapter, final View view, final int position) {

				// Each list entry wraps exactly one SuserBean as the first element of its par
				// array.
				final User.SuserBean suser = subAccounts.get(position).getPar()[0];
				// Selection mode returns at once with no confirmation dialog and no switch.
				if (mode == 1){
					selectListener.onCallback(suser);
					return;
				}
				final int px = contentView.getWidth() / 2;
				final int py = contentView.getHeight();
				int[] pointXY = new int[2];
				contentView.getLocationOnScreen(pointXY);
				final DialogBuilder builder = new LogoutDialog(context);
				builder.setText(ResourceIds.getIdResId(context,"tv_msg"),String.format("确定切换小号(%s)吗?",subAccounts.get(position).getPar()[0].getSname()));
				builder.setViewClickListener(ResourceIds.getIdResId(context, "tv_logout_cancel_trl"), new ViewClickCallback() {

					@Override
					public void onClick(Dialog dialog, View view) {
						dialog.dismiss();
					}
				});
				builder.setViewClickListener(ResourceIds.getIdResId(context, "tv_logout_ok_trl"), new ViewClickCallback() {

					@Override
					public void onClick(Dialog dialog, View view) {
						dialog.dismiss();
						Handler handler = new Handler(Looper.getMainLooper());
						// The switch runs 200 ms after the dialog closes. It hands the sub-account
						// id and the current token to the host's listener, then closes every SDK
						// dialog and container activity.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								User user = GameSdkImpl.getInstance().getUser();
								GameSdkImpl.getInstance().getSdkListener().onAccountSwitch(suser.getSuid(), user.getToken());
								BaseDialog2.dismissAll();
								ContainerActivity.finishAll();
							}
						}, 200);
					}
				});

				builder.show();
			}
		});
		listView.setAdapter(adapter);
		reloadSubAccounts();
	}

	/**
	 * Rebuilds the list from the SDK user's sub-accounts and notifies the adapter. It must run
	 * after the adapter exists, as it does at the end of onAttachedToWindow.
	 */
	public void reloadSubAccounts(){
		User mUser = GameSdkImpl.getInstance().getUser();
		subAccounts.clear();
		for (User.SuserBean suser : mUser.getSuser()) {
			subAccounts.add(new PublicBean<User.SuserBean>().setPar(suser));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(final View v) {
		final int vid = v.getId();
		if (vid == backButton.getId()){
			if (baseViewListener != null)
				baseViewListener. close();
		}else if ((vid == switchButton.getId())){

				// Switching accounts asks for confirmation, then logs out of the SDK entirely
				// rather than changing sub-account.
				final DialogBuilder builder = new LogoutDialog(context);
				builder.setText(ResourceIds.getIdResId(context,"tv_msg"),"确定要切换账号吗？");
				builder.setViewClickListener(ResourceIds.getIdResId(context, "tv_logout_cancel_trl"), new ViewClickCallback() {

					@Override
					public void onClick(Dialog dialog, View view) {
						dialog.dismiss();
					}
				});
				builder.setViewClickListener(ResourceIds.getIdResId(context, "tv_logout_ok_trl"), new ViewClickCallback() {

					@Override
					public void onClick(Dialog dialog, View view) {
						dialog.dismiss();
						GameSdkImpl.getInstance().logout();
					}
				});

				builder.show();

		}else if (vid == addButton.getId()){
			// Adding hides the list page and lays an AddChildView over it in the same container.
			pageRoot.setVisibility(GONE);
			final AddChildView addChildView = new AddChildView(context);
			addChildView.setListener(new PublicBean<User.SuserBean>(){

				@Override
				public void onCallback(User.SuserBean suserBean) {

					com.pelmevo.gamesdk.bean.User mUser = GameSdkImpl.getInstance().getUser();
					// The new sub-account is appended to the in-memory user's list, and
					// reloadSubAccounts then rebuilds the rows from that list.
					mUser.getSuser().add(suserBean);
					reloadSubAccounts();
				}
			});
			addChildView.setBaseViewListener(new BaseViewListener(){
				@Override
				public void close() {
					// Closing removes the overlay, shows the list page again and plays the entry
					// animation in reverse.
					container.removeView(addChildView);
					pageRoot.setVisibility(VISIBLE);
					ViewAnimUtils2.setInAnimationReversed(context,pageRoot);
				}
			});
			container.addView(addChildView);
			ViewAnimUtils2.setInAnimation(context,addChildView);
		}

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setSelectSubAccountListener(PublicBean<User.SuserBean> selectListener){
		this.selectListener = selectListener;
	}

	public class SubAccountAdapter extends BaseListAdapter<PublicBean<User.SuserBean>> {

		public SubAccountAdapter(Context context,List<PublicBean<User.SuserBean>> data) {
			// The row layout is resolved against the outer page's context.
			super(context, ResourceIds.getLayoutResId(SubAccountPage.this.context,"trl_item_big_user_succeed_layout"), data);
		}

		@Override
		public void bindView(ViewHolder holder, PublicBean<User.SuserBean> bean) {

			TextView nameView = (TextView) holder.itemView.findViewById(ResourceIds.getIdResId(context,"tv_item_big_user_succeed"));
			View rootView = holder.itemView.findViewById(ResourceIds.getIdResId(context,"root_view"));
			TextView st_ture = (TextView) holder.itemView.findViewById(ResourceIds.getIdResId(context,"tv_item_big_user_succeed_sture"));
			final User.SuserBean sname = bean.getPar()[0];
			nameView.setText(sname.getSname());
			User.SuserBean currentUser = GameSdkImpl.getInstance().getUser().getSuserBean();

			// The active sub-account is matched by suid. When the user has no current sub-account,
			// every row stays enabled.
			if (currentUser != null && currentUser.getSuid().equals(sname.getSuid())){
				st_ture.setText("当前登录");
				st_ture.setTextColor(context.getResources().getColor(ResourceIds.getColorResId(context,"theme_text_color")));
				st_ture.setAlpha(0.5f);
				// Disabling the active row's root stops the item listener from offering a switch
				// to the account already in use.
				rootView.setEnabled(false);
			}else{
				st_ture.setVisibility(VISIBLE);
				// All other rows are set back to the enter prompt, full opacity and enabled,
				// because recycled rows may have been styled as the active one before.
				st_ture.setText("进入游戏>>");
				st_ture.setTextColor(context.getResources().getColor(ResourceIds.getColorResId(context,"theme_color")));
				st_ture.setAlpha(1.0f);
				rootView.setEnabled(true);
			}
		}
	}
}
