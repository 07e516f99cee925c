/*
 * Completes login once the real-name dialog reports success: it clears the loading dialog, marks
 * the listener's user verified with fcm 1, then finishes login through that listener's presenter.
 */
package account;

import app.ui.BaseDialog2;

import com.pelmevo.gamesdk.bean.PublicBean;

public class FcmCallback extends PublicBean<Integer> {
    public final FcmDialogListener listener;

    public FcmCallback(final FcmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallback(Integer data) {
        BaseDialog2.dismissLoading();
        listener.user.setFcm(1);
        listener.presenter.onLoginSuccess(listener.user);
    }
}
