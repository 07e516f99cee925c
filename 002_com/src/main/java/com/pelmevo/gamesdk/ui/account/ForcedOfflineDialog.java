/*
 * Modal notice that the session has ended. Touching outside does not cancel it and every key is
 * swallowed, so only its OK view closes it. That click reports the constructor's message to the
 * SDK listener's onLogout, then closes every BaseDialog2.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class ForcedOfflineDialog extends BaseDialog2 implements View.OnClickListener {

	private TextView messageView;
	private TextView okView;
	private String offlineMessage;

	public ForcedOfflineDialog(Context context, String message) {
		super(context);
		this.offlineMessage = message;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContentView = mInflater.inflate(ResourceUtil.getLayoutId(context, "trl_forced_offline_dialog_layout"), null);
		setContentView(mContentView);
		setCanceledOnTouchOutside(false);

		messageView = findViewById(ResourceUtil.getViewId(context, "tv_message"));
		okView = findViewById(ResourceUtil.getViewId(context, "tv_ok_trl"));
		okView.setOnClickListener(this);
		// Returning true consumes every key, back included, so no key ever reaches the dialog's
		// default cancel handling.
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 拦截方法  
				return true;
			}
		});
	}
	
	/**
	 * Only this changes the visible text; a null message leaves the current text, and onLogout
	 * still receives the constructor's message either way.
	 */
	public void setMessage(String message) {
		if (message != null) {
			messageView.setText(message);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == okView.getId()) {
			SdkCore.getInstance().getSdkListener().onLogout(offlineMessage);
			BaseDialog2.closeAll();
		}

	}

}
