/*
 * Hosts a PayWebView in a cancellable dialog and acts as its JavaScript bridge, where page calls
 * can record a notification-disable state or close the dialog. The web view is sized from the
 * screen, and loadUrl forwards to it. On dismissal the web view is destroyed. For page type 1 with
 * disable state 1, the current day is stored in the user's preferences and the floating ball is
 * detached unless a chat URL is configured.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.SpUtils;

import app.h5pay.PayWebView;
import app.ui.BaseDialog2;
import app.floatball.FloatBallManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class H5Dialog extends BaseDialog2 implements PayWebView.JsCallback {
    public Context context;
    public PayWebView webView;
    public FrameLayout container;
    public ImageView closeButton;
    public int pageType;
    /**
     * Empty subclasses, so the web view gets default Chrome and page handling.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {

    };
    public WebViewClient webViewClient = new WebViewClient() {

    };

    public H5Dialog(Context context, int pageType) {
        super(context);
        this.context = context;
        this.pageType = pageType;

        int deviceWidth = Util.getScreenWidth(context);
        int deviceHeight = Util.getScreenHeight(this.context);

        rootView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_public_h5_dialog_layout"), null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        webView = new PayWebView(this.context, 0, chromeClient, webViewClient, this);
        container = (FrameLayout) findViewById(ResourceIds.getIdResId(this.context, "fl_container"));
        closeButton = (ImageView) findViewById(ResourceIds.getIdResId(this.context, "iv_close"));
        // The web view takes 70% of the screen width and 90% of its height, truncated to int; on a
        // 1920×1080 screen that is 1344×972.
        container.addView(webView, new FrameLayout.LayoutParams((int) (deviceWidth * 0.7), (int) (deviceHeight * 0.9)));

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void loadUrl(String url) {
        Logger.logInfo("loadUrl", url);
        webView.loadPayUrl(url);
    }

    /**
     * Stays 0 until the page calls disableNotifications, and is read only when the dialog is
     * dismissed.
     */
    public int disableState;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        webView.destroyView();
        if (pageType == 1) {
            Logger.logInfo("状态", disableState);
            if (disableState == 1) {
                // With no logged-in user there is no per-user store to write to, so the rest of
                // the handling is skipped.
                User user = GameSdkImpl.getInstance().getUser();
                if (user == null) {
                    Logger.logError("User is NULL");
                    return;
                }
                // 记录关闭时间
                SpUtils.getInstance(user.getUid()).putString("DisableNotificationsTime",
                        new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
                // The date saved above is kept even when the float ball stays attached.
                if (!TextUtils.isEmpty(GameSdkImpl.getInstance().getInitBean().getChatUrl())) {
                    // 已配置 chatUrl 时不关闭悬浮窗
                    return;
                }
                // 关闭悬浮窗
                FloatBallManager.getInstance().detach();
            }
        }

    }

    @Override
    public void invoke(String method, Object... args) {
        if ("disableNotifications".equals(method)) {
            // args[0] must be an Integer, because the cast unboxes it; any other type throws here.
            int state = (int) args[0];
            disableState = state;
            Logger.logInfo("call disableNotifications", state);
        } else if ("killPage".equals(method)) {
            dismiss();
        }
    }
}
