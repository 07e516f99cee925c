/*
 * Shows the last user's name and a version label, then after 2 seconds starts automatic login for
 * that user through a LoginHandler that reports back through CommonCallback. Tapping the
 * switch-account text before then clears the pending login, turns off auto login in SdkCore and
 * replaces this dialog with the full LoginDialog.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.callback.CommonCallback;
import com.pelmevo.gamesdk.d.login.LoginHandler;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.widget.LoadingDialog;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class QuickLoginDialog extends BaseDialog2 implements View.OnClickListener, CommonCallback {

    TextView nameText;
    TextView nameText2;
    TextView switchAccountText;
    TextView versionText;
    View layoutView;
    LoadingDialog loadingView;
    private Handler handler;
    Context context;
    private LoginHandler presenter;


    public QuickLoginDialog(final Context context, final User user) {
        super(context);
        this.context = context;
        this.layoutView = this.activity.inflate(ResourceUtil.getLayoutId(context, "trl_quicklogin_layout"),
                null);
        this.setContentView(this.layoutView);
        this.nameText = (TextView) this.layoutView.findViewById(ResourceUtil.getViewId(this.context, "tv_quicklogin_name_trl"));
        this.versionText = (TextView) this.layoutView.findViewById(ResourceUtil.getViewId(this.context, "tv_version"));
        // The handler is given this dialog as its CommonCallback, so it reports back through the
        // callback methods this class implements.
        presenter = new LoginHandler(this);

        this.switchAccountText = (TextView) this.layoutView
                .findViewById(ResourceUtil.getViewId(this.context, "tv_quicklogin_swicth_trl"));
        this.switchAccountText.setOnClickListener(this);
        this.versionText.setText("v7.1.4");
        this.nameText.setText(user.getUsername());
        // A Handler built with no arguments binds to the looper of the thread running the
        // constructor, so autoLogin runs on that thread 2000 ms later.
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.autoLogin(user);
            }
        }, 2000);
    }

    @Override
    public void onCancel() {
        this.loadingView.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == switchAccountText.getId()) {
            // cancels the pending delayed auto login as well
            this.handler.removeCallbacksAndMessages(null);
            SdkCore.getInstance().setAutoLogin(false);
            this.dismiss();
            // The login dialog is created on the SDK's current activity, not on this dialog's
            // context.
            LoginDialog loginDialog = new LoginDialog(SdkCore.getInstance().getActivity());
            loginDialog.show();
        }
    }

    @Override
    public boolean isAutoDismiss() {
        return true;
    }

    @Override
    public void onFailure() {
        // The loading view is dismissed only when it is not null.
        if (this.loadingView != null) {
            this.loadingView.dismiss();
        }
    }

}
