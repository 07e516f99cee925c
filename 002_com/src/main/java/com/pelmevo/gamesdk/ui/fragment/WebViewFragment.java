/*
 * Hosts a JJWebView that loads the "Url" argument under the "Title" argument and shows a progress
 * bar while the page loads. The fragment registers itself with the page as the JavaScript object
 * JJYH5API, so page script can call openServiceDialog and saveView. saveView captures rootView as
 * an image through ImageSaveUtil, first requesting write-storage permission on API 23 and above
 * when it is missing. onRequestPermissionsResult re-checks that permission under the same request
 * code, then saves or reports failure. Back presses step through web history first, and activity
 * results are forwarded to the web view.
 */
package com.pelmevo.gamesdk.ui.fragment;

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

import com.pelmevo.gamesdk.ui.account.AccountListDialog;
import com.pelmevo.gamesdk.ui.widget.JJWebView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ImageSaveUtil;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {

    private String title;
    private String url;

    JJWebView webView;
    ProgressBar progressBar;

    View titleRightButton;

    @Override
    public String getLayoutName() {
        return "trl_webview_layout";
    }

    @Override
    public boolean handleBackPress() {
        // Returns false after going back a page, so the press counts as handled; only when there
        // is no history does the default true let it through.
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.handleBackPress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == titleRightButton.getId()) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because initView may not have run, which would leave the field null.
        if (webView != null) {

            webView.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the code passed in saveView. The permission is checked again here rather than
        // read from grantResults.
        if (requestCode == 103950) {
            if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToastOnUiThread("保存失败");
                return;
            }

            saveImage();
        }
    }

    /**
     * Runs when page script calls it on a WebView background thread, so the dialog is posted to
     * the UI thread.
     */
    @JavascriptInterface
    public void openServiceDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AccountListDialog(context).show();
            }
        });
    }

    @Override
    public void initView() {
        webView = (JJWebView) rootView.findViewById(ResourceUtil.getViewId(context, "web_webview"));
        progressBar = (ProgressBar) rootView.findViewById(ResourceUtil.getViewId(context, "pro_progressBar"));
        titleRightButton = rootView.findViewById(ResourceUtil.getViewId(context, "trl_include_title_right_but"));
        // The right title-bar button is made visible here and closes the whole activity instead of
        // going back a page.
        titleRightButton.setVisibility(View.VISIBLE);
        titleRightButton.setOnClickListener(this);

        Bundle arguments = getArguments();
        title = arguments.getString("Title");
        url = arguments.getString("Url");

        LogUtils.logInfoIfDebug(url);

        setTitle(title);
        // Registered before loadUrl so the object is already present when the page first runs.
        webView.addJavascriptInterface(this, "JJYH5API");
        webView.setMyWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 99 or more hides the bar; below that the bar is shown if hidden
                // and updated. Example: 40 shows the bar at 40, and a later 100 hides it.
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    //首次开始加载
                    if (!progressBar.isShown()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Captures rootView, so the saved image includes the title bar as well as the page.
     */
    private void saveImage() {
        ImageSaveUtil.saveViewImage(context, rootView);
        ToastUtil.showToastOnUiThread("保存成功");
    }

    @JavascriptInterface
    public void saveView(){
        // With the permission missing it only requests it and returns, leaving the save to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103950);
            return;
        }

        saveImage();
    }
}
