/*
 * Wraps a ServiceView in a full-width, content-height dialog that cannot be cancelled, and
 * dismisses itself when the view's close callback fires. The view is centred inside a plain
 * FrameLayout that becomes the content view, and it gets a rounded theme background looked up by
 * drawable name.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.ui.ServiceView;
import app.ui.BaseDialog2;
import app.ui.BaseTemplateView;

public class ContainerDialog extends BaseDialog2 {
    public PublicBean<User.SuserBean> suser;

    public ContainerDialog(Context context) {
        super(context);
        setCancelable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ServiceView serviceView = new ServiceView(mContext, true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        serviceView.setLayoutParams(lp);
        // Because cancelling is turned off, this close hook is the only path in this class that
        // dismisses the dialog.
        serviceView.setBaseViewListener(new BaseTemplateView.BaseViewListener() {
            @Override
            public void close() {
                dismiss();
            }
        });
        serviceView.setBackgroundResource(ResourceIds.getDrawableResId(mContext, ("trl_dr_theme_radius10")));

        FrameLayout container = new FrameLayout(mContext);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(serviceView);

        setContentView(container);
    }

    public void setSuser(PublicBean<User.SuserBean> suser) {
        this.suser = suser;
    }

}
