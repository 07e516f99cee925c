/*
 * Shows the gift list as a web page. The constructor puts an H5PayView into the "root" FrameLayout
 * and initView sets the title. Each attach loads ApiUrls.buildGiftListUrl(), so attaching the view
 * again reloads the page. Permission results delivered to this view are passed straight to the web
 * view.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.H5PayView;
import com.pelmevo.gamesdk.utils.LogUtils;

/**
 * 福利页面
 */
public class WelfarePage extends BaseView {
    private FrameLayout rootLayout2;
    private H5PayView contentView2;

    public WelfarePage(Context context) {
        super(context);
        rootLayout2 = (FrameLayout) findViewByName("root");
        contentView2 = new H5PayView(this.context, 0, null, null, null);
        // Both -1 values are MATCH_PARENT, so the web view fills the whole root container.
        rootLayout2.addView(contentView2, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void initView(Context context) {
        setTitle("福利");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.logInfoIfDebug(ApiUrls.buildGiftListUrl());
        // The URL is built once for the debug log and again for loading, both through the same
        // builder call.
        contentView2.loadUrl(ApiUrls.buildGiftListUrl());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The request code, permissions and results are forwarded unchanged.
        contentView2.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_fuli_layout";
    }
}
