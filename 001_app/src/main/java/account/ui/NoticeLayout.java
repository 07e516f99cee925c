/*
 * Shows the notice page in a full-size PayWebView placed inside the layout's "root" frame. Each
 * time the view is attached to a window, it logs the news-list URL from ApiConfig and loads it
 * again, so the page reloads on every re-attach.
 */
package account.ui;

import android.content.Context;
import android.widget.FrameLayout;

import app.config2.ApiConfig;
import app.h5pay.PayWebView;
import app.ui.BaseTemplateView;

import com.pelmevo.gamesdk.utils.Logger;

public class NoticeLayout extends BaseTemplateView {
    public FrameLayout rootLayout;
    public PayWebView pageView;

    @Override // app.ui.BaseTemplateView
    public String getLayoutName(Context context) {
        return "trl_gonggao_layout";
    }

    @Override // app.ui.BaseTemplateView
    public void initView(Context context) {
        setTitle("\u516c\u544a");
    }

    public NoticeLayout(Context context) {
        super(context);
        this.rootLayout = (FrameLayout) findView("root");
        PayWebView payWebView = new PayWebView(this.context, 0, null, null, null);
        this.pageView = payWebView;
        this.rootLayout.addView(payWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The URL is read twice, once for the log and once for loading.
        Logger.logInfo(ApiConfig.getNewsListUrl());
        this.pageView.loadPayUrl(ApiConfig.getNewsListUrl());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
