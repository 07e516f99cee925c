/*
 * Cancelable dialog that shows a PayWebView sized to the screen orientation. It has a close icon
 * that dismisses it, and loadUrl opens a page through the web view's loadPayUrl.
 */
package dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import app.h5pay.PayWebView;
import app.ui.BaseDialog2;

public class WebDialog extends BaseDialog2 implements View.OnClickListener {
    public FrameLayout rootLayout;
    public PayWebView webView;
    public View closeView;

    public int style;

    public WebDialog(Context context) {
        this(context, 0);
    }

    public WebDialog(Context context, int style) {
        super(context);
        this.style = style;

        // In portrait the width is the screen width minus Util.dp2px(context, 20) and the height
        // is the screen height minus a third of it, so a 1920-pixel height gives 1920 − 640 =
        // 1280. In landscape only the width is set, so a 2400-pixel width gives 2400 − 800 = 1600.
        int ori = context.getResources().getConfiguration().orientation;
        if(ori == Configuration.ORIENTATION_PORTRAIT){
            this.setWidth(Util.getScreenWidth(this.context)-Util.dp2px(this.context,20));
            this.setHeight(Util.getScreenHeight(this.context)-Util.getScreenHeight(this.context)/3);
        } else {
            this.setWidth(Util.getScreenWidth(this.context)-Util.getScreenWidth(this.context)/3);
        }
        this.contentView = this.inflater.inflate(ResourceIds.getLayoutResId(context, "trl_jjweb_layout"), null);
        this.setContentView(this.contentView);
        initViews(context);
        // This replaces the view initViews looked up, so webView is the new PayWebView; adding it
        // at index 0 of the FrameLayout draws it beneath the layout's other children, such as the
        // close icon.
        webView = new PayWebView(this.context, 0,
                null,
                null,
                null);
        rootLayout.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews(Context context) {
        rootLayout = findViewById(ResourceIds.getIdResId(this.context,"fl_root_2"));
        webView = findViewById(ResourceIds.getIdResId(this.context,"trl_webview"));
        closeView = findViewById(ResourceIds.getIdResId(this.context,"trl_iv_close"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDialog.this.dismiss();
            }
        });
    }

    /**
     * Loads through the PayWebView created in the constructor, not the one looked up from the
     * layout.
     */
    public void loadUrl(String url){
        webView.loadPayUrl(url);
    }

    @Override
    public void onClick(View v) {

    }
}
