/*
 * Shows a notice page in a WebView inside a dialog, with a progress bar, a back button that walks
 * the page history and a close button. The notice URL is read from the SDK's login data when the
 * dialog is created. The user token and app id are sent as extra request headers, both on the
 * first load and on later links whose host matches the notice URL's host. Links to other hosts are
 * loaded without those headers.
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

public class NoticeDialog extends BaseDialog2 implements View.OnClickListener {

    ProgressBar progressBar;

    WebView webView;
    View backButton;
    View closeButton;
    Map<String, String> extraHeaders;

    public NoticeDialog(Context context) {
        // The dialog is built on the SDK's current activity, and the context argument is used only
        // to look up the layout id.
        super(SdkCore.getInstance().getActivity());
        this.setContentView(this.activity
                .inflate(ResourceUtil.getLayoutId(context, "trl_notice_layout"), null));
        this.progressBar = (ProgressBar) this.rootLayout
                .findViewById(ResourceUtil.getViewId(this.context, "pro_progressBar"));
        this.webView = (WebView) this.rootLayout.findViewById(ResourceUtil.getViewId(this.context, "web_webview"));
        this.backButton = this.rootLayout.findViewById(ResourceUtil.getViewId(this.context, "rl_back_jjyx"));
        this.closeButton = this.rootLayout.findViewById(ResourceUtil.getViewId(this.context, "rl_guanbi_jjyx"));
        // The map is created before initWebView, which fills it with the token and app id.
        this.extraHeaders = new HashMap<>();
        this.initWebView();
    }

    private void initWebView() {
        // With no notice URL nothing is loaded later, so the progress bar is hidden here.
        if (this.noticeUrl == null || this.noticeUrl.length() == 0) {
            this.webView.goBack();
            this.progressBar.setVisibility(View.GONE);
        }

        this.backButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.webView.setWebChromeClient(this.chromeClient);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every navigation comes through here and returns true, so each link is reloaded by this
        // code through loadUrl, either with or without the extra headers.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Headers carrying the token go only to the notice URL's host, and a link whose
                // host differs from it only in letter case still gets them.
                if (NoticeDialog.this.isNoticeHost(url)) {
                    webView.loadUrl(url, NoticeDialog.this.extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        // A logged-in user must exist at this point, since getToken() is called on the result of
        // getUser().
        this.extraHeaders.put("token", SdkCore.getInstance().getUser().getToken());
        this.extraHeaders.put("appid", SdkCore.getInstance().getConfig().getAppId());
        if (this.noticeUrl != null && this.noticeUrl.length() > 0) {
            this.webView.loadUrl(this.noticeUrl, this.extraHeaders);
        }
    }

    private boolean isNoticeHost(String url) {
        // A missing URL on either side, or a notice URL with no host, counts as no match, so no
        // headers are sent.
        if (this.noticeUrl == null || url == null) {
            return false;
        }
        String noticeHost = Uri.parse(this.noticeUrl).getHost();
        String host = Uri.parse(url).getHost();
        return noticeHost != null && noticeHost.equalsIgnoreCase(host);
    }

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Progress of 99 or more counts as finished and hides the bar. A lower value shows the
            // bar if it is hidden and sets its position, so 40 shows the bar at 40.
            if (i >= 99) {
                NoticeDialog.this.progressBar.setVisibility(View.GONE);
            } else {
                if (!NoticeDialog.this.progressBar.isShown()) {
                    NoticeDialog.this.progressBar.setVisibility(View.VISIBLE);
                }

                NoticeDialog.this.progressBar.setProgress(i);
            }
        }
    };
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * noticeUrl and chromeClient are already set when initWebView reads them.
     */
    String noticeUrl = SdkCore.getInstance().getLoginBean().getOpennews();

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Back first moves back in the page history. Only when there is no history does it fall
        // through to dismiss like the close button, and taps on any other view are ignored.
        if (id == this.backButton.getId()) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return;
            }
        } else if (id != this.closeButton.getId()) {
            // do nothing
            return;
        }

        this.dismiss();
    }
}
