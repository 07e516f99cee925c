/*
 * Phone-number registration dialog in which the phone, SMS code and password fields and an
 * agreement checkbox update cached strings that decide whether the register button is enabled.
 * Each text watcher and the agreement listener call updateButtonState, which also passes the phone
 * to the send-code view. Pressing register re-reads and trims the fields and hands them to
 * LoginPresenter, which was given this dialog as its RegisterCallback. The other buttons open the
 * quick-register dialog or close dialogs.
 */
package dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import account.LoginPresenter;
import app.ui.BaseDialog2;
import app.callback.RegisterCallback;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.PhoneEditText;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.ResourceIds;
import app.ui2.SimpleTextWatcher;

public class PhoneRegisterDialog extends BaseDialog2 implements RegisterCallback, View.OnClickListener {

    public LoginPresenter presenter;

    public AgreementCheckLayout agreementLayout;
    public View registerButton, haveAccountView, closeButton, backButton, jjRegisterView;
    public PhoneEditText phoneEdit;
    public EditText codeEdit;
    public JJEditTextLayout passwordLayout;
    public SendCodeTextView sendCodeView;

    /**
     * These start as empty strings so that the length checks in updateButtonState work before the
     * user has typed anything.
     */
    public String phone = "";
    public String password = "";
    public String smsCode = "";

    public PhoneRegisterDialog(Context c) {
        super(c);
        context = c;
        presenter = new LoginPresenter(this);
        rootView = inflater.inflate(ResourceIds.getLayoutResId(c, "trl_phoneregiter_layout"), null);
        setContentView(rootView);

        initViews(c);
    }

    private void initViews(Context context) {
        registerButton = rootView.findViewById(ResourceIds.getIdResId(context, "bt_phoneregiter_go_trl"));
        haveAccountView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_phoneregiter_haveduser_trl"));
        jjRegisterView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_phoneregiter_jjregiter_trl"));
        // The quick-register entry is shown only when the init data's openaccountreg flag is 1.
        jjRegisterView.setVisibility(GameSdkImpl.getInstance().getInitBean().getOpenaccountreg() == 1 ? View.VISIBLE : View.GONE); //极简注册按钮

        sendCodeView = (SendCodeTextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_send_identi1_trl"));
        // The send-code view gets the reg code type, and updateButtonState keeps its phone number
        // in step with the field.
        sendCodeView.setCodeType("reg");
        phoneEdit = (PhoneEditText) rootView.findViewById(ResourceIds.getIdResId(context, "et_phoneregiter_phone_trl"));
        passwordLayout = (JJEditTextLayout) rootView.findViewById(ResourceIds.getIdResId(context, "trl_phoneregiter_layout_pass"));
        passwordLayout.setPassInput(true);
        passwordLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        passwordLayout.setHint("密码：6-20个字符组合");
        codeEdit = (EditText) rootView.findViewById(ResourceIds.getIdResId(context, "et_phoneregiter_code_trl"));

        agreementLayout = (AgreementCheckLayout) rootView.findViewById(ResourceIds.getIdResId(context, "trl_login_layout_AgreementCheckLayout"));
        closeButton = rootView.findViewById(ResourceIds.getIdResId(context, "image_phoneregiter_close_trl"));
        backButton = rootView.findViewById(ResourceIds.getIdResId(context, "image_phoneregiter_back_trl"));

        bindListeners();
    }

    private void bindListeners() {
        registerButton.setOnClickListener(this);
        haveAccountView.setOnClickListener(this);
        jjRegisterView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordLayout.setExternalWatcher(passwordWatcher);
        codeEdit.addTextChangedListener(smsCodeWatcher);
        agreementLayout.setCheckListener(new PublicBean<Boolean>() {
            @Override
            public void onCallback(Boolean bo) {
                updateButtonState();
            }
        });
    }

    public TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Takes the phone from getPhoneText rather than from the raw Editable, so the cached
            // value is PhoneEditText's own reading of the field.
            phone = phoneEdit.getPhoneText();
            updateButtonState();
        }
    };
    public TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            password = s.toString();
            updateButtonState();
        }
    };
    public TextWatcher smsCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            smsCode = s.toString();
            updateButtonState();
        }
    };

    /**
     * The button is enabled only when the phone has at least 11 characters, the password at least
     * 6 and the SMS code at least 2, and the agreement is checked; the checks stop at the first
     * failure. Example: an 11-character phone, an 8-character password and a 1-character code
     * leave the button disabled whatever the agreement state.
     */
    private void updateButtonState() {
        rootView.invalidate();
        sendCodeView.setPhoneNumber(phone);
        boolean isEnable = true;
        if (this.phone.length() < 11) {
            isEnable = false;
        } else if (this.password.length() < 6) {
            isEnable = false;
        } else if (this.smsCode.length() < 2) {
            isEnable = false;
        } else if (!agreementLayout.isAgreementSelected()) {
            isEnable = false;
        }
        registerButton.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == jjRegisterView.getId()) {
            // Quick register opens a new RegisterDialog on top without dismissing this one.
            RegisterDialog registerDialog = new RegisterDialog(context);
            registerDialog.show();
        } else if (v.getId() == backButton.getId()) {
            dismiss();
        } else if (v.getId() == registerButton.getId()) {
            // Values are re-read from the fields and trimmed here, so leading or trailing spaces
            // counted in the cached lengths are not sent.
            String phone = phoneEdit.getPhoneText().trim();
            String pwd = passwordLayout.getText().trim();
            String smsCode = codeEdit.getText().toString().trim();
            presenter.registerByPhone(phone, pwd, smsCode);
        } else if (v.getId() == haveAccountView.getId()) {
            dismiss();
        } else if (v.getId() == closeButton.getId()) {
            // Close goes through BaseDialog2.dismissAll, whereas back and have-account dismiss
            // only this dialog.
            BaseDialog2.dismissAll();
        } else if (v.getId() == jjRegisterView.getId()) {

        } else if (v.getId() == backButton.getId()) {
        }
    }

}
