/*
 * Final step of a password reset that already has a phone number, a verification code and the
 * accounts linked to them. The user picks an account, types a new password and submits. The
 * constructor inflates and binds the views and shows the dialog itself. A text watcher feeds the
 * password to the strength meter, swaps the hint for the strength row and enables confirm at six
 * characters, and the strength callback relabels and recolours the level text. Submitting checks
 * both values for spaces and calls the repository with retry under a loading transformer. On
 * success it closes every dialog and starts SDK login.
 */
package dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.widget.SafetyView;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import app.callback.BaseCallback;
import app.h5pay.ToastUtil;
import app.popup.SelectUserPopup;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import app.ui.BaseDialog2;
import app.ui2.SimpleTextWatcher;
import network.GameSdkRepository;

import java.util.List;

public class ResetPasswordDialog extends BaseDialog2 implements View.OnClickListener, SafetyView.LevelListener, BaseCallback {

    public View confirmResetButton;
    public View closeView;
    public View backView;
    public TextView userView;
    public TextView strengthView;
    public SafetyView safetyView;
    public EditText passwordInput;
    public View showPasswordButton;
    public View hintView;
    public View passwordRow;
    /**
     * The candidate accounts offered in the picker. The chosen one becomes userView's text, which
     * is the account submitReset sends.
     */
    public List<String> accountList;
    /**
     * The phone number, passed unchanged to resetPassword.
     */
    public String phone;

    /**
     * The verification code, also passed unchanged to resetPassword.
     */
    public String code;
    /**
     * The open account picker, or null. Tapping the user field opens it when it is null and closes
     * it otherwise.
     */
    public SelectUserPopup accountPopupRef;


    public ResetPasswordDialog(Context context, String phone, String code, List<String> accountList) {
        super(context);
        this.phone = phone;
        this.accountList = accountList;
        this.code = code;
        setContentView(contentView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_resetpasswrod_layout"),
                null));
        initViews(context);
        // The dialog shows itself, so callers only need to construct it.
        show();
    }

    private void initViews(Context context) {
        confirmResetButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "bt_resetpassword_ok_trl"));
        closeView = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_resetpassword_close_trl"));
        backView = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_resetpassword_back_trl"));
        showPasswordButton = contentView.findViewById(ResourceIds.getIdResId(this.context,
                "image_resetpassword_openpassword_trl"));
        passwordRow = contentView.findViewById(ResourceIds.getIdResId(this.context,
                "niear_resetpassword_describe_trl"));
        hintView =contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_resetpassword_describe_trl"));
        userView = contentView.findViewById(ResourceIds.getIdResId(this.context, "trl_resetpasswrod_layout_tv_user"));
        strengthView =contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_resetpassword_word_trl"));
        safetyView = contentView.findViewById(ResourceIds.getIdResId(this.context, "safetyview_resetpassword_safety_trl"));
        passwordInput = contentView.findViewById(ResourceIds.getIdResId(this.context, "et_resetpassword_password_trl"));
        // Listeners are bound only after every view above has been looked up.
        bindListeners();
    }

    public final void bindListeners() {
        confirmResetButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        userView.setOnClickListener(this);
        safetyView.setLevelListener(this);
        passwordInput.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirmResetButton.getId()) {
            // 隐藏键盘
            hideKeyboard();
            submitReset();
        } else if (v.getId() == backView.getId()) {
            dismiss();
        } else if (v.getId() == closeView.getId()) {
            // Close ends the whole flow by dismissing every BaseDialog2, whereas back closes only
            // this step.
            BaseDialog2.dismissAll();
        } else if (v.getId() == showPasswordButton.getId()) {
            // The button's selected state is the show-password flag and flips on each tap.
            showPasswordButton.setSelected(!showPasswordButton.isSelected());
            Util.showPassword(passwordInput, showPasswordButton.isSelected());
        } else if (v.getId() == userView.getId()) {
            if (accountPopupRef == null) {
                accountPopupRef = new SelectUserPopup(context, accountList, new PublicBean<String>() {
                    @Override
                    public void onCallback(String s) {
                        // Selecting an account closes and clears the popup before writing the
                        // name, so the next tap builds a fresh picker.
                        accountPopupRef.dismiss();
                        accountPopupRef = null;
                        userView.setText(s);
                    }
                });

                accountPopupRef.showAsDropDown(userView);
            } else {
                accountPopupRef.dismiss();
                accountPopupRef = null;
            }
        }

    }

    @Override
    public void onStrengthChanged(int level) {
        // Levels 1, 2 and 3 map to weak, medium and strong, each with its own colour. Any other
        // level leaves the label as it was.
        switch (level) {
            case 1:
                strengthView.setText("弱");
                strengthView.setTextColor(Color.parseColor("#FA3433"));
                break;
            case 2:
                strengthView.setText("中");
                strengthView.setTextColor(Color.parseColor("#FCA105"));
                break;
            case 3:
                strengthView.setText("强");
                strengthView.setTextColor(Color.parseColor("#1CCC97"));
                break;

        }

    }

    public TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            contentView.invalidate();

            String value = s.toString();
            // Every edit is passed to the meter. This dialog is registered as its LevelListener.
            safetyView.setPassword(value);
            // Going from empty to non-empty swaps the hint for the strength row, only if the row
            // is currently GONE. Clearing the text swaps them back, only if the hint is currently
            // GONE.
            if (value.length() > 0 && passwordRow.getVisibility() == View.GONE) {
                hintView.setVisibility(View.GONE);
                passwordRow.setVisibility(View.VISIBLE);
            } else if (value.length() <= 0) {
                if (hintView.getVisibility() == View.GONE) {
                    hintView.setVisibility(View.VISIBLE);
                    passwordRow.setVisibility(View.GONE);
                }
            }
            // Example: 5 characters keeps confirm disabled and 6 enables it. Spaces count toward
            // the length here.
            if (value.length() >= 6) {
                confirmResetButton.setEnabled(true);
            }else {
                confirmResetButton.setEnabled(false);
            }

        }
    };

    public final void submitReset() {
        String user = userView.getText().toString().trim();
        String pw = passwordInput.getText().toString().trim();
        // Both values are trimmed first, so only inner spaces fail these checks. An empty account
        // shows the same account-spaces toast.
        if ("".equals(user) || user.contains(" ")) {
            ToastUtil.showToast("用户不可含空格");
            return;
        }
        if (pw.contains(" ")) {
            ToastUtil.showToast("密码不可含空格");
            return;
        }
        // retryWhen re-subscribes to the reset request on error, as governed by RetryWithDelay(5L,
        // 1000L). The loading transformer is attached to this dialog.
        GameSdkRepository.getInstance()
                .resetPassword(phone, user, pw, code)
                .retryWhen(new RetryWithDelay(5L, 1000L))
                .compose(new LoadingTransformer().attach(this))
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        // Success shows a toast, closes every dialog in the flow and then starts
                        // login. A failed response keeps the dialog open and shows the server's
                        // message.
                        if (baseResponse.isSuccess()) {
                            ToastUtil.showToast("重置成功");
                            dismissAll();
                            GameSdkImpl.getInstance().login();
                        } else {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }
                });
    }
}
