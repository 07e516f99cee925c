/*
 * Shows the chat web page in a full-size PayWebView placed inside the layout's "root" frame. On
 * attach it sets the static attached flag, hides the float-ball badge and loads the chat URL from
 * ApiConfig. On detach it clears the flag. Permission results are passed on to the web view.
 */
package account.ui;

import android.content.Context;
import android.widget.FrameLayout;

import app.config2.ApiConfig;
import app.floatball.FloatBallManager;
import app.h5pay.PayWebView;
import app.ui.BaseTemplateView;

import com.pelmevo.gamesdk.utils.Logger;

public class WelfareLayout extends BaseTemplateView {
    /**
     * Static and shared by all instances: true between attach and detach of any WelfareLayout.
     */
    public static boolean attached;
    public FrameLayout rootLayout;
    public PayWebView pageView;

    @Override // app.ui.BaseTemplateView
    public String getLayoutName(Context context) {
        return "trl_fuli_layout";
    }

    @Override // app.ui.BaseTemplateView
    public void initView(Context context) {
        setTitle("\u798f\u5229");
    }

    public WelfareLayout(Context context) {
        super(context);
        this.rootLayout = (FrameLayout) findView("root");
        PayWebView payWebView = new PayWebView(this.context, 0, null, null, null);
        this.pageView = payWebView;
        this.rootLayout.addView(payWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Hides the float-ball badge each time this page is attached.
        FloatBallManager.getInstance().hideBadge();
        Logger.logInfo(ApiConfig.getChatUrl());
        this.pageView.loadPayUrl(ApiConfig.getChatUrl());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Passes permission results straight to the web view, which needs them for permission requests
     * made from the page.
     */
    @Override // app.ui.BaseTemplateView
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        this.pageView.onPermissionResult(requestCode, permissions, results);
    }
}
