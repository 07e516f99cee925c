/*
 * Configures a WebView for SDK pages and sends SDK headers with each load. The overridden loadUrl
 * merges headers into the shared mapHead, adds user and version headers, and records the page
 * host. The WebViewClient reloads links on that same host through loadUrl so they carry the
 * headers, hands URLs starting with "weixin" to an outside app, and lets other links load
 * normally. File choosers start with request code 100 on the view's context, which must be an
 * Activity. Their results reach the page only when the host forwards onActivityResult to
 * handleActivityResult.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import app.h5pay.ToastUtil;

/**
 * @title web viewp配置器
 */
public class JJWebView extends WebView {

    public HashMap<String, String> mapHead = new HashMap<>();

    /**
     * Taken from getContext() in initSettings. The file chooser code casts it to Activity, so a
     * view built on another kind of context throws ClassCastException there.
     */
    public Context activityContext;

    public ValueCallback<Uri[]> filePathCallback;

    private ValueCallback<Uri> uploadMessage;

    /**
     * Receives only the progress updates forwarded from chromeClient; titles, geolocation prompts
     * and file choosers are not passed on.
     */
    public WebChromeClient chromeClientListener;

    private String headerHost;

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logInfo("shouldOverrideUrlLoading", url);
            // Returning true tells the WebView the URL was handled here; returning false lets it
            // load the link itself, without the custom headers.
            if (url.startsWith("weixin")) {
                goBack();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // resolveActivity returns null when no installed app handles the URL, and a toast
                // is shown instead of starting anything.
                if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
                    activityContext.startActivity(intent);
                } else {
                    ToastUtil.showToast("请先安装微信客户端");
                }
            } else if (isHeaderHost(url)) {
                // This calls the overridden loadUrl, which merges mapHead into itself, refreshes
                // the user headers and sets headerHost to the same host again.
                view.loadUrl(url, mapHead);
            } else {
                return false;
            }
            return true;
        }
    };

    private boolean isHeaderHost(String url) {
        String host = Uri.parse(url).getHost();
        // Compares the whole host, ignoring case, so a subdomain of the loaded host does not
        // match; a URL with no host gives false.
        return host != null && host.equalsIgnoreCase(headerHost);
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (chromeClientListener != null) {
                chromeClientListener.onProgressChanged(view, newProgress);
            }
        }

        //支持打开文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // These overloads are not overrides. All three keep the single-file callback and open
            // the same image chooser, ignoring acceptType and capture.
            uploadMessage = uploadMsg;
            JJWebView.this.openFileChooser();
        }

        //支持打开文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            JJWebView.this.openFileChooser();
        }

        //支持打开文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            JJWebView.this.openFileChooser();
        }

        //支持打开文件
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks,
                                         FileChooserParams fileChooserParams) {
            // The intent is built from the page's chooser parameters. Request code 100 must match
            // what handleActivityResult checks, and returning true commits to answering
            // filePathCallback.
            Intent intent = fileChooserParams.createIntent();
            ((Activity) activityContext).startActivityForResult(intent, 100);
            filePathCallback = filePathCallbacks;
            return true;
        }

    };


    public JJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @Override
    public void loadUrl(String url) {
        // Delegates with an empty map, so headers collected in mapHead by earlier loads are still
        // sent.
        loadUrl(url, new HashMap<>());
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // mapHead only accumulates: earlier headers stay until overwritten. headerHost is reset on
        // every load, so link clicks only get headers on the latest page's host. Without a user,
        // earlier uid and token values are removed.
        if (additionalHttpHeaders != null) {
            mapHead.putAll(additionalHttpHeaders);
        }
        headerHost = url == null ? null : Uri.parse(url).getHost();
        User userInfo = GameSdkImpl.getInstance().getUser();
        if (userInfo != null) {
            mapHead.put("uid", userInfo.getUid() + "");
            mapHead.put("token", userInfo.getToken());
            mapHead.put("appid", GameSdkImpl.getInstance().getConfig().getAppId());
        } else {
            mapHead.remove("uid");
            mapHead.remove("token");
        }
        // The version header is sent on every load, with or without a user.
        mapHead.put("version", GameSdkImpl.version);
        super.loadUrl(url, mapHead);
    }

    /**
     * 打开文件选择器
     */
    public final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // Multiple selection is allowed here, but the single-file path in handleActivityResult
        // passes on only data.getData().
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity)activityContext).startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    public void setMapHead(HashMap<String, String> map) {
        mapHead.putAll(map);
    }

    public void setMyWebChromeClient(WebChromeClient client) {
        chromeClientListener = client;
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        activityContext = getContext();
        // Cache and history are cleared each time a view is constructed.
        clearCache(true);
        clearHistory();
        getSettings().setNeedInitialFocus(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(0); // 设置背景色
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //设置字符集
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other file or cross-origin content, even though
        // file access itself is enabled.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //支持js调用
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        // Software layer rendering turns off hardware acceleration for this view only.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);
    }

    /**
     * Must be forwarded from the host Activity's onActivityResult. For request code 100, RESULT_OK
     * hands the picks to the pending chooser and any other outcome passes null, which tells the
     * page the choice was cancelled. Other request codes, or results with no pending chooser, are
     * ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "" + resultCode);
        if (requestCode != 100) {
            return;
        }
        // The single-file callback is checked first; while it is pending, the array callback is
        // left untouched.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(Activity.RESULT_OK == resultCode && data != null ? data.getData() : null);
            uploadMessage = null;
            return;
        }
        if (filePathCallback == null) {
            return;
        }
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (Activity.RESULT_OK == resultCode && data != null) {
            // Several picks arrive in the clip data, a single one in the data field.
            ClipData clip = data.getClipData();
            // Example: three picks give clip data with 3 items and a 3-element array. A single
            // pick with no clip data gives a 1-element array holding data.getData().
            Uri[] uris = new Uri[clip == null ? 1 : clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip == null ? data.getData() : clip.getItemAt(i).getUri();
            }
            callback.onReceiveValue(uris);
        } else {
            callback.onReceiveValue(null);
        }
    }
}
