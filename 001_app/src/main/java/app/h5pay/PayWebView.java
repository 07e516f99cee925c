/*
 * Hosts a WebView that loads a payment page, plus a progress bar, inside a FrameLayout inflated
 * from a named layout. loadUrlWithParams sends SDK details (version, app id, uid, token, role,
 * server) as extra request headers and records the first URL as currentUrl. currentUrl decides
 * which links keep the JavaScript bridge and where a failed external launch falls back. Scripts
 * call the @JavascriptInterface methods as js or JJYH5API, and each method reports its name to
 * JsCallback on the UI thread. The activity must forward onActivityResult and permission results
 * here.
 */
package app.h5pay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ImageSaveUtil;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;

import sdk.thirdparty.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * HTML5支付页面,不用Js直接调用原生支付
 */
public class PayWebView extends FrameLayout {

    public WebView webView;
    public ProgressBar progressBar;
    public Activity activity;

    public String currentUrl;

    public int payMode;

    public WebChromeClient externalChromeClient;

    public WebViewClient externalClient;

    public JsCallback jsCallback;

    public PayWebView(Context context, int payMode, WebChromeClient chromeClient, WebViewClient client, JsCallback jsCallback) {
        super(context);
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
        this.payMode = payMode;
        this.externalChromeClient = chromeClient;
        this.externalClient = client;
        this.jsCallback = jsCallback;
        int layoutId = ResourceIds.getLayoutResIdFromActivity(activity, "trl_h5_pay_layout");
        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below can find the WebView and progress bar.
        inflate(activity, layoutId, this);
        webView = (WebView) findViewById(ResourceIds.getIdResIdFromActivity(this.activity, "trl_h5_pay_layout_webview"));
        progressBar = (ProgressBar) findViewById(ResourceIds.getIdResIdFromActivity(this.activity, "trl_h5_pay_layout_progressBar"));
        initWebView();
    }

    /**
     * Headers sent with every load. The map is never cleared, so entries from earlier loads stay
     * until overwritten.
     */
    public HashMap<String, String> params = new HashMap<>();

