/*
 * Shows the notice list as a web page. The constructor puts an H5PayView into the "root"
 * FrameLayout and initView sets the title. Each time the view is attached to a window, it loads
 * the URL from ApiUrls.buildNoticeListUrl(), so attaching the view again reloads the page.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.H5PayView;
import com.pelmevo.gamesdk.utils.LogUtils;

public class AnnouncementPage extends BaseView {
    private FrameLayout rootLayout3;
    private H5PayView contentView3;

    public AnnouncementPage(Context context) {
        super(context);
        rootLayout3 = (FrameLayout) findViewByName("root");
        contentView3 = new H5PayView(this.context, 0, null, null, null);
        // Both -1 values are MATCH_PARENT, so the web view fills the whole root container.
        rootLayout3.addView(contentView3, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void initView(Context context) {
        setTitle("公告");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The URL is built once for the debug log and again for loading, both through the same
        // builder call.
        LogUtils.logInfoIfDebug(ApiUrls.buildNoticeListUrl());
        contentView3.loadUrl(ApiUrls.buildNoticeListUrl());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_gonggao_layout";
    }
}
