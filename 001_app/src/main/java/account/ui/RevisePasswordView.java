/*
 * Collects an old and a new password and passes them to PasswordChanger, which is built with this
 * view and can close it through dismiss. Watchers copy both fields into strings and enable commit
 * once each has at least 6 characters. On detach the soft keyboard is hidden before the base class
 * runs.
 */
package account.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import account.PasswordChanger;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.KeyboardUtils;
import app.menu.PopupWrapper;
import app.ui.BaseTemplateView;
import app.ui2.SimpleTextWatcher;

public class RevisePasswordView extends BaseTemplateView implements View.OnClickListener {

    public JJEditTextLayout oldPasswordLayout;
    public String oldPassword = "";
    public JJEditTextLayout newPasswordLayout;
    public String newPassword = "";
    public View commitButton;
    public PopupWrapper loader;
    public View backView;
    /**
     * Built first in the constructor, before any listener that could trigger a commit.
     */
    public PasswordChanger presenter;

    public RevisePasswordView(Context context) {
        super(context);
        this.presenter = new PasswordChanger(this);
        this.backView = setViewClickListener("rl_back_jjyx", this);
        this.oldPasswordLayout = (JJEditTextLayout) findView("et_old_trl");
        this.oldPasswordLayout.setPassInput(true);
        this.oldPasswordLayout.setHint("请输入旧密码");
        this.newPasswordLayout = (JJEditTextLayout) findView("et_new_trl");
        this.newPasswordLayout.setPassInput(true);
        this.newPasswordLayout.setHint("请输入新密码(6-20个字符组合)");
        this.commitButton = setViewClickListener("bt_commit_trl", this);
        this.oldPasswordLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                oldPassword = s.toString();
                updateCommitButton();
            }
        });
        this.newPasswordLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                newPassword = s.toString();
                updateCommitButton();
            }
        });
        updateCommitButton();
    }

    /**
     * Both values must reach 6 characters. For example, old "secret1" (7) with new "abc" (3) keeps
     * commit disabled. No upper limit is checked here.
     */
    private void updateCommitButton() {
        this.commitButton.setEnabled(this.oldPassword.length() >= 6 && this.newPassword.length() >= 6);
    }

    /**
     * Public close hook for code that holds this view, such as the presenter.
     */
    public void dismiss() {
        this.baseViewListener.close();
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_reviseview_layout";
    }

    @Override
    public void initView(Context context) {
        setTitle("修改登录密码");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Hides the keyboard through the old-password field while the view is still attached, then
        // lets the base class detach.
        KeyboardUtils.hideSoftInput(this.context, findView("et_old_trl"));
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == this.backView.getId()) {
            this.baseViewListener.close();
        } else if (id == this.commitButton.getId()) {
            // Any checks beyond the length gate, and the request itself, are left to the
            // presenter.
            this.presenter.changePassword(this.oldPassword, this.newPassword);
        }
    }
}
