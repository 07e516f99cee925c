/*
 * Shows a bind-phone page in a dialog that cannot be cancelled, 300dp wide and full height, with
 * the page centered inside a full-size FrameLayout. The page's own close action dismisses the
 * dialog.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.BaseDialog2;
import app.ui.BaseTemplateView;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;
import account.ui.BindPhonePage;

public class CenterDialog extends BaseDialog2 {

    public PublicBean<User.SuserBean> callback;

    public CenterDialog(Context c) {
        super(c);
        // Back press does not close this dialog, so the only way out here is the page's close
        // callback.
        setCancelable(false);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(Util.dp2px(context, 300));
        BindPhonePage page = new BindPhonePage(context);
        // WRAP_CONTENT height with CENTER gravity keeps the page at its natural height in the
        // middle of the full-height window.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        page.setLayoutParams(lp);
        page.setBaseViewListener(new BaseTemplateView.BaseViewListener() {
            @Override
            public void close() {
                dismiss();
            }
        });
        page.setBackgroundResource(ResourceIds.getDrawableResId(context, "trl_dr_theme_radius10"));
        FrameLayout fl = new FrameLayout(context);
        fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(page);
        setContentView(fl);
    }

    public void setCallback(PublicBean<User.SuserBean> callback) {
        this.callback = callback;
    }
}
