/*
 * Shows the complaint page in an embedded H5PayView that fills the layout's "root" frame. The view
 * is created in the constructor, its URL is loaded each time the view is attached to a window, and
 * activity results from the host are forwarded to it so page-started pickers can deliver their
 * results.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.H5PayView;

public class ComplaintView extends BaseView {
    private FrameLayout rootLayout4;
    private H5PayView complaintLayout;

    public ComplaintView(Context context) {
        super(context);

        // The cast assumes the "trl_tousuview_layout" layout has a FrameLayout with the id name
        // "root".
        rootLayout4 = (FrameLayout) findViewByName("root");
        complaintLayout = new H5PayView(this.context, 0, null, null, null);
        // Both -1 values are MATCH_PARENT, so the web page fills the whole frame.
        rootLayout4.addView(complaintLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void initView(Context context) {
        this.setTitle("投诉");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must route onActivityResult here, or a file choice started by the page never
        // reaches it.
        complaintLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach calls loadUrl again, so detaching and re-attaching reloads the page.
        complaintLayout.loadUrl(ApiUrls.buildComplaintUrl());
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_tousuview_layout";
    }
}
