/*
 * Handles the two buttons of the real-name prompt that LoginPresenter.checkFcm opens for an
 * unverified user. Closing either lets login finish as a trial or logs out, depending on the init
 * config. Choosing to verify opens RealNameDialog, whose FcmCallback later completes login for the
 * same user and presenter.
 */
package account;

import app.h5pay.ToastUtil;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.User;

import dialogs.AutonymDialog;
import dialogs.RealNameDialog;

public class FcmDialogListener implements AutonymDialog.AutonymListener {
    public final LoginPresenter presenter;
    public final User user;

    public FcmDialogListener(final LoginPresenter presenter, final User user) {
        this.presenter = presenter;
        this.user = user;
    }
    @Override
    public void onCloseClick(AutonymDialog dialog) {
        dialog.dismiss();
        // When realname is 0, closing still lets the user in, with a time-limited trial toast. Any
        // other value logs out instead of finishing login.
        if (GameSdkImpl.getInstance().getInitBean().getRealname() == 0) {
            ToastUtil.showToast("未实名用户，仅提供限时体验");
            presenter.onLoginSuccess(user);
        } else {
            GameSdkImpl.getInstance().logout();
        }
    }

    @Override
    public void onCardClick(AutonymDialog dialog) {
        RealNameDialog realNameDialog = new RealNameDialog(GameSdkImpl.getInstance().getActivity(), new FcmCallback(this));
        realNameDialog.show();
    }
}
