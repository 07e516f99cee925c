/*
 * Shows a web-based customer service page in a dialog attached to the SDK's current activity.
 * setupWebView wires the back and close buttons and enables JavaScript and wide viewport. It then
 * loads the URL with token and appid headers. Its WebViewClient keeps every navigation inside the
 * WebView, resending those headers only when the target has the same host and scheme as the
 * starting URL. A WebChromeClient drives the progress bar. The back button walks the WebView
 * history before closing the dialog.
 */
package dialogs;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog2;

import java.util.HashMap;
import java.util.Map;

public class OnlineServiceDialog extends BaseDialog2 implements View.OnClickListener {

    public WebView webView;
    public View backButton;
    public View closeButton;
    public ProgressBar progressBar;
    public String url;
    public Map<String, String> extraHeaders;

    public OnlineServiceDialog(Context context, String url) {
        // The dialog is bound to the SDK's activity. The passed context is used only to resolve
        // the layout id.
        super(GameSdkImpl.getInstance().getActivity());
        this.url = url;
        setContentView(inflater.inflate(ResourceIds.getLayoutResId(context, "trl_online_service_layout"), null));

        progressBar = contentView.findViewById(ResourceIds.getIdResId(this.context, "pro_progressBar"));
        webView = contentView.findViewById(ResourceIds.getIdResId(this.context, "web_webview"));
        backButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "rl_back_jjyx"));
        closeButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "rl_guanbi_jjyx"));
        // Must exist before setupWebView, which fills it and reuses it for later same-host loads.
        extraHeaders = new HashMap<>();
        setupWebView();
    }

    private void setupWebView() {
        if(url.length() == 0){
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
            // Keep navigation inside the WebView, sending the same headers to the service host
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                if (isServiceHost(s)) {
                    view.loadUrl(s, extraHeaders);
                } else {
                    view.loadUrl(s);
                }
                return true;
            }
        });
        // The headers are filled before the first load, so the initial request carries them, and
        // so do later same-host requests through the client above.
        extraHeaders.put("token", GameSdkImpl.getInstance().getUser().getToken());
        extraHeaders.put("appid", GameSdkImpl.getInstance().getConfig().getAppId());
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * Host and scheme are compared ignoring case. A target that differs from the starting URL only
     * in letter case matches. An http target against an https start does not match, and neither
     * does a link whose host parses to null.
     */
    private boolean isServiceHost(String target) {
        if (target == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri next = Uri.parse(target);
        String baseHost = base.getHost();
        String nextHost = next.getHost();
        String baseScheme = base.getScheme();
        String nextScheme = next.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(nextHost)
                && baseScheme != null && baseScheme.equalsIgnoreCase(nextScheme);
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        public void onReceivedTitle(WebView webView, String s) {
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        public void onProgressChanged(WebView web, int newProgress) {
            // Progress of 99 or more counts as finished and hides the bar. Lower values make the
            // bar visible again and update it, so it reappears for each new page load.
            if (newProgress >= 99) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back steps through the page history first and closes the dialog only when there is
        // nothing to go back to.
        if (id == backButton.getId()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                dismiss();
            }
        } else if (id == closeButton.getId()) {
            dismiss();
        }
    }
}
