/*
 * Shows a phone-number and verification-code login form and sends the pair to
 * LoginHandler.loginWithAuthCode when the login button is tapped. Two text watchers copy the
 * current input into phoneNumber and code. Both watchers and the agreement checkbox call
 * updateLoginButton, which keeps the send-code widget pointed at the latest number and enables
 * login only for complete input.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.callback.CommonCallback;
import com.pelmevo.gamesdk.d.login.LoginHandler;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.PhoneEditText;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class PhoneLoginDialog extends BaseDialog2 implements View.OnClickListener, CommonCallback {

    public PhoneLoginDialog(Context context) {
        super(context);
        this.ctx = context;
        // The handler receives this dialog as its CommonCallback.
        this.presenter = new LoginHandler(this);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_phonelogin_layout"), null);
        setContentView(rootView);
        initViews(context);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        // The checkbox reports its state as an Object. The value is cast to Boolean but then
        // ignored, because updateLoginButton reads isAgreementSelected itself.
        agreementCheck.setCheckListener(new PublicBean() {
            @Override
            public void onCallback(Object obj) {
                onCheckChanged((Boolean) obj);
            }

            public void onCheckChanged(Boolean isChecked) {
                updateLoginButton();
            }
        });
    }

    private void initViews(Context context) {
        loginButton = rootView.findViewById(ResourceUtil.getViewId(ctx, "bt_phonelogin_go_trl"));
        sendCodeView = rootView.findViewById(ResourceUtil.getViewId(ctx, "tv_send_identi1_trl"));
        // Tells the send-code widget that the code it requests is for login.
        sendCodeView.setCodeType("login");
        phoneInput = rootView.findViewById(ResourceUtil.getViewId(ctx, "et_phonelogin_phone_trl"));
        codeInput = rootView.findViewById(ResourceUtil.getViewId(ctx, "et_phonelogin_code_trl"));
        agreementCheck = rootView.findViewById(ResourceUtil.getViewId(ctx, "trl_login_layout_AgreementCheckLayout"));
        closeButton = rootView.findViewById(ResourceUtil.getViewId(ctx, "image_phonelogin_close_trl"));
        backButton = rootView.findViewById(ResourceUtil.getViewId(ctx, "image_phonelogin_back_trl"));
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Back closes only this dialog, while close calls dismissAll.
        if (v.getId() == backButton.getId()) {
            dismiss();
        } else if (v.getId() == loginButton.getId()) {
            this.presenter.loginWithAuthCode(this.phoneNumber, this.code);
        } else if (v.getId() == closeButton.getId()) {
            dismissAll();
        }
    }

    /**
     * These start empty so the length checks in updateLoginButton work before anything is typed.
     */
    private String phoneNumber = "";
    private String code = "";

    /**
     * Login is enabled only when the number has at least 11 characters, the code at least 2, and
     * the agreement is checked. A 10-character number or a 1-character code keeps the button
     * disabled whatever the checkbox says.
     */
    private void updateLoginButton() {
        rootView.invalidate();
        this.sendCodeView.setPhoneNumber(this.phoneNumber);
        if (phoneNumber.length() < 11
                || this.code.length() < 2
                || !this.agreementCheck.isAgreementSelected()) {
            loginButton.setEnabled(false);
        } else {
            this.loginButton.setEnabled(true);
        }
    }


    PhoneEditText phoneInput;
    View loginButton;
    View closeButton;
    View backButton;
    EditText codeInput;
    private SendCodeTextView sendCodeView;
    /**
     * The watchers are field initializers, which run before the constructor body, so they already
     * exist when bindListeners attaches them. The number is read through getPhoneText, not from
     * the Editable.
     */
    TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            phoneNumber = phoneInput.getPhoneText();
            updateLoginButton();
        }
    };
    TextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            code = s.toString();
            updateLoginButton();
        }
    };

    AgreementCheckLayout agreementCheck;


    LoginHandler presenter;
}
