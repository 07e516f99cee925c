/*
 * Builds a non-cancelable white dialog whose only content is a ServiceView, centred inside a
 * FrameLayout, and closes the dialog when that view raises its event. The width passed is -2, the
 * value of ViewGroup.LayoutParams.WRAP_CONTENT.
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
import com.pelmevo.gamesdk.ui.view.account.ServiceView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class AccountListDialog extends BaseDialog2 {
    public PublicBean<User.SuserBean> callback;

    public AccountListDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setDialogBackground(Color.WHITE);
        this.setDialogWidth(-2);
        ServiceView service = new ServiceView(this.context, true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Gravity 17 is Gravity.CENTER, so the view sits centred both horizontally and vertically
        // in its parent frame.
        layoutParams.gravity = 17;
        service.setLayoutParams(layoutParams);
        // The view holds no reference to the dialog, so it signals through this listener and the
        // dialog dismisses itself.
        service.setBaseViewListener(new BaseView.BaseViewListener() {
            @Override public void onEvent() {
                AccountListDialog.this.dismiss();
            }
        });
        service.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "trl_dr_theme_radius10"));
        FrameLayout contentLayout = new FrameLayout(this.context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        contentLayout.addView(service);
        this.setContentView(contentLayout);
    }

    public void setCallback(PublicBean<User.SuserBean> callback) {
        this.callback = callback;
    }
}
