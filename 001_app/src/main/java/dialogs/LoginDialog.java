/*
 * Account-and-password login dialog, filled in from the last stored user, whose saved password is
 * decrypted. The login button is enabled only when the account has at least 5 characters, the
 * password at least 6, and the agreement box is ticked. That check runs again on every edit to
 * either field and on every agreement toggle. Clicks are routed by view id to close, registration,
 * phone-code login, account login, a saved-accounts dropdown, or forgot-password. Account login is
 * handed to a LoginPresenter that is built with this dialog as its RegisterCallback.
 */
package dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.widget.AgreementCheckLayout;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.LoginPresenter;
import app.callback.RegisterCallback;
import app.ui2.SimpleTextWatcher;
import app.h5pay.LoadingDialog;
import app.h5pay.ToastUtil;
import app.popup.UserManagerPopup;
import app.ui.BaseDialog2;
import sdk.thirdparty.UserManager;

import java.util.List;

public class LoginDialog extends BaseDialog2 implements RegisterCallback, View.OnClickListener {
    public View rootView;
    public View lineView;
    public View userLayout;
    public View registerView;
    public View forgotPasswordView;
    public View loginButton;
    public View accountListButton;
    public View closeButton;
    public View phoneLoginButton;
    public JJEditTextLayout accountLayout;
    public JJEditTextLayout passwordLayout;
    public AgreementCheckLayout agreementLayout;
    public final LoginPresenter presenter;
    public boolean agreementChecked;
    public boolean listShown;
    public LoadingDialog accountAdapter;
    /**
     * The saved-accounts dropdown. It is null before it is first opened and after
     * dismissAccountPopup clears it.
     */
    public UserManagerPopup accountPopup;

