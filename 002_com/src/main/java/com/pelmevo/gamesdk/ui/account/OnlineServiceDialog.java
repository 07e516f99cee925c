/*
 * Shows a web page in a dialog with a progress bar, a back button and a close button. The first
 * load carries the current user's token and the configured appid as request headers. Later
 * navigations carry them only when they share the first page's scheme, host and port; navigations
 * elsewhere load without them. The back button walks back through the page history and dismisses
 * the dialog once there is none.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class OnlineServiceDialog extends BaseDialog2 implements View.OnClickListener {

	WebChromeClient chromeClient = new WebChromeClient() {

		public void onReceivedTitle(WebView view, String title) {

		}

		public void onProgressChanged(WebView view, int newProgress) {
			// At 99 or more the bar is hidden; below that it is shown if needed and set, e.g. 40
			// shows the bar at 40.
			if (newProgress >= 99)
				progressBar.setVisibility(View.GONE);
			else {
				if (!progressBar.isShown())
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}

		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	};
	ProgressBar progressBar;
	WebView webView;
	View backButton;
	View closeButton;
	String url;
	Map<String, String> extraHeaders;

	public OnlineServiceDialog(Context context, String url) {
		// The dialog is attached to the SDK's current activity; the passed context is used only to
		// look up the layout.
		super(SdkCore.getInstance().getActivity());
		this.url = url;
		View content = mInflater.inflate(ResourceUtil.getLayoutId(context, "trl_online_service_layout"), null);
		setContentView(content);
		progressBar = (ProgressBar) mContentView.findViewById(ResourceUtil.getViewId(mContext, "pro_progressBar"));
		webView = (WebView) mContentView.findViewById(ResourceUtil.getViewId(mContext, "web_webview"));
		backButton = mContentView.findViewById(ResourceUtil.getViewId(mContext, "rl_back_jjyx"));
		closeButton = mContentView.findViewById(ResourceUtil.getViewId(mContext, "rl_guanbi_jjyx"));
		extraHeaders = new HashMap<String, String>();
		initWebView();
	}

	private void initWebView() {
		if (url.length() == 0)
			webView.goBack();
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		webView.setWebChromeClient(chromeClient);
		WebSettings settings = webView.getSettings();// 设置Web界面
		settings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本
		settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

		webView.setWebViewClient(new WebViewClient(){  
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {  
				if (isSameOrigin(newUrl)) {
					view.loadUrl(newUrl,extraHeaders);  
				} else {
					view.loadUrl(newUrl);
				}
				// Returning true stops the WebView from loading the link itself. Every navigation
				// goes through one of the loadUrl calls above, so the header choice applies to
				// each link followed.
				return true;  
			}  	

		});  

		// The header values are copied into the map once, when the dialog is built, so a later
		// token change does not reach them.
		extraHeaders.put("token", SdkCore.getInstance().getUser().getToken());
		extraHeaders.put("appid", SdkCore.getInstance().getConfig().getAppId());
		webView.loadUrl(url, extraHeaders);

	}

	/**
	 * Compares against the dialog's initial url; a null target is never treated as same origin.
	 */
	private boolean isSameOrigin(String target) {
		if (target == null) {
			return false;
		}
		Uri base = Uri.parse(url);
		Uri other = Uri.parse(target);
		return base.getHost() != null && base.getHost().equalsIgnoreCase(other.getHost())
				&& base.getScheme() != null && base.getScheme().equalsIgnoreCase(other.getScheme())
				&& base.getPort() == other.getPort();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			if (webView.canGoBack())
				webView.goBack();
			else
				dismiss();
		} else if (id == closeButton.getId())
			dismiss();

	}
}
