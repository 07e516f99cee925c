/*
 * Shows the page named by the "Url" argument in a JJWebView, with the "Title" argument in the
 * title bar and a progress bar driven by a WebChromeClient. The fragment is exposed to page
 * scripts as "JJYH5API", so the page can open a ContainerDialog or save the screen as an image.
 * Saving first makes sure the storage permission is granted; the permission reply returns through
 * onRequestPermissionsResult with request code 103950. A back press first goes back in the web
 * history, and activity results are passed on to the web view.
 */
package app.account.bind;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.h5pay.ToastUtil;
import dialogs.ContainerDialog;

import com.pelmevo.gamesdk.ui.widget.JJWebView;
import com.pelmevo.gamesdk.utils.ImageSaver;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;

public class WebViewFragment
        extends BaseFragment
        implements View.OnClickListener {
    public ProgressBar progressBar;
    public JJWebView webView;
    public View rightButton;
    public String title;
    public String url;


    /*
  初始化
   */
    @Override
    public void initView() {

        webView = (JJWebView) rootView.findViewById(ResourceIds.getIdResId(context, "web_webview"));
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.getIdResId(context, "pro_progressBar"));

        rightButton = rootView.findViewById(ResourceIds.getIdResId(context, "trl_include_title_right_but"));
        // The right-hand title button is made visible here and closes the host activity when
        // clicked.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);


        Bundle extras = getArguments();
        title = extras.getString("Title");
        url = extras.getString("Url");

        Logger.logInfo(url);

        setupTitleBar(title);

        // Only the methods marked @JavascriptInterface can be called by the page through this
        // name.
        webView.addJavascriptInterface(this, "JJYH5API");


        webView.setMyWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 99 or more hides the bar; for example, 50 makes it visible and sets
                // it to 50.
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (!progressBar.isShown()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

        });

        webView.loadUrl(url);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results are passed on so that JJWebView can complete requests it started.
        webView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == rightButton.getId()) {
            hostActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy and only if initView created it.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Must match the code used in saveView; because the request is made through the activity,
        // the reply reaches this method only if the host passes it on.
        if (requestCode == 103950) {
            // Below Android 6.0 permissions are granted at install time, so the image is saved
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && hostActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast("保存失败");
            } else {
                saveImage();
            }
        }
    }

    // 布局的名称
    @Override
    public String getLayoutName() {
        return "trl_webview_layout";
    }

    @JavascriptInterface
    public void openServiceDialog() {
        // JavascriptInterface methods run on the WebView's bridge thread, not the UI thread, so
        // the dialog is created on the UI thread.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ContainerDialog(context).show();
            }
        });
    }

    @JavascriptInterface
    public void saveView() {
        // Without the storage permission, saving is deferred until the permission reply arrives;
        // otherwise it happens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hostActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            hostActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103950);
        } else {
            saveImage();
        }

    }

    public final void saveImage() {
        // Saves the whole rootView, including the title bar, not just the web content.
        ImageSaver.saveView(context, rootView);
        ToastUtil.showToast("保存成功");
    }

    @Override
    public boolean handleBack() {
        // Returning false tells the host that the press was used for web history; with no history
        // left, the base default applies.
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.handleBack();
    }
}