    /**
     * One watcher is shared by both input fields, so an edit to either field re-runs
     * updateLoginState.
     */
    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginState();
        }
    };

    public LoginDialog(Context context) {
        super(context);

        setDimAmount(0);
        setContentView(rootView = inflater.inflate(ResourceIds.getLayoutResId(context,"trl_login_layout"), null));
        accountAdapter = new LoadingDialog(context);
        // The presenter is given this dialog as its RegisterCallback.
        presenter = new LoginPresenter(this);
        // initViews must run before the autofill below, because it assigns accountLayout and
        // passwordLayout.
        initViews();
        // auto fill
        User user = UserManager.getInstance().getLastUser();
        if (user != null) {
            accountLayout.setText(user.getUsername());
            // Only a non-empty stored password is decrypted and filled in. Otherwise the password
            // field is left as it was inflated.
            if (!TextUtils.isEmpty(user.getPasswd())) {
                passwordLayout.setText(AesUrlUtil.decryptRaw(user.getPasswd()));
            }
        }
    }


    private void initViews() {
        lineView = rootView.findViewById(ResourceIds.getIdResId(context, "line1_login_an_trl"));
        userLayout = rootView.findViewById(ResourceIds.getIdResId(context, "liear_login_user"));
        registerView = rootView.findViewById(ResourceIds.getIdResId(context, "bt_login_regiter_trl"));
        loginButton = rootView.findViewById(ResourceIds.getIdResId(context, "bt_login_gologin_trl"));
        phoneLoginButton = rootView.findViewById(ResourceIds.getIdResId(context, "trl_login_layout_tv_phonecode_login"));
        forgotPasswordView = rootView.findViewById(ResourceIds.getIdResId(context, "tv_login_findview_trl"));
        accountListButton = rootView.findViewById(ResourceIds.getIdResId(context, "image_login_showlist_trl"));
        closeButton = rootView.findViewById(ResourceIds.getIdResId(context, "image_login_close_trl"));

        accountLayout = rootView.findViewById(ResourceIds.getIdResId(context, "et_login_name_trl"));
        // Makes the account field plain visible text instead of masked input.
        accountLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_URI);
        passwordLayout = rootView.findViewById(ResourceIds.getIdResId(context, "et_login_passwrod_trl"));
        passwordLayout.setPassInput(true);
        agreementLayout = rootView.findViewById(ResourceIds.getIdResId(context, "trl_login_layout_AgreementCheckLayout"));

        // The phone-code login entry is shown only when the init config's mobile-registration flag
        // equals 1. Any other value sets it to GONE, so it takes no space.
        phoneLoginButton.setVisibility(GameSdkImpl.getInstance().getInitBean().getOpenmobilereg() == 1 ? View.VISIBLE : View.GONE);

        accountLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        registerView.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        accountListButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        accountLayout.setExternalWatcher(textWatcher);
        passwordLayout.setExternalWatcher(textWatcher);
        // Ticking or unticking the agreement re-evaluates the login button, just as text edits do.
        agreementLayout.setCheckListener(new PublicBean<Boolean>() {
            @Override
            public void onCallback(Boolean selected) {
                updateLoginState();
            }
        });
    }

    /**
     * Example: a 4-character account with an 8-character password stays disabled, because 4 < 5. A
     * 5-character account with a 6-character password and the box ticked enables the button.
     */
    private void updateLoginState() {
        int length = accountLayout.getText().length();
        int pwLength = passwordLayout.getText().length();
        rootView.invalidate();
        loginButton.setEnabled(length >= 5 && pwLength >= 6 && agreementLayout.isAgreementSelected());
    }

    /**
     * Dismisses and forgets the dropdown. Calling it again does nothing, because the field is then
     * null.
     */
    public final void dismissAccountPopup(){

        if(accountPopup != null){
            accountPopup.dismiss();
            accountPopup = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean canDismissOnBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == closeButton.getId()) {
            dismiss();

        }
        else if (id == registerView.getId()) {

            // Phone registration takes precedence. The account registration dialog opens only when
            // the mobile flag is not 1 and the account flag is 1. With neither flag set to 1, a
            // toast says registration is not open.
            BaseDialog2 baseDialog2 = null;
            if (GameSdkImpl.getInstance().getInitBean().getOpenmobilereg() == 1){
                baseDialog2 = new PhoneRegisterDialog(context);
                baseDialog2.show();
            }
            else if (GameSdkImpl.getInstance().getInitBean().getOpenaccountreg() == 1){
                baseDialog2 = new RegisterDialog(context);
                baseDialog2.show();
            }
            else {
                ToastUtil.showToast("注册入口未开放");
            }


        } else if (id == phoneLoginButton.getId()) {
            BaseDialog2 phonDialog = new PhoneLoginDialog(context);
            phonDialog.show();
        } else if (id == loginButton.getId()) {
            // The button is already disabled without the agreement. This check also shows a toast
            // asking the user to accept the user agreement and privacy policy.
            if (!agreementLayout.isAgreementSelected()) {
                ToastUtil.showToast("请阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            // The raw field texts go to the presenter. The length rules are enforced only through
            // the button's enabled state.
            presenter.loginByAccount(accountLayout.getText(), passwordLayout.getText());

        } else if (id == accountListButton.getId()) {

            // With no stored users (null or empty list), the dropdown is not created at all.
            List<User> userList = UserManager.getInstance().getUsers();
            if (userList == null || userList.size() == 0) {
                return;
            }

            accountPopup = new UserManagerPopup(context, new PublicBean<User>() {
                @Override
                public void onCallback(User user) {
                    // Picking a user fills the account field. The password is cleared when none is
                    // stored, and decrypted and filled otherwise. The popup is closed afterwards.
                    accountLayout.setText(user.getUsername());
                    if (TextUtils.isEmpty(user.getPasswd())) {
                        passwordLayout.setText("");
                    } else {
                        passwordLayout.setText(
                                AesUrlUtil.decryptRaw(user.getPasswd()));
                    }
                    dismissAccountPopup();
                }
            });

            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Resets the arrow on every dismissal, including outside taps. This undoes the
                    // 180-degree flip applied when the dropdown opens.
                    accountListButton.setRotation(0);
                }
            });

            accountListButton.setRotation(180);
            // Anchored under the account row, aligned to its start edge.
            accountPopup.showAsDropDown(userLayout,0,0, Gravity.START);

        } else if (id == forgotPasswordView.getId()) {
            // The dialog is created here with no separate show() call.
            new FindPasswordDialog(context);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hints are set each time the window regains focus, not just once at construction.
        if (hasFocus) {
            accountLayout.setHint("请输入账号/手机号");
            passwordLayout.setHint("请输入登录密码");
        }
    }
}
