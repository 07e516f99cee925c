/*
 * Phone registration form with phone, verification code and password fields plus an agreement
 * checkbox. Three watchers copy text into the phone, code and password fields and recompute the
 * register button's state. The register button re-reads all three fields, trims them and passes
 * them to LoginHandler.loginWithPhone, which has this dialog as its CommonCallback. Other links
 * open account registration in RegisterDialog2, go back by dismissing, or close every BaseDialog2.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.callback.CommonCallback;
import com.pelmevo.gamesdk.d.login.LoginHandler;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.PhoneEditText;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class RegisterDialog extends BaseDialog2 implements View.OnClickListener, CommonCallback {

	View btnRegister;

	JJEditTextLayout passLayout;

	EditText etCode;
	PhoneEditText etPhone;
	View btnBack;
	View tvHaveUser;
	View tvJjRegister;
	AgreementCheckLayout agreementCheck;
	View btnClose;
	/**
	 * All three start empty so the length checks work before any edit.
	 */
	private String phone = "";
	private String code = "";
	private String password = "";

	LoginHandler presenter;
	private SendCodeTextView sendCodeView;

	public RegisterDialog(Context context) {
		super(context);
		mContext = context;
		presenter = new LoginHandler(this);
		mContentView = mInflater.inflate(ResourceUtil.getLayoutId(context, "trl_phoneregiter_layout"), null);
		setContentView(mContentView);
		initViews(context);
	}

	TextWatcher phoneWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			phone = etPhone.getPhoneText();
			updateButtonState();
		}
	};

	TextWatcher codeWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			code = s.toString();
			updateButtonState();
		}
	};

	TextWatcher passWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			password = s.toString();
			updateButtonState();
		}
	};

	private void bindListeners() {
		btnRegister.setOnClickListener(this);
		tvHaveUser.setOnClickListener(this);
		tvJjRegister.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		btnBack.setOnClickListener(this);		
		etPhone.addTextChangedListener(phoneWatcher);
		// As bound here, the code watcher listens to the password layout and the password watcher
		// to the code field. So code holds the password text and password holds the code text.
		passLayout.setExternalWatcher(codeWatcher);
		etCode.addTextChangedListener(passWatcher);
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

	private void initViews(Context context) {
		btnRegister = mContentView.findViewById(ResourceUtil.getViewId(mContext, "bt_phoneregiter_go_trl"));
		tvHaveUser = mContentView.findViewById(ResourceUtil.getViewId(mContext, "tv_phoneregiter_haveduser_trl"));
		tvJjRegister = mContentView.findViewById(ResourceUtil.getViewId(mContext, "tv_phoneregiter_jjregiter_trl"));
		// The account-registration link appears only when the init config's openaccountreg is 1.
		tvJjRegister.setVisibility(SdkCore.getInstance().getInitBean().getOpenaccountreg()==1?View.VISIBLE:View.GONE);
		sendCodeView = (SendCodeTextView) mContentView.findViewById(ResourceUtil.getViewId(mContext, "tv_send_identi1_trl"));	
		// The send-code widget gets a different code type here than in the find-password dialog.
		sendCodeView.setCodeType("reg");
		etPhone = (PhoneEditText) mContentView.findViewById(ResourceUtil.getViewId(mContext, "et_phoneregiter_phone_trl"));
		passLayout = (JJEditTextLayout) mContentView.findViewById(ResourceUtil.getViewId(mContext, "trl_phoneregiter_layout_pass"));
		passLayout.setPassInput(true);
		passLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		passLayout.setHint("密码：6-20个字符组合");
		etCode = (EditText) mContentView.findViewById(ResourceUtil.getViewId(mContext, "et_phoneregiter_code_trl"));
		agreementCheck = (AgreementCheckLayout) mContentView.findViewById(ResourceUtil.getViewId(mContext, "trl_login_layout_AgreementCheckLayout"));
		btnClose = mContentView.findViewById(ResourceUtil.getViewId(mContext, "image_phoneregiter_close_trl"));
		btnBack = mContentView.findViewById(ResourceUtil.getViewId(mContext, "image_phoneregiter_back_trl"));
		
		bindListeners();
	}

	private void updateButtonState() {
		mContentView.invalidate();
		sendCodeView.setPhoneNumber(phone);
		// Given the wiring above, this needs an 11-character phone, at least 6 characters in the
		// password layout, at least 2 in the code field and a ticked agreement. For example, a
		// full phone with password "abc123" and code "12" enables the button.
		boolean enabled = phone.length() >= 11 && code.length() >= 6 && password.length() >= 2 && agreementCheck.isAgreementSelected();
		if (enabled) {
			btnRegister.setEnabled(true);
		} else {
			btnRegister.setEnabled(false);
		}
	}

	public void onClick(View v) {
		if (v.getId() == tvJjRegister.getId()) {
			new RegisterDialog2(mContext).show();
		} else if (v.getId() == btnBack.getId()) {
			dismiss();
		}
		else if (v.getId() == btnRegister.getId()) {
			// The values are read fresh and trimmed here, not taken from the watcher fields, so
			// the handler gets each field's own text.
			String phone = etPhone.getPhoneText().trim();
			String password = passLayout.getText().trim();
			String code = etCode.getText().toString().trim();
			presenter.loginWithPhone(phone, password, code);
		} else if (v.getId() == tvHaveUser.getId()) {
			// Same effect as the back button: only this dialog is dismissed.
			dismiss();
		} else if (v.getId() == btnClose.getId()) {
			// Unlike back, close shuts every BaseDialog2.
			BaseDialog2.closeAll();
		}
	}

}
