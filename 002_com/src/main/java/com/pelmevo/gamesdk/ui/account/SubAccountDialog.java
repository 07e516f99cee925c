/*
 * Opens a left-side dialog, half the screen wide, that hosts an AccountView for choosing a
 * sub-account. A chosen sub-account is passed to callback and the dialog closes. The view's own
 * event also closes it. callback is called without a null check, so it must be set before the user
 * can pick an entry.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.view.Gravity;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.account.AccountView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

/**
 * 小号选择Dialog，创建借用account view实现
 */

public class SubAccountDialog extends BaseDialog2 {

    public PublicBean<User.SuserBean> callback;

    public SubAccountDialog(Context context) {
        super(context);
        // The view is built with the dialog's context and mode value 1.
        AccountView accountView = new AccountView(this.context, 1);
        accountView.setBaseViewListener(new BaseView.BaseViewListener() {
            @Override
            public void onEvent() {
                dismiss();
            }
        });
        accountView.setSelectSubAccountListener(new PublicBean<User.SuserBean>() {
            @Override
            public void onCallback(User.SuserBean suserBean) {
                // Throws if neither the public field nor setCallback has supplied a callback.
                callback.onCallback(suserBean);
                dismiss();
            }
        });

        // Half of the screen width, e.g. 1080 px gives 540 px.
        setWidth(Util.getScreenWidth(this.context) / 2);
        // The animation style is resolved against SdkCore's activity, not the dialog context.
        setAnimations(ResourceUtil.getStyleId(SdkCore.getInstance().getActivity(), "public_DialogLeftAnim"));
        setGravity(Gravity.START);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullScreen(true);
        accountView.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "trl_dr_theme_radius10"));
        setContentView(accountView);
    }

    public void setCallback(PublicBean<User.SuserBean> callback) {
        this.callback = callback;
    }
}
