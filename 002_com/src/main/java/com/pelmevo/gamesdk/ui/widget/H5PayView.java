/*
 * Hosts a payment web page in a WebView inside a FrameLayout. It exposes itself to page script
 * under two bridge names and routes link clicks: payment-app schemes and .apk links go to external
 * activities, and other links load inside the view. loadUrlWithParams records the first page's
 * origin. navigate later re-adds the bridge only for links with that same scheme, host and port,
 * and removes it for any other link. killPage, open_wechat, reload and sys_webview post their work
 * to the UI thread. The host activity must forward onActivityResult and onRequestPermissionsResult
 * here, or file picking and the save-screenshot permission flow never complete.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.ScreenshotSaver;

import java.util.HashMap;
import java.util.Map;

public class H5PayView extends FrameLayout {

    private WebView webView;
    private ProgressBar progressBar;
    private Activity activity;
    private int mode;
    private WebChromeClient externalChromeClient;
    private WebViewClient externalWebViewClient;
    private PayCallback callback;
    private String currentUrl;
    /**
     * Origin the bridge is tied to. Only loadUrlWithParams sets it, and while it is null
     * isPageOrigin returns false for every link.
     */
    private Uri pageUri;
    /**
     * Extra request headers reused across loads. The map is only added to, so keys from earlier
     * loads carry into later ones unless they are overwritten.
     */
    private HashMap<String, String> params = new HashMap<>();


    public H5PayView(Context context, int mode, WebChromeClient chromeClient, WebViewClient webViewClient, PayCallback callback) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
        this.mode = mode;
        this.externalChromeClient = chromeClient;
        this.externalWebViewClient = webViewClient;
        this.callback = callback;
        // The layout and both child views are found by resource name through ResourceUtil, so they
        // must exist under exactly these names.
        inflate(activity, ResourceUtil.getLayoutId(activity, "trl_h5_pay_layout"), this);
        webView = findViewById(ResourceUtil.getId(activity, "trl_h5_pay_layout_webview"));
        progressBar = findViewById(ResourceUtil.getId(activity, "trl_h5_pay_layout_progressBar"));
        // Must run after the webView lookup above, because initWebView configures that instance.
        initWebView();
    }

    /**
     * Opens an image picker with request code 100, which onActivityResult matches to
     * legacyFileCallback.
     */
    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//设置MIME类型，打开所有（图像）格式
        activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    /**
     * Called from page script, not on the UI thread. The call to onKillPage is posted to the SDK
     * activity's UI thread, and a null callback makes this a no-op.
     */
    @JavascriptInterface
    public void killPage() {
        LogUtils.logInfoIfDebug("WebView killPage");
        SdkCore.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onKillPage();
                }
            }
        });
    }

    /**
     * Destroys the WebView, so this view must not load anything afterwards.
     */
    public void release() {
        progressBar.setVisibility(GONE);
        webView.destroy();
    }

    @JavascriptInterface
    public void open_wechat(final String url) {
        LogUtils.logInfoIfDebug("WebView open_wechat", url);
        SdkCore.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onOpenWechat(url);
                }
            }
        });
    }

    /**
     * Re-runs navigate on currentUrl on the main looper, so the bridge is added or removed again
     * by the same origin rule.
     */
    @JavascriptInterface
    public void reload() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                navigate(currentUrl);
            }
        });
    }

    /**
     * On API 23 to 28 the storage permission must be granted first. If it is missing, the
     * permission is requested with code 103949 and this returns; onRequestPermissionsResult calls
     * saveView again once it is granted.
     */
    @JavascriptInterface
    public void saveView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 29) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103949);
                return;
            }
        }
        try {
            ScreenshotSaver screenshotSaver = new ScreenshotSaver();
            screenshotSaver.save(activity, this);
            // The success toast shows only when save returned without throwing; any exception
            // shows the failure toast instead.
            ToastUtil.showToastOnUiThread("保存成功");
        } catch (Exception e) {
            ToastUtil.showToastOnUiThread("保存失败了 请手动截屏保存");
            e.printStackTrace();
        }
    }

    /**
     * Opens currentUrl in the fixed browser component named below. If that activity is absent,
     * ActivityNotFoundException is caught and only logged.
     */
    @JavascriptInterface
    public void sys_webview() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(currentUrl);
                intent.setData(url);
                intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.logErrorIfDebug("sys_webview", e.getMessage());
                }
            }
        });
    }

    /**
     * Clears cache and history, enables JavaScript and DOM storage, and pins text zoom at 100 so
     * the system font scale does not resize the page. The bridge is registered under both names
     * before any load.
     */
    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setNeedInitialFocus(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setUseWideViewPort(true);  // 将图片调整到适合webView的大小
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(this, "js");
        webView.addJavascriptInterface(this, "JJYH5API");
        // 文件选择
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Pending result slots for the two file-chooser paths. Each stays set until onActivityResult
     * hands it a value and clears it.
     */
    ValueCallback<Uri[]> fileCallback;
    ValueCallback<Uri> legacyFileCallback;
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells WebView the chooser is handled here, so filePathCallback must
            // later receive a value; onActivityResult supplies it for request code 103952.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.startActivityForResult(fileChooserParams.createIntent(), 103952);
            }
            fileCallback = filePathCallback;
            return true;
        }

        // These three overloads carry no @Override. Each stores the single-Uri callback and opens
        // the image picker, ignoring acceptType and capture.
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            legacyFileCallback = filePathCallback;
            H5PayView.this.openFileChooser();
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            legacyFileCallback = filePathCallback;
            H5PayView.this.openFileChooser();
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            legacyFileCallback = filePathCallback;
            H5PayView.this.openFileChooser();
        }

        // The external client sees progress first. The bar then stays visible below 100 and hides
        // at 100.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (externalChromeClient != null) {
                externalChromeClient.onProgressChanged(view, newProgress);
            }
            Log.e("newProgress", newProgress + "");
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
        }
    };
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(GONE);
            LogUtils.logInfoIfDebug("onPageFinished", url);
        }

        // On API 23 and above this returns at once, so only the newer overload below logs; older
        // versions get a retry toast.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
            ToastUtil.showToastOnUiThread("页面加载错误 请重试!");
            LogUtils.logErrorIfDebug(errorCode + " " + description + " " + failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.logErrorIfDebug("加载错误", request.getUrl(), error.getErrorCode(), error.getDescription());
            }
        }

        // The external client sees each URL first, but the routing below decides regardless of
        // what it returns. Every branch returns true, so WebView never loads the URL by itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (externalWebViewClient != null) {
                externalWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            LogUtils.logInfoIfDebug("H5PayWebView", url);
            if (url.startsWith("upwrp://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager packageManager = activity.getPackageManager();
                ComponentName componentName = intent.resolveActivity(packageManager);
                if (componentName == null) {
                    ToastUtil.showToastOnUiThread("请先安装云闪付客户端");
                    return true;
                }
            } else if (url.startsWith("weixin://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager packageManager = activity.getPackageManager();
                ComponentName componentName = intent.resolveActivity(packageManager);
                if (componentName == null) {
                    ToastUtil.showToastOnUiThread("请先安装微信客户端");
                    return true;
                }
            } else if (url.startsWith("alipays")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager packageManager = activity.getPackageManager();
                ComponentName componentName = intent.resolveActivity(packageManager);
                if (componentName == null) {
                    ToastUtil.showToastOnUiThread("请先安装支付宝客户端");
                    return true;
                }
            } else if (url.endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url1 = Uri.parse(url);
                intent.setData(url1);
                activity.startActivity(intent);
                return true;
            } else {
                // All other links go through navigate, which applies the origin rule to the
                // bridge.
                navigate(url);
                return true;
            }
            // Reached only by the three payment schemes when a handler exists.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    };

    /**
     * Request 100 gives the legacy callback one Uri, or null when cancelled or empty. Request
     * 103952 gives the newer callback a one-element array on RESULT_OK and null otherwise. Each
     * callback is cleared after use, so a later result cannot reach it twice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", resultCode + "");
        if (requestCode == 100 && legacyFileCallback != null) {
            legacyFileCallback.onReceiveValue(Activity.RESULT_OK == resultCode && data != null ? data.getData() : null);
            legacyFileCallback = null;
            return;
        }
        if (requestCode != 103952 || fileCallback == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode && requestCode == 103952) {
            // Only data.getData() is passed on, so at most one picked Uri reaches the page.
            fileCallback.onReceiveValue(new Uri[]{data.getData()});
        } else {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = null;
    }

    /**
     * Handles only code 103949. For each permission, a value of 0 (PERMISSION_GRANTED) retries
     * saveView. A denial where no rationale should be shown opens this app's settings screen; any
     * other denial just toasts a failure.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 103949) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == 0) {
                    saveView();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        ToastUtil.showToastOnUiThread("请前往设置中打开存储权限");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showToastOnUiThread("保存失败");
                    }
                } else {
                    ToastUtil.showToastOnUiThread("保存失败");
                }
            }
        }
    }

    /**
     * Same as loadUrlWithParams with no custom headers, so this URL also becomes the bridge
     * origin.
     */
    public void loadUrl(String url) {
        loadUrlWithParams(url, new HashMap<String, String>());
    }

    /**
     * The parsed URL becomes the origin that later navigate calls compare against. A null url
     * leaves pageUri null, so no later link counts as same-origin.
     */
    public void loadUrlWithParams(String url, Map<String, String> customParams) {
        pageUri = url == null ? null : Uri.parse(url);
        loadWithParams(url, customParams);
    }

    private void navigate(String url) {
        // The bridge is kept to the pay page's own origin; other pages load without it.
        if (url != null && isPageOrigin(Uri.parse(url))) {
            webView.addJavascriptInterface(this, "js");
            webView.addJavascriptInterface(this, "JJYH5API");
            loadWithParams(url, new HashMap<String, String>());
        } else {
            webView.removeJavascriptInterface("js");
            webView.removeJavascriptInterface("JJYH5API");
            currentUrl = url;
            // Other-origin pages load without the extra headers, but currentUrl is still updated,
            // so reload and sys_webview act on this page.
            webView.loadUrl(url);
        }
    }

    /**
     * Scheme and host are compared case-insensitively and ports exactly. getPort is -1 when no
     * port is written, so a link that adds :443 to the same https host does not match.
     */
    private boolean isPageOrigin(Uri uri) {
        if (pageUri == null || uri.getHost() == null || uri.getScheme() == null) {
            return false;
        }
        return uri.getHost().equalsIgnoreCase(pageUri.getHost())
                && uri.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && uri.getPort() == pageUri.getPort();
    }

    /**
     * Records currentUrl and issues a plain load, then loads again with the header map. Custom
     * entries go in first, then uid, token and appid when a user is present, then version, so
     * those later keys override any custom entry with the same name.
     */
    private void loadWithParams(String url, Map<String, String> customParams) {
        currentUrl = url;
        webView.loadUrl(url);
        if (customParams != null) {
            this.params.putAll(customParams);
        }
        User user = SdkCore.getInstance().getUser();
        if (user != null) {
            this.params.put("uid", user.getUid() + "");
            this.params.put("token", user.getToken());
            this.params.put("appid", SdkCore.getInstance().getConfig().getAppId());
        }
        this.params.put("version", "7.1.4");
        webView.loadUrl(url, this.params);
    }


    /**
     * Receives page events on the UI thread; onOpenWechat gets the URL passed in from script.
     */
    public interface PayCallback {
        void onBack();

        void onOpenWechat(String url);

        void onKillPage();
    }
}
