/*
 * Slides a sub-account selection page in from the start edge at half the screen width. Picking an
 * account reports it through the callback set with setCallback and then closes the dialog.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;

import app.ui.BaseDialog2;
import app.ui.BaseTemplateView;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;
import account.ui.SubAccountPage;

public class SubAccountDialog extends BaseDialog2 {

    public PublicBean<User.SuserBean> callback;

    public SubAccountDialog(Context c) {
        super(c);
        SubAccountPage page = new SubAccountPage(context, 1);
        page.setBaseViewListener(new BaseTemplateView.BaseViewListener() {
            @Override
            public void close() {
                dismiss();
            }
        });
        // setCallback must run before a selection is made, because this listener calls callback
        // directly.
        page.setSelectSubAccountListener(new PublicBean<User.SuserBean>() {
            @Override
            public void onCallback(User.SuserBean bean) {
                callback.onCallback(bean);
                dismiss();
            }
        });
        setWidth(Util.getScreenWidth(context) / 2);//设置窗口宽度为屏幕的一半
        setWindowAnimations(ResourceIds.getStyleResId(GameSdkImpl.getInstance().getActivity(), "public_DialogLeftAnim"));
        setGravity(Gravity.START);
        setCancelable(true);
        // Both back press and a touch outside the window close this dialog, unlike the bind-phone
        // dialog.
        setCanceledOnTouchOutside(true);
        setFullScreen(true);
        page.setBackgroundResource(ResourceIds.getDrawableResId(context, "trl_dr_theme_radius10"));
        setContentView(page);
    }

    public void setCallback(PublicBean<User.SuserBean> callback) {
        this.callback = callback;
    }
}
