/*
 * Shows a username and password registration form. A shared text watcher and the agreement
 * checkbox call updateButtonState, which enables the register button once both fields are long
 * enough and the agreement is checked. Tapping the button runs further checks, then passes the
 * trimmed username and password to LoginHandler.loginWithPhoneCode. The other links close this
 * dialog, switch to LoginDialog or close all dialogs.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.callback.CommonCallback;
import com.pelmevo.gamesdk.d.login.LoginHandler;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class RegisterDialog2 extends BaseDialog2 implements View.OnClickListener, CommonCallback {

    public RegisterDialog2(Context context) {
        super(context);
        contentView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_regiter_layout"), null);
        setContentView(contentView);
        presenter = new LoginHandler(this);

        this.registerButton = contentView.findViewById(ResourceUtil.getViewId(ctx, "bt_regiter_go_trl"));
        this.haveAccountView = contentView.findViewById(ResourceUtil.getViewId(ctx, "tv_regiter_haveduser_trl"));
        this.phoneLoginView = contentView.findViewById(ResourceUtil.getViewId(ctx, "tv_regiter_gophonelogin_trl"));
        this.nameInput = contentView.findViewById(ResourceUtil.getViewId(ctx, "et_regiter_name_trl"));
        this.passwordInput = contentView.findViewById(ResourceUtil.getViewId(ctx, "et_regiter_passwrod_trl"));
        passwordInput.setHint("密码：6-20个字符组合");
        passwordInput.setPassInput(true);
        this.closeButton = contentView.findViewById(ResourceUtil.getViewId(ctx, "image_regiter_close_trl"));
        this.backButton = contentView.findViewById(ResourceUtil.getViewId(ctx, "image_regiter_back_trl"));
        this.agreementCheck = contentView.findViewById(ResourceUtil.getViewId(ctx, "trl_login_layout_AgreementCheckLayout"));
        // The phone link is shown only when the init configuration's getOpenmobilereg() returns 1.
        // Any other value hides it with GONE, so it takes no space in the layout.
        phoneLoginView.setVisibility(SdkCore.getInstance().getInitBean().getOpenmobilereg() == 1 ? View.VISIBLE : View.GONE);
        bindListeners();
        agreementCheck.setCheckListener(new PublicBean() {
            @Override
            public void onCallback(Object obj) {
                onCheckChanged((Boolean) obj);
            }

            public void onCheckChanged(Boolean isChecked) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        this.contentView.invalidate();
        String username = nameInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Enables the button when the agreement is checked, the username has at least 5 characters
        // and the password at least 6. These lengths count the raw text, while onClick trims
        // before checking, so "  abc" enables the button but submits "abc".
        if (agreementCheck.isAgreementSelected() && username.length() >= 5 && password.length() >= 6) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    /**
     * matches() tests the whole string, so "12345" is refused and "abc123" passes. An empty string
     * does not match, because the pattern needs at least one digit.
     */
    String numericPattern = "^\\d+$"; // 匹配一个或多个数字的正则表达式

    /**
     * Both inputs share this one watcher, so typing in either field re-evaluates the button.
     */
    TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    };

    private void bindListeners() {
        phoneLoginView.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        haveAccountView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nameInput.addTextChangedListener(inputWatcher);
        // The password field is a JJEditTextLayout, so the watcher is attached through
        // setExternalWatcher instead of addTextChangedListener.
        passwordInput.setExternalWatcher(inputWatcher);
    }

    @Override
    public void onClick(View v) {
        // The phone-login link only dismisses this dialog, and back does the same.
        if (v.getId() == phoneLoginView.getId()) {
            dismiss();
        } else if (v.getId() == haveAccountView.getId()) {
            switchDialog(LoginDialog.class);
        } else if (v.getId() == backButton.getId()) {
            dismiss();
        } else if (v.getId() == closeButton.getId()) {
            dismissAll();
        } else if (v.getId() == registerButton.getId()) {
            String username = nameInput.getText().toString().trim();
            if (username.matches(numericPattern)) {
                ToastUtil.showToastOnUiThread("账号不能纯数字");
                return;
            }
            if (!this.agreementCheck.isAgreementSelected()) {
                ToastUtil.showToastOnUiThread("请阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            String password = passwordInput.getText().toString().trim();
            if (password.contains(" ")) {
                ToastUtil.showToastOnUiThread("密码不可含空格");
                return;
            }

            presenter.loginWithPhoneCode(username, password);
        }
    }

    View contentView;
    View phoneLoginView;
    View backButton;
    View closeButton;
    EditText nameInput;
    JJEditTextLayout passwordInput;

    View registerButton;
    View haveAccountView;
    LoginHandler presenter;
    AgreementCheckLayout agreementCheck;
}
