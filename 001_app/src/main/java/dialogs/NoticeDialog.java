/*
 * Shows the notice page from the login data's opennews URL in a WebView, with a progress bar and
 * back and close buttons. The constructor inflates the layout, finds the views and configures the
 * WebView, which loads the URL with token and appid headers. Links the page opens go through
 * shouldOverrideUrlLoading, which repeats those headers only for URLs on the notice URL's origin.
 * Back walks the web history and dismisses the dialog once there is none left.
 */
package dialogs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.ui.BaseDialog2;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.HashMap;
import java.util.Map;

public class NoticeDialog extends BaseDialog2 implements View.OnClickListener {

    public ProgressBar progressBar;
    public WebView webView;
    public View backButton, closeButton;
    /**
     * Read once when the dialog is built; if it is empty, no page is loaded.
     */
    public String url = GameSdkImpl.getInstance().getLoginBean().getOpennews();
    public Map<String, String> extraHeaders;

    public NoticeDialog(Context c) {
        super(GameSdkImpl.getInstance().getActivity());
        setContentView(inflater.inflate(ResourceIds.getLayoutResId(c, "trl_notice_layout"), null));

        progressBar = rootView.findViewById(ResourceIds.getIdResId(context, "pro_progressBar"));
        webView = rootView.findViewById(ResourceIds.getIdResId(context, "web_webview"));
        backButton = rootView.findViewById(ResourceIds.getIdResId(context, "rl_back_jjyx"));
        closeButton = rootView.findViewById(ResourceIds.getIdResId(context, "rl_guanbi_jjyx"));
        extraHeaders = new HashMap<>();
        configureWebView();
    }

    /**
     * Field initializers run before the constructor body, so this client exists by the time
     * configureWebView installs it.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar is hidden at 99 or above, not only at 100; below that it is made visible if
            // needed and updated.
            if (progress >= 99) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    private void configureWebView() {
        if (TextUtils.isEmpty(this.url)) {
            webView.goBack();
        }
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        webView.setWebChromeClient(chromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link with the same scheme, host and port as the notice URL gets the token and
                // appid headers, and any other link loads without them. Returning true keeps
                // navigation inside this WebView.
                if (isNoticeOrigin(url)) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The headers go into the map after the client is installed; this works because the client
        // reads the same map object when a link is clicked.
        extraHeaders.put("token", GameSdkImpl.getInstance().getUser().getToken());
        extraHeaders.put("appid", GameSdkImpl.getInstance().getConfig().getAppId());
        if (!TextUtils.isEmpty(this.url)) {
            webView.loadUrl(this.url, extraHeaders);
        }
    }

    private boolean isNoticeOrigin(String target) {
        if (target == null || this.url == null) {
            return false;
        }
        Uri base = Uri.parse(this.url);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(base.getHost())
                && scheme.equalsIgnoreCase(base.getScheme())
                && uri.getPort() == base.getPort();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else
                dismiss();
        } else if (v.getId() == closeButton.getId()) {
            dismiss();
        }
    }

}
