/*
 * Shows a saved account's name and the SDK version, then after a two-second delay asks
 * LoginPresenter to log in again with that saved user, with this dialog as the presenter's
 * RegisterCallback. Tapping the switch label turns verification off, dismisses this dialog and
 * opens a LoginDialog on the SDK's current activity so another account can be used.
 */
package dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.LoginPresenter;
import app.callback.RegisterCallback;
import app.h5pay.LoadingDialog;
import app.ui.BaseDialog2;

public class QuickLoginDialog extends BaseDialog2 implements RegisterCallback, View.OnClickListener {

    public TextView nameView;
    public TextView switchView;
    public TextView versionView;
    public Context context;
    public LoginPresenter presenter;
    public TextView tipView;

    public LoadingDialog loadingDialog;

    public Handler handler;
    public View contentView;

    public QuickLoginDialog(Context context, User user) {
        super(context);
        this.context = context;
        contentView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_quicklogin_layout"), null);
        setContentView(contentView);
        nameView = (TextView) contentView.findViewById(ResourceIds.getIdResId(context, "tv_quicklogin_name_trl"));
        versionView = (TextView) contentView.findViewById(ResourceIds.getIdResId(context, "tv_version"));
        presenter = new LoginPresenter(this);
        switchView = (TextView) contentView.findViewById(ResourceIds.getIdResId(context, "tv_quicklogin_swicth_trl"));
        switchView.setOnClickListener(this);
        versionView.setText("v" + GameSdkImpl.getInstance().version);
        nameView.setText(user.getUsername());
        // 延时用已保存的账号自动登录
        handler = new Handler();
        // The 2000 ms delay runs on the looper of the thread that created the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.reloginSaved(user);
            }
        }, 2000);
    }

    @Override
    public void onShow() {
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == switchView.getId()) {
            handler.removeMessages(0);
            GameSdkImpl.getInstance().setVerifyEnabled(false);
            dismiss();
            // The new dialog is built on the SDK's activity rather than on this dialog's context.
            LoginDialog loginDialog = new LoginDialog(GameSdkImpl.getInstance().getActivity());
            loginDialog.show();
        }
    }

    @Override
    public void onDismiss() {
        // The null check lets dismissal go ahead even when no loading dialog has been set.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
