/*
 * Account-and-password login screen. The constructor pre-fills the fields from UserStore's last
 * user and decrypts any saved password. A shared watcher plus the agreement checkbox keep the
 * login button enabled only for input of sufficient length with the agreement ticked. Clicks
 * either go to LoginHandler for the actual login or open the registration, phone-code login and
 * find-password dialogs. The dropdown arrow shows a UserManagerPopup of stored users that fills
 * both fields on selection. LoginHandler receives this dialog as its CommonCallback.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.callback.CommonCallback;
import com.pelmevo.gamesdk.d.login.LoginHandler;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.popup.UserManagerPopup;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.ui.widget.LoadingDialog;
import com.pelmevo.gamesdk.ui.widget.TextChangeAdapter;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

public class LoginDialog extends BaseDialog2 implements View.OnClickListener, CommonCallback {

	UserManagerPopup userListPopup;

	private final LoginHandler presenter;

	private View forgotView;

	private View closeView;

	private View dropdownArrow;

	private View registerButton;

	private JJEditTextLayout userLayout;

	private JJEditTextLayout passLayout;

	private AgreementCheckLayout agreementCheck;

	private View loginButton;

	private View loginView;

	/**
	 * The stored-user popup drops down below this view.
	 */
	private View userListAnchor;
	private boolean autoLoginFlag;
	private boolean rememberFlag;
	private LoadingDialog loadingDialog;

	private View phoneLoginView;

	public LoginDialog(Context context) {
		super(context);
		// A dim amount of 0 leaves whatever lies behind the dialog undimmed.
		setDimAmount(0f);
		View loginView = mInflater.inflate(ResourceUtil.getLayoutId(context, "trl_login_layout"), null);
		this.loginView = loginView;
		setContentView(loginView);
		loadingDialog = new LoadingDialog(context);
		presenter = new LoginHandler(this);
		initViews();
		User user = UserStore.getInstance().getLastUser();
		if (user != null) {
			userLayout.setText(user.getUsername());
			// Only a non-empty stored password is decrypted and shown; an empty one leaves the
			// password field as the layout created it.
			if (!TextUtils.isEmpty(user.getPasswd())) {
				passLayout.setText(CryptoUtils.decrypt(user.getPasswd()));
			}
		}
	}

	/**
	 * Nulls the field after dismissing, so a second call does nothing.
	 */
	private void dismissUserList() {
		if (userListPopup != null) {
			userListPopup.dismiss();
			userListPopup = null;
		}
	}

	private void initViews() {
		userListAnchor = loginView.findViewById(ResourceUtil.getViewId(mContext, "liear_login_user"));
		registerButton = loginView.findViewById(ResourceUtil.getViewId(mContext, "bt_login_regiter_trl"));
		loginButton = loginView.findViewById(ResourceUtil.getViewId(mContext, "bt_login_gologin_trl"));
		phoneLoginView = loginView.findViewById(ResourceUtil.getViewId(mContext, "trl_login_layout_tv_phonecode_login"));
		forgotView = loginView.findViewById(ResourceUtil.getViewId(mContext, "tv_login_findview_trl"));
		dropdownArrow = loginView.findViewById(ResourceUtil.getViewId(mContext, "image_login_showlist_trl"));

		closeView = loginView.findViewById(ResourceUtil.getViewId(mContext, "image_login_close_trl"));
		userLayout = loginView.findViewById(ResourceUtil.getViewId(mContext, "et_login_name_trl"));
		userLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		passLayout = loginView.findViewById(ResourceUtil.getViewId(mContext, "et_login_passwrod_trl"));
		passLayout.setPassInput(true);
		agreementCheck = loginView.findViewById(ResourceUtil.getViewId(mContext, "trl_login_layout_AgreementCheckLayout"));
		
		// The phone-code login link is shown only when the init config's openmobilereg is 1.
		phoneLoginView.setVisibility(SdkCore.getInstance().getInitBean().getOpenmobilereg()==1?View.VISIBLE:View.GONE);
		
		// This focus listener does nothing.
		userLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});
		registerButton.setOnClickListener(this);
		forgotView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		dropdownArrow.setOnClickListener(this);
		closeView.setOnClickListener(this);		
		phoneLoginView.setOnClickListener(this);
		// Both fields share one watcher, since an edit to either can change the button state.
		userLayout.setExternalWatcher(nameWatcher);
		passLayout.setExternalWatcher(nameWatcher);	
		// The checkbox reports its new state as a Boolean through onCallback; updateButtonState
		// then reads the state back from isAgreementSelected.
		agreementCheck.setCheckListener(new PublicBean() {
			public void onCheckChanged(Boolean agreed) {
				updateButtonState();
			}

			@Override
			public void onCallback(Object obj) {
				onCheckChanged((Boolean) obj);
			}
		});
	}

	TextChangeAdapter nameWatcher = new TextChangeAdapter() {

		@Override
		public void afterTextChanged(Editable s) {
			updateButtonState();
		}
	};
	
	private void updateButtonState() {
		int u = userLayout.getText().length();
		int p = passLayout.getText().length();
		loginView.invalidate();
		// Requires at least 5 username characters, at least 6 password characters and a ticked
		// agreement. For example, "user1" with "12345" stays disabled until a sixth password
		// character is typed.
		boolean enabled = u >= 5 && p >= 6 && agreementCheck.isAgreementSelected();
		loginButton.setEnabled(enabled ? true : false);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == closeView.getId()) {
			dismiss();
		} else if (id == registerButton.getId()) {
			// Mobile registration wins when both entries are open, and account registration is
			// used only when mobile registration is off. With neither open, a toast says
			// registration is closed.
			if(SdkCore.getInstance().getInitBean().getOpenmobilereg()==1) { //打开手机注册入口
				new RegisterDialog(mContext).show();
			}else if(SdkCore.getInstance().getInitBean().getOpenaccountreg()==1) { //打开账号注册入口
				new RegisterDialog2(mContext).show();
			}else {
				ToastUtil.showToastOnUiThread("注册入口未开放");
			}
		} else if (id == phoneLoginView.getId()) {
			PhoneLoginDialog phoneCodeLoginDialog = new PhoneLoginDialog(mContext);
			phoneCodeLoginDialog.show();

		} else if (id == loginButton.getId()) {		
			// Checked again at click time. Without agreement, a toast asks the user to accept the
			// user agreement and privacy policy, and no login is sent.
			if (agreementCheck.isAgreementSelected()) {
				// Both texts go to the handler untrimmed.
				presenter.loginWithPassword(userLayout.getText(), passLayout.getText());
			}else {
				ToastUtil.showToastOnUiThread("请阅读并同意《用户协议》和《隐私政策》");
			}
		} else if (id == dropdownArrow.getId()) {
			List<User> users = UserStore.getInstance().getUsers();
			// With no stored users, the arrow click does nothing.
			if (users == null || users.size() == 0) {
				return;
			}
			userListPopup = new UserManagerPopup(mContext, new PublicBean() {
				@Override
				public void onCallback(Object result) {
					onUserSelected((User) result);
				}				
				public void onUserSelected(User user) {
					userLayout.setText(user.getUsername());
					if (TextUtils.isEmpty(user.getPasswd())) {
						passLayout.setText("");
					} else {
						passLayout.setText(CryptoUtils.decrypt(user.getPasswd()));
					}
					// Selecting a user also closes the popup, and its dismiss listener then turns
					// the arrow back.
					dismissUserList();
				}

			});
			userListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Resets the arrow however the popup closes, whether by a selection or
					// otherwise.
					dropdownArrow.setRotation(0F);
				}
			});
			// The arrow points the other way while the list is open.
			dropdownArrow.setRotation(180F);
			userListPopup.showAsDropDown(userListAnchor, 0, 0, Gravity.START | Gravity.LEFT);
		} else if (id == forgotView.getId()) {
			// FindPasswordDialog shows itself in its constructor, so no show call is needed.
			new FindPasswordDialog(mContext);
		} 
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The hints are set again each time the window regains focus.
		if (hasFocus) {
			userLayout.setHint("请输入账号/手机号");
			passLayout.setHint("请输入登录密码");
		}
	}

	public void show() {
		super.show();
	}

	@Override
	public boolean isStackable() {		
		return false;
	}

	
}
