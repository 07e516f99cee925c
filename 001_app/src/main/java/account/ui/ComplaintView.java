/*
 * Shows the complaint page in an embedded PayWebView that fills the root frame. The URL is loaded
 * each time the view is attached. Activity results are passed on to the web view so it can handle
 * them.
 */
package account.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import app.config2.ApiConfig;
import app.h5pay.PayWebView;
import app.ui.BaseTemplateView;

public class ComplaintView extends BaseTemplateView {
    public PayWebView complaintWidget;
    public FrameLayout rootLayout;

    public ComplaintView(Context context) {
        super(context);
        this.rootLayout = (FrameLayout) findView("root");
        this.complaintWidget = new PayWebView(this.context, 0, null, null, null);
        this.rootLayout.addView(this.complaintWidget, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_tousuview_layout";
    }

    @Override
    public void initView(Context context) {
        setTitle("投诉");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads on every attach, so reopening the view starts again from the complaint URL.
        this.complaintWidget.loadPayUrl(ApiConfig.getComplaintUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.complaintWidget.onActivityResult(requestCode, resultCode, data);
    }
}
