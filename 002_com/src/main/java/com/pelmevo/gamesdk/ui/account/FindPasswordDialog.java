/*
 * Collects a phone number and a verification code, asks UserInfoFetcher to check them, then opens
 * ResetPasswordDialog with the list of strings it returns. Two text watchers copy the field
 * contents into phone and code. After every edit they recompute the OK button's state and hand the
 * current phone to the send-code widget. The dialog shows itself from its constructor, so callers
 * only construct it. The fetcher reports back through the ResultCallback methods, which hide the
 * loading indicator.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.callback.ResultCallback;
import com.pelmevo.gamesdk.d.login.UserInfoFetcher;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.PhoneEditText;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

public class FindPasswordDialog extends BaseDialog2 implements View.OnClickListener, ResultCallback {

	View btnClose;
	View tvCalls;
	View btnOk;

	EditText etCode;
	PhoneEditText etPhone;
	View btnBack;

	/**
	 * Both start empty so updateButtonState can read their lengths before either watcher has
	 * fired.
	 */
	private String phone = "";
	private String code = "";
	private SendCodeTextView sendCodeView;
	UserInfoFetcher presenter;

	public FindPasswordDialog(Context context) {
		super(context);
		mContentView = mInflater.inflate(ResourceUtil.getLayoutId(context, "trl_findpasswrod_layout"), null);
		setContentView(mContentView);
		initViews(context);
		presenter = new UserInfoFetcher(this);
		// Shown here, once the views, listeners and fetcher exist, so a caller such as
		// LoginDialog's forgot-password link only needs new FindPasswordDialog(context).
		show();
	}

	TextWatcher phoneWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			// The phone is trimmed; the code watcher below keeps the raw text.
			phone = etPhone.getPhoneText().trim();
			LogUtils.logInfoIfDebug(phone);
			updateButtonState();
		}
	};

	TextWatcher codeWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			code = s.toString();
			LogUtils.logInfoIfDebug(code);
			updateButtonState();
		}
	};

	private void updateButtonState() {
		sendCodeView.setPhoneNumber(phone);
		// Example: an 11-character phone and a one-character code enable the button; a
		// 10-character phone keeps it disabled whatever the code holds.
		boolean enable = phone.length() >= 11 && code.length() >= 1;
		btnOk.setEnabled(enable ? true : false);
		mContentView.invalidate();
	}

	private void initViews(Context context) {

		btnOk = mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "bt_findpass_ok_trl"));
		tvCalls = mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "tv_findpass_calls_trl"));
		etPhone = (PhoneEditText) mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "et_findpass_phone_trl"));
		etCode = (EditText) mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "et_findpass_code_trl"));
		btnClose = mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "image_findpass_close_trl"));
		btnBack = mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "image_findpass_back_trl"));		
		sendCodeView = (SendCodeTextView) mContentView.findViewById(ResourceUtil.getViewId(this.mContext, "tv_send_identi1_trl"));	
		sendCodeView.setCodeType("ret");
		bindListeners();
	}

	private void bindListeners() {

		btnClose.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		tvCalls.setOnClickListener(this);
		etPhone.addTextChangedListener(phoneWatcher);
		etCode.addTextChangedListener(codeWatcher);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnBack.getId()) {
			dismiss();
		} else if (v.getId() == btnOk.getId()) {
			// The code is re-read from the field and trimmed here instead of using the code field,
			// while the phone comes from the watcher's last value.
			final String codeText = etCode.getText().toString().trim();
			presenter.fetchUserInfo(phone, codeText, new PublicBean(){
				@Override
				public void onCallback(Object result) {
					// A result that is not a List throws ClassCastException here, and no reset
					// dialog opens.
					List<String> codes=(List<String>) result;
					onCodeSent(codes);
				}
				public void onCodeSent(List<String> codes) {
					new ResetPasswordDialog(mContext, phone, codeText, codes);
				}
				
			});
		
		} else if (v.getId() == tvCalls.getId()) {
			presenter.showDialog();
		}
		else if (v.getId() == btnClose.getId()) {
			// Closes every open BaseDialog2, not just this one as the back button does.
			BaseDialog2.closeAll();
		}
	}

	@Override
	public void onResult(int state, String result, int flag) {
		hideLoading();
		// A state of 0 counts as success and shows nothing; any other state toasts the result text
		// through showToastOnUiThread, so it may arrive from any thread.
		if (state != 0) {
			ToastUtil.showToastOnUiThread(result);
		}
	}

	@Override
	public void onDone() {
		hideLoading();
	}
}
