/*
 * Shows a web page in a cancelable dialog sized from the screen, using an H5PayView inside a
 * RoundFrameLayout. Payment URLs the page hands over are opened in an external app through
 * ACTION_VIEW. The web view is released when the page asks to close or the dialog is cancelled.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.RoundFrameLayout;
import com.pelmevo.gamesdk.ui.widget.H5PayView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.DeviceInfoUtils;
import com.pelmevo.gamesdk.utils.Util;

/**
 * 简单的web弹出框
 */

public class WebDialog2 extends BaseDialog2 implements H5PayView.PayCallback {

    /**
     * An empty subclass, so H5PayView gets the default chrome behaviour; the client below is the
     * same.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

    };

    WebViewClient webViewClient = new WebViewClient() {

    };
    /**
     * Shadows the inherited context, so every this.context use in this class refers to this field.
     */
    private Context context;
    private H5PayView webView;

    public WebDialog2(Context context) {
        super(context);
        this.context = context;
        // The width is two thirds of the screen, e.g. 1920 - 1920/3 = 1280 px. The height is the
        // screen height minus 50 dp.
        int width = DeviceInfoUtils.getScreenWidth(context) - DeviceInfoUtils.getScreenWidth(this.context) / 3;
        int height = DeviceInfoUtils.getScreenHeight(this.context) - Util.dp2px(this.context, 50);
        setWidth(width);
        setHeight(height);
        RoundFrameLayout frameLayout = new RoundFrameLayout(this.context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);
        webView = new H5PayView(this.context, 0, chromeClient, webViewClient, this);
        frameLayout.addView(webView);
        setContentView(frameLayout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }


    @Override
    public void onBack() {
    }

    @Override
    public void onOpenWechat(String payUrl) {
        // When no installed app can handle the URL, a toast asks the user to install the client
        // instead of starting the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showToastOnUiThread("请先安装微信客户端");
        }
    }

    @Override
    public void onKillPage() {
        // This path dismisses directly rather than cancelling, so it releases the web view itself
        // instead of relying on cancel().
        if (webView != null) {
            webView.release();
        }
        dismiss();
    }

    @Override
    public void cancel() {
        // Tapping outside or pressing back also releases the web view.
        if (webView != null) {
            webView.release();
        }
        // The release happens before the base cancel runs.
        super.cancel();
    }
}
