/*
 * Login dialog for a phone number and a verification code, which it hands to
 * LoginPresenter.loginByPhoneCode. The phone watcher, the code watcher and the agreement checkbox
 * listener all call updateLoginButton. That method keeps the login button enabled only while the
 * inputs and the agreement pass its checks, and it also passes the current phone to the code
 * sender. Back dismisses this dialog alone, while close goes through BaseDialog2.dismissAll.
 * Unlike FindPasswordDialog, the constructor does not call show().
 */
package dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.view.PhoneEditText;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.LoginPresenter;
import app.callback.RegisterCallback;
import app.ui.BaseDialog2;
import app.ui2.SimpleTextWatcher;

public class PhoneLoginDialog extends BaseDialog2 implements RegisterCallback,View.OnClickListener{
    public PhoneEditText phoneInput;
    public EditText codeInput;
    public AgreementCheckLayout agreementLayout;
    public SendCodeTextView sendCodeView;

    public View backButton;
    public View loginButton;
    public View closeButton;

    public LoginPresenter presenter;

    public String phone = "";
    public String code = "";

    public PhoneLoginDialog(Context context) {
        super(context);
        this.context = context;
        presenter = new LoginPresenter(this);
        this.contentView = this.inflater.inflate(ResourceIds.getLayoutResId(context, "trl_phonelogin_layout"), null);
        this.setContentView(this.contentView);
        initViews(context);
    }

    private void initViews(Context context) {
        loginButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "bt_phonelogin_go_trl"));

        sendCodeView = (SendCodeTextView) contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_send_identi1_trl"));
        // The "login" code type selects the login variant of the code sender; updateLoginButton
        // keeps its phone in step with the input.
        sendCodeView.setCodeType("login");
        phoneInput = (PhoneEditText) contentView.findViewById(ResourceIds.getIdResId(this.context, "et_phonelogin_phone_trl"));
        codeInput = (EditText) contentView.findViewById(ResourceIds.getIdResId(this.context, "et_phonelogin_code_trl"));
        agreementLayout = (AgreementCheckLayout) contentView.findViewById(ResourceIds.getIdResId(this.context, "trl_login_layout_AgreementCheckLayout"));

        closeButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_phonelogin_close_trl"));

        backButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_phonelogin_back_trl"));

        bindListeners();
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        // Toggling the agreement re-runs the same check as typing, so unchecking it disables login
        // even when the phone and code are valid.
        this.agreementLayout.setCheckListener(new PublicBean<Boolean>() {
            @Override
            public void onCallback(Boolean obj) {
                updateLoginButton();
            }
        });
    }

    public TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Unlike the recovery dialog, the phone text is not trimmed here, so any spaces in the
            // returned text count toward the 11-character check.
            phone = phoneInput.getPhoneText();
            updateLoginButton();
        }
    };

    public TextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            code = s.toString();
            updateLoginButton();
        }
    };

    private void updateLoginButton(){
        contentView.invalidate();
        sendCodeView.setPhoneNumber(phone);
        boolean enabled = true;
        // Checks run in the order phone, code, agreement: an 11-character phone with code "5"
        // stays disabled because the code needs at least 2 characters, and an 11-character phone
        // with code "52" is still disabled while the agreement is unchecked.
        if (phone.length() < 11) {
            enabled = false;
        } else if(code.length()<2){
            enabled = false;
        } else if (!agreementLayout.isAgreementSelected()) {
            enabled = false;
        }
        loginButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            dismiss();
        } else if (v.getId() == loginButton.getId()) {
          // Sends the last values the watchers stored, without trimming.
          presenter.loginByPhoneCode(phone, code);
        } else if (v.getId() == closeButton.getId()) {
            BaseDialog2.dismissAll();
        }
    }
}
