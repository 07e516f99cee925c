/*
 * Serves as a WebView for SDK pages, adding the logged-in user's identity headers to the requests
 * it loads. Each loadUrl merges the given headers into one shared map, remembers the URL's host,
 * then sets or removes uid and token according to the current SdkCore user. The WebViewClient
 * sends links on that same host back through the header map, hands "weixin" links to an outside
 * app and loads links on other hosts without the extra headers. The WebChromeClient stores a
 * file-picker callback and starts an activity with request code 100, and the host Activity must
 * pass its result to handleActivityResult to complete the pick.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class JJWebView extends WebView {
    /**
     * Lives as long as the view and is never cleared, so headers from earlier loadUrl or
     * setMapHead calls go out with later requests too.
     */
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Host of the last non-null URL given to loadUrl. Same-host links found during browsing get
     * the header map, and links on other hosts do not.
     */
    private String headerHost;
    private Context hostContext;
    private WebChromeClient externalChromeClient;
    /**
     * Only one pending callback of each kind is kept. A new chooser request replaces the older
     * one, and that older one then never gets an answer.
     */
    ValueCallback<Uri[]> filePathCallback;
    ValueCallback<Uri> uploadMessage;

    public JJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    /**
     * The cast needs the view's context to be an Activity. The code 100 must match the check in
     * handleActivityResult.
     */
    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        ((Activity) hostContext).startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    /**
     * Clears the cache and the history on every construction, so nothing from earlier sessions is
     * reused.
     */
    private void initSettings() {
        hostContext = getContext();
        this.clearCache(true);
        this.clearHistory();
        WebSettings mSettings = this.getSettings();
        getSettings().setNeedInitialFocus(true);// 设置获取焦点
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);    // 设置此属性，可软键盘
        this.setBackgroundColor(0);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // 开启DOM存储
        mSettings.setDomStorageEnabled(true);
        //编码
        mSettings.setDefaultTextEncodingName("UTF-8");
        mSettings.setAllowContentAccess(true);
        //允许文件访问
        mSettings.setAllowFileAccess(true);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许执行JS
        mSettings.setJavaScriptEnabled(true);
        //允许放大HTML
        mSettings.setSupportZoom(true);
        // Software layering turns off hardware acceleration for this view only.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The clients are field initializers, and those run before the constructor body, so both
        // are set by the time they are installed here.
        setWebChromeClient(chromeClient);
        //遇到url跳转时新的链接在activity打开的处理
        setWebViewClient(webViewClient);

    }


    @Override
    public void loadUrl(String url) {
        // An empty map adds no headers, but the shared map with the identity headers is still
        // sent.
        loadUrl(url, new HashMap<>());
    }

    @Override
    public void loadUrl(String url, Map<String, String> head) {
        // A null map adds nothing, and the existing headers are kept.
        if (head != null) {
            headers.putAll(head);
        }
        // With a null URL the earlier host stays, so same-host checks still use the last real URL.
        if (url != null) {
            headerHost = Uri.parse(url).getHost();
        }
        final User user = SdkCore.getInstance().getUser();
        // With no logged-in user the identity headers are not added, and uid and token left from
        // an earlier call are removed.
        if (user != null) {
            // The uid is turned into a string by appending "", so a numeric uid of 42 is sent as
            // "42".
            headers.put("uid", user.getUid() + "");
            headers.put("token", user.getToken());
            headers.put("appid", SdkCore.getInstance().getConfig().getAppId());
        } else {
            headers.remove("uid");
            headers.remove("token");
        }
        headers.put("version", "7.1.4");
        super.loadUrl(url, headers);
    }

    /**
     * Compares hosts without regard to case. A URL with no host, such as a "javascript:" URL,
     * gives null and so returns false.
     */
    private boolean isHeaderHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(headerHost);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logInfoIfDebug("shouldOverrideUrlLoading", url);
            // For a "weixin" link the page first goes back, then the link opens in an outside app
            // if one can handle it. If none can, a toast asks the user to install WeChat.
            if (url.startsWith("weixin")) {
                goBack();
                Intent weChatIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                if (weChatIntent.resolveActivity(hostContext.getPackageManager()) != null) {
                    hostContext.startActivity(weChatIntent);
                } else {
                    ToastUtil.showToastOnUiThread("请先安装微信客户端");
                }
            } else if (isHeaderHost(url)) {
                // A link on the same host is loaded with the full header map, so the identity
                // headers stay on in-site navigation.
                view.loadUrl(url, headers);
            } else {
                // The super call skips this class's loadUrl override, so neither the header map
                // nor headerHost changes for outside hosts.
                JJWebView.super.loadUrl(url);
            }

            // Always returns true, so the WebView never follows a link by itself, and every
            // navigation goes through the branches above.
            return true;
        }
    };
    WebChromeClient chromeClient = new WebChromeClient() {
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg ) {
            JJWebView.this.uploadMessage = uploadMsg;
            JJWebView.this.openFileChooser();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            JJWebView.this.uploadMessage = uploadMsg;
            JJWebView.this.openFileChooser();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            JJWebView.this.uploadMessage = uploadMsg;
            JJWebView.this.openFileChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Below Lollipop no chooser is started here. The callback is still stored and waits
            // for a result with code 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Intent intent = fileChooserParams.createIntent();
                ((Activity) hostContext).startActivityForResult(intent, 100);
            }
            // Returning true tells the WebView that this code now owns the callback, so it must
            // get an answer in handleActivityResult.
            JJWebView.this.filePathCallback = filePathCallback;
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only progress updates go to the outside client set with setMyWebChromeClient. Its
            // other callbacks are never called from here.
            if (externalChromeClient != null) {
                externalChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String a, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(a, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };

    /**
     * Merges into the shared header map, so these headers go out on every later load and same-host
     * link until overwritten.
     */
    public void setMapHead(HashMap<String, String> map) {
        headers.putAll(map);
    }

    public void setMyWebChromeClient(WebChromeClient mWebChromeClient) {
        this.externalChromeClient = mWebChromeClient;
    }


    /**
     * Call from the host Activity's onActivityResult. RESULT_OK with code 100 delivers
     * the picked URIs; other outcomes for code 100 deliver null, and other codes are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", resultCode + "");
        // Any other request code returns at once, which leaves both pending callbacks waiting.
        if (requestCode != 100) {
            return;
        }
        if (uploadMessage != null) {
            // The single-URI callback gets just data.getData(), so an extra item picked in a
            // multi-select is dropped.
            uploadMessage.onReceiveValue(Activity.RESULT_OK == resultCode && requestCode == 100
                    && data != null ? data.getData() : null);
            uploadMessage = null;
        }
        // When only the single-URI callback was waiting, the work stops here.
        if (filePathCallback == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode && requestCode == 100) {
            // Even with RESULT_OK this can pass null when the result Intent holds no URIs.
            filePathCallback.onReceiveValue(pickedUris(data));
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * ClipData is checked first because a multi-select returns its items there. For example, two
     * picked images give a two-element array. A single pick with only getData set gives a
     * one-element array, and neither gives null.
     */
    private static Uri[] pickedUris(Intent data) {
        if (data == null) {
            return null;
        }
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            Uri[] uris = new Uri[clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
            return uris;
        }
        Uri uri = data.getData();
        return uri == null ? null : new Uri[]{uri};
    }

}
