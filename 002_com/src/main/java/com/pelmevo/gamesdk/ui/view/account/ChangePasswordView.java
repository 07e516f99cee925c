/*
 * Form for changing the login password. Watchers on the old and new password layouts copy their
 * text into two fields, and the commit view is enabled only when both hold at least 6 characters.
 * A commit click hands both strings to the PasswordChanger created with this view, and goBack lets
 * code holding this view close it. On detach the soft keyboard is hidden before the base class
 * handles detaching.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.d.login.PasswordChanger;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.utils.KeyboardUtils;

public class ChangePasswordView extends BaseView implements View.OnClickListener {
    public LoadingViewHolder loadService;
    private View backView;
    private JJEditTextLayout oldPassLayout;
    private JJEditTextLayout newPassLayout;
    public View commitView;
    private PasswordChanger presenter;
    /**
     * Both start empty, so the constructor's call to updateCommitState leaves commit disabled.
     */
    private String oldPassword = "";
    private String newPassword = "";

    public ChangePasswordView(Context context) {
        super(context);
        this.presenter = new PasswordChanger(this);
        this.backView = setViewClickListener("rl_back_jjyx", this);
        this.oldPassLayout = (JJEditTextLayout) findViewByName("et_old_trl");
        this.oldPassLayout.setPassInput(true);
        this.oldPassLayout.setHint("请输入旧密码");
        this.newPassLayout = (JJEditTextLayout) findViewByName("et_new_trl");
        this.newPassLayout.setPassInput(true);
        this.newPassLayout.setHint("请输入新密码(6-20个字符组合)");
        this.commitView = setViewClickListener("bt_commit_trl", this);
        this.oldPassLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ChangePasswordView.this.oldPassword = s.toString();
                ChangePasswordView.this.updateCommitState();
            }
        });
        this.newPassLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ChangePasswordView.this.newPassword = s.toString();
                ChangePasswordView.this.updateCommitState();
            }
        });
        updateCommitState();
    }

    private void updateCommitState() {
        // For example, old 'abc123' with new 'qwe45' (5 characters) stays disabled. No upper limit
        // is enforced here despite the 20 in the hint.
        if (this.oldPassword.length() < 6 || this.newPassword.length() < 6) {
            this.commitView.setEnabled(false);
        } else {
            this.commitView.setEnabled(true);
        }
    }

    @Override
    public void initView(Context context) {
        setTitle("修改登录密码");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void goBack() {
        this.baseViewListener.onBack();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.backView.getId()) {
            this.baseViewListener.onBack();
        } else if (view.getId() == this.commitView.getId()) {
            // The raw values kept by the watchers are passed as they are.
            this.presenter.changePassword(this.oldPassword, this.newPassword);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The old-password field is looked up again by name so the keyboard is hidden from its
        // window before the view detaches.
        KeyboardUtils.hideSoftInput(this.context, findViewByName("et_old_trl"));
        super.onDetachedFromWindow();
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_reviseview_layout";
    }
}