    /**
     * 配置webView
     */
    public void initWebView() {
        final WebSettings webSettings = webView.getSettings();
        //清除缓存和历史
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setNeedInitialFocus(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // Color 0 is fully transparent, letting the layout behind show through the page
        // background.
        webView.setBackgroundColor(0);
        webSettings.setUseWideViewPort(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        //设置字体
        webSettings.setTextZoom(100);
        webView.setWebViewClient(webViewClient);
        // Both names expose this same object, so page scripts may use either prefix.
        webView.addJavascriptInterface(this, "js");
        webView.addJavascriptInterface(this, "JJYH5API");
        webView.setWebChromeClient(chromeClient);
    }


    public WebViewClient webViewClient = new WebViewClient() {


        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            Logger.logInfo("onPageFinished", url);
        }


        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and later the request-based overload below handles logging, so this legacy
            // callback shows its toast only on older releases.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                return;
            }
            ToastUtil.showToast("页面加载错误 请重试!");
            Logger.logError(errorCode + " " + description + " " + failingUrl);
        }


        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceRequest and WebResourceError accessors used here exist from M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.logError("加载错误", request.getUrl(), error.getErrorCode(), error.getDescription());
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (externalClient != null) {
                externalClient.shouldOverrideUrlLoading(view, url);
            }
            Logger.logInfo("H5PayWebView", url);
            try {
                // Same-host pages go through loadPayUrl so they also carry the SDK headers. For
                // example, two pay-page URLs differing only in path keep the bridge, while a link
                // to another host loses it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // The bridge is kept to the pay page's own host; other pages load without it.
                    if (isSameHost(url)) {
                        webView.addJavascriptInterface(PayWebView.this, "js");
                        webView.addJavascriptInterface(PayWebView.this, "JJYH5API");
                        loadPayUrl(url);
                    } else {
                        webView.removeJavascriptInterface("js");
                        webView.removeJavascriptInterface("JJYH5API");
                        view.loadUrl(url);
                    }
                } else {
                    Intent intent;
                    // These two schemes are sent to fixed app packages; if that app is missing,
                    // startActivity throws and the catch below opens the URL through openBrowser
                    // instead.
                    if (url.startsWith("weixin://")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.setPackage("com.tencent.mm");
                        activity.startActivity(intent);
                    } else if (url.startsWith("alipays://")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.setPackage("com.eg.android.AlipayGphone");
                        activity.startActivity(intent);
                    } else {
                        throw new Exception("NoPaymentMethod");
                    }
                }
            } catch (Exception e) {
                openBrowser(url);
            }
            return true;
        }

    };

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (null != externalChromeClient) {
                externalChromeClient.onProgressChanged(view, newProgress);
            }
            Log.e("newProgress", newProgress + "");
            progressBar.setProgress(newProgress);
            // The bar hides once loading reaches 100 and reappears for any lower progress value.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Intent intent = fileChooserParams.createIntent();
            // The callback is stored so that onActivityResult can hand the chosen file back to the
            // page when REQUEST_IMAGE_CODE returns.
            activity.startActivityForResult(intent, REQUEST_IMAGE_CODE);
            uploadCallback = filePathCallback;
            return true;
        }

        // These overloads match the older, non-public WebView file-chooser hooks; each one opens
        // the image picker through openImageChooser.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String s) {
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            openImageChooser();
        }
    };

    @JavascriptInterface
    public void disableNotifications(final int notifyType) {
        callJs("disableNotifications", notifyType);
        Logger.logInfo("disableNotifications", notifyType);

    }


    @JavascriptInterface
    public void killPage() {
        callJs("killPage");
        Logger.logInfo("WebView killPage");

    }

    /**
     * Bridge calls arrive off the UI thread, so the launch is posted to the activity's UI thread.
     */
    @JavascriptInterface
    public void openBrowser(final String url) {
        callJs("openBrowser", url);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent;
                    if(url.startsWith("intent://")){
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        activity.startActivity(intent);
                    }else{
                        //打开任意浏览器
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("Failed to Open");
                    // 回退到当前页面链接，避免同一链接反复失败
                    if (!TextUtils.isEmpty(currentUrl) && !currentUrl.equals(url)) {
                        openBrowser(currentUrl);
                    }
                }
            }
        });

    }


    @JavascriptInterface
    public void open_wechat(String url){
        callJs("open_wechat", url);
        Logger.logInfo("WebView open_wechat", url);
        openBrowser(url);
    }

    @JavascriptInterface
    public void saveView() {
        callJs("saveView");
        // Runtime storage permission is needed only from API 23 through 28. If it is missing, the
        // request is made and onPermissionResult calls saveView again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_CODE);
                return;
            }
        }

        try {
            // Passes this whole layout to ImageSaveUtil.saveView; any exception turns into the
            // manual-screenshot toast.
            new ImageSaveUtil().saveView(activity, this);
            ToastUtil.showToast("保存成功");
        } catch (Exception e) {
            ToastUtil.showToast("保存失败了 请手动截屏保存");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sys_browser(final String url) {
        callJs("sys_browser");
        // Posts through the SDK's current activity, but the intent is started with this view's
        // activity.
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo("sys_browser");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    openBrowser(url);
                }
            }
        });

    }


    /**
     * 销毁页面
     */
    public void destroyView() {
        progressBar.setVisibility(View.GONE);
        // After destroy the WebView must not be loaded or configured again.
        webView.destroy();
    }

    /**
     * Pending file-chooser result, set by onShowFileChooser and cleared after one delivery.
     */
    public ValueCallback<Uri[]> uploadCallback;

    /**
     * Request codes that onActivityResult and onPermissionResult use to recognise their own
     * results.
     */
    private static final int REQUEST_IMAGE_CODE = 103952;
    private static final int REQUEST_WRITE_CODE = 103949;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", resultCode + "");
        // Results are ignored while no file chooser is pending.
        if (uploadCallback == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_IMAGE_CODE) {
            // Delivers a single URI from the returned intent. A cancel or any other request code
            // delivers null, which ends the page's pending file request.
            uploadCallback.onReceiveValue(new Uri[]{data.getData()});
        } else {
            uploadCallback.onReceiveValue(null);
        }
        // Cleared so the next chooser can register a fresh callback.
        uploadCallback = null;
    }

    private boolean isSameHost(String url) {
        // False while nothing has loaded yet. Otherwise it compares only hosts, with a
        // null-tolerant equality check.
        return !TextUtils.isEmpty(currentUrl)
                && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(currentUrl).getHost());
    }


    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_WRITE_CODE) {
            // saveView requests a single permission, so this loop runs once per request.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用write
                    saveView();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    //用户选择了not ask again
                    ToastUtil.showToast("请前往设置中打开存储权限");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } else {
                    //权限被拒绝
                    ToastUtil.showToast("保存失败");
                }
            }

        }
    }

    /**
     * 加载入支付链接
     *
     * @param url
     */
    public void loadPayUrl(String url) {
        // Passes an empty map, so the page gets only the SDK fields plus anything kept in params
        // from earlier loads.
        loadUrlWithParams(url, new HashMap<String, String>());
    }

    /***
     * 加载链接
     *
     * @param url
     * @param params
     */
    public void loadUrlWithParams(String url, Map<String, String> params) {
        // Only the first loaded URL is recorded; later loads never replace it, which keeps the
        // host check and fallback anchored to the first page.
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = url;
        }
        if (null != params) {
            this.params.putAll(params);
        }
        this.params.put("version", GameSdkImpl.getInstance().version);
        this.params.put("appid", GameSdkImpl.getInstance().getConfig().getAppId());
        try {
            // Any failure reading the last user is swallowed and leaves uid and token unset at
            // this step.
            User active = UserManager.getInstance().getLastUser();
            this.params.put("uid", active.getUid());
            this.params.put("token", active.getToken());
        } catch (Exception e) {
        }
        User user = GameSdkImpl.getInstance().getUser();
        // A logged-in SDK user overrides the values above; for example, a last-user uid of "a" and
        // an SDK user with uid 42 send "42".
        if (null != user) {
            this.params.put("uid", user.getUid() + "");
            this.params.put("token", user.getToken());
        }
        try {
            // Each role field is read in its own try, so missing role data skips only that header.
            this.params.put("roleId", GameSdkImpl.getInstance().getGameRoleData().getRole_id());
        } catch (Exception e) {
        }
        try {
            this.params.put("roleName", GameSdkImpl.getInstance().getGameRoleData().getRole_name());
        } catch (Exception e) {
        }
        try {
            this.params.put("sid", GameSdkImpl.getInstance().getGameRoleData().getServer_id());
        } catch (Exception e) {
        }
        // The map is sent as extra HTTP request headers on this load.
        webView.loadUrl(url, this.params);

    }

    public void callJs(final String name, final Object... args) {
        // Runs on the UI thread and does nothing when no JsCallback was given.
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != jsCallback) {
                    jsCallback.invoke(name, args);
                }
            }
        });
    }

    public final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Asks for one or more images and uses request code 100, which onActivityResult does not
        // match against REQUEST_IMAGE_CODE.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 100);
    }

    /**
     * JS接口调用回调
     */
    public interface JsCallback {
        /**
         * Receives each bridge call's name and arguments on the UI thread, as posted by callJs.
         */
        void invoke(String name, Object... args);
    }

}
