/*
 * Web dialog sized from the screen size and orientation. It hosts an H5PayView, built in code,
 * that fills the root frame layout, and loadUrl hands that view a page. The dialog closes on its
 * close view, on a touch outside, or on cancel.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.ui.widget.H5PayView;
import com.pelmevo.gamesdk.utils.DeviceInfoUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;

public class WebDialog extends BaseDialog2 implements View.OnClickListener {

	private H5PayView webView;
	private FrameLayout rootLayout;
	private View closeView; 
	private int gravityMode;
	public WebDialog(Context context) {
		this(context, 0);
	}

	public WebDialog(Context context,int gravityMode) {
		super(context);
		this.gravityMode = gravityMode;
		// 根据横竖屏改变窗口大小
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait: width is the screen width less 20dp and height is two thirds of the
			// screen; e.g. 1080x1920 gives a height of 1920-640=1280.
			setDialogWidth(DeviceInfoUtils.getScreenWidth(mContext) - Util.dp2px(mContext, 20));
			setDialogHeight(DeviceInfoUtils.getScreenHeight(mContext) - DeviceInfoUtils.getScreenHeight(mContext)/3);
		}else {
			// Landscape sets only the width, to two thirds of the screen, e.g. 2400-800=1600; the
			// height stays as BaseDialog2 leaves it.
			setDialogWidth(DeviceInfoUtils.getScreenWidth(mContext) - DeviceInfoUtils.getScreenWidth(mContext)/3);
		}
		mContentView = mInflater.inflate(ResourceUtil.getLayoutId(context, "trl_jjweb_layout"), null);
		setContentView(mContentView);
		initViews(context);
		// This replaces the view found in initViews, so loadUrl drives the newly created view.
		webView = new H5PayView(mContext, 0, null, null, null);

        // Index 0 places the web view beneath the root's existing children, so the close view
        // stays drawn above it.
        rootLayout.addView(webView, 0, new FrameLayout.LayoutParams(

	                FrameLayout.LayoutParams.MATCH_PARENT,

	                FrameLayout.LayoutParams.MATCH_PARENT));		
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	private void initViews(Context context) {		
		rootLayout = (FrameLayout) findViewById(ResourceUtil.getViewId(mContext, "fl_root_2"));
		webView = (H5PayView) findViewById(ResourceUtil.getViewId(mContext, "trl_webview"));	
		closeView = findViewById(ResourceUtil.getViewId(mContext, "trl_iv_close"));
		closeView.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				WebDialog.this.dismiss();
			}
		});
	}

	public void loadUrl(String url) {
		webView.loadPage(url);
	}

	/**
	 * Empty; the close view has its own listener.
	 */
	public void onClick(View v) {

	}
}
