/*
 * Shows a PersonCentreView as the only content of a non-cancelable white dialog 300 dp wide, and
 * dismisses the dialog when the view raises its event. It has the same structure as the account
 * list dialog, but it uses a fixed width and a frame that fills the dialog in both directions.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.account.PersonCentreView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

public class AccountSelectDialog extends BaseDialog2 {
    public PublicBean<User.SuserBean> callback;

    public AccountSelectDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setDialogBackground(Color.WHITE);
        this.setDialogWidth(Util.dp2px(this.context, 300));
        PersonCentreView personCentreView = new PersonCentreView(this.context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Gravity 17 is Gravity.CENTER, which centres the view inside the frame.
        layoutParams.gravity = 17;
        personCentreView.setLayoutParams(layoutParams);
        // Any event from the profile view closes the dialog, because the view itself gets no
        // handle to the dialog.
        personCentreView.setBaseViewListener(new BaseView.BaseViewListener() {
            @Override public void onEvent() {
                AccountSelectDialog.this.dismiss();
            }
        });
        personCentreView.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "trl_dr_theme_radius10"));
        FrameLayout contentLayout = new FrameLayout(this.context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        contentLayout.addView(personCentreView);
        this.setContentView(contentLayout);
    }

    public void setCallback(PublicBean<User.SuserBean> callback) {
        this.callback = callback;
    }
}
