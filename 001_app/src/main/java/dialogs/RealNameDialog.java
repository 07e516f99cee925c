/*
 * Wraps a real-name verification page in a non-cancelable dialog that is full width and 300 dp
 * tall. The page sits centred inside a FrameLayout. When the page reports any result, the dialog
 * dismisses and the caller's callback receives 1. onAction also dismisses it.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.utils.Util;

import account.ui.RealNameAuthPage;
import app.callback.ActionCallback;
import app.ui.BaseDialog2;

public class RealNameDialog extends BaseDialog2 implements View.OnClickListener, ActionCallback {

    public PublicBean<Integer> callback;

    public RealNameDialog(Context context, PublicBean<Integer> callback) {
        super(context);
        this.callback = callback;

        setCancelable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is converted from dp, so it keeps the same physical size across screen
        // densities.
        setHeight(Util.dp2px(this.context, 300));
        RealNameAuthPage page = new RealNameAuthPage(this.context, 1);

        // Full width, height fitting the page, centred.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        page.setLayoutParams(params);
        page.setCallback(new PublicBean<Integer>() {
            @Override
            public void onCallback(Integer result) {
                dismiss();
                // dismiss() runs before the caller is notified, so the caller sees the dialog
                // already closed.
                callback.onCallback(1);

            }
        });
        // The FrameLayout wrapper is needed so the page's FrameLayout.LayoutParams, with centre
        // gravity, take effect.
        FrameLayout rootView = new FrameLayout(this.context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(page);
        setContentView(rootView);
        initContent();
        setTitle("实名认证");
    }


    @Override
    public void onAction() {
        dismiss();
    }

    private void initContent() {


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }
}
