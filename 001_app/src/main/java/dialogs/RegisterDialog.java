/*
 * Account registration form. Each edit of the name or password field and each toggle of the
 * agreement box re-runs updateRegisterButton, which enables the register button only for a 5+
 * character account, a 6+ character password and an accepted agreement. Pressing it runs stricter
 * checks on the trimmed input and passes the pair to LoginPresenter.registerByAccount; the other
 * links close this dialog or switch to the login dialog.
 */
package dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.LoginPresenter;
import app.callback.RegisterCallback;
import app.h5pay.ToastUtil;
import app.ui.BaseDialog2;
import app.ui2.SimpleTextWatcher;

public class RegisterDialog extends BaseDialog2 implements RegisterCallback, View.OnClickListener {
    /**
     * Matches input made only of digits, so "12345" is refused at submit while "a1234" passes.
     */
    public String digitPattern = "^\\d+$";
    /**
     * One watcher shared by the name and password fields, so an edit in either re-evaluates the
     * button.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButton();
        }
    };
    public View contentView;
    public LoginPresenter presenter;
    public View registerButton;
    public View haveUserLink;
    public View phoneLoginLink;
    public EditText nameInput;
    public JJEditTextLayout passwordInput;
    public View closeButton;
    public View backButton;
    public AgreementCheckLayout agreementCheck;

    public RegisterDialog(Context context) {
        super(context);
        contentView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_regiter_layout"), null);
        setContentView(contentView);
        presenter = new LoginPresenter(this);

        registerButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "bt_regiter_go_trl"));
        haveUserLink = contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_regiter_haveduser_trl"));
        phoneLoginLink = contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_regiter_gophonelogin_trl"));
        nameInput = (EditText) contentView.findViewById(ResourceIds.getIdResId(this.context, "et_regiter_name_trl"));
        passwordInput = (JJEditTextLayout) contentView.findViewById(ResourceIds.getIdResId(this.context, "et_regiter_passwrod_trl"));
        passwordInput.setHint("密码：6-20个字符组合");
        passwordInput.setPassInput(true);
        closeButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_regiter_close_trl"));
        backButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_regiter_back_trl"));
        agreementCheck = (AgreementCheckLayout) contentView.findViewById(ResourceIds.getIdResId(this.context, "trl_login_layout_AgreementCheckLayout"));

        // The phone-login link is shown only when the init flag is exactly 1; any other value
        // hides it.
        boolean isMobileAllowed = GameSdkImpl.getInstance().getInitBean().getOpenmobilereg() == 1;
        phoneLoginLink.setVisibility(isMobileAllowed ? View.VISIBLE : View.GONE);
        // Must run after every view above has been looked up, because it attaches listeners to
        // each of them.
        bindClickListeners();
        agreementCheck.setCheckListener(new PublicBean<Boolean>() {
            @Override
            public void onCallback(Boolean isChecked) {
                updateRegisterButton();
            }
        });
    }

    private void bindClickListeners() {
        phoneLoginLink.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        haveUserLink.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nameInput.addTextChangedListener(textWatcher);
        passwordInput.setExternalWatcher(textWatcher);
    }

    /**
     * The length checks use the untrimmed text, so surrounding spaces count toward the 5 and 6
     * character minimums here, though submit trims them.
     */
    public final void updateRegisterButton() {
        contentView.invalidate();
        String account = nameInput.getText().toString();
        String password = passwordInput.getText().toString();

        boolean isValid = agreementCheck.isAgreementSelected()
                && account.length() >= 5
                && password.length() >= 6;

        registerButton.setEnabled(isValid);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == phoneLoginLink.getId()) {
            dismiss();
            return;
        }
        // Opens the login dialog through BaseDialog2, while the close button below closes through
        // BaseDialog2.closeDialog instead of dismissing this dialog.
        if (v.getId() == haveUserLink.getId()) {
            BaseDialog2.openDialog(LoginDialog.class);
            return;
        }
        if (v.getId() == backButton.getId()) {
            dismiss();
            return;
        }
        if (v.getId() == closeButton.getId()) {
            BaseDialog2.closeDialog();
            return;
        }
        // Submit checks run in order: all-digit account, then agreement, then spaces in the
        // password, and each failure shows a toast and stops.
        if (v.getId() == registerButton.getId()) {
            String account = nameInput.getText().toString().trim();
            if (account.matches(digitPattern)) {
                ToastUtil.showToast("账号不能纯数字");
                return;
            }
            if (!agreementCheck.isAgreementSelected()) {
                ToastUtil.showToast("请阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            String password = passwordInput.getText().toString().trim();
            // The password is trimmed first, so only inner spaces are refused: "ab cdef" fails,
            // while " abcdef " is sent as "abcdef".
            if (password.contains(" ")) {
                ToastUtil.showToast("密码不可含空格");
                return;
            }
            presenter.registerByAccount(account, password);
        }
    }
}
