/*
 * Resets an account password from a dialog. The constructor inflates the layout, and initViews
 * finds each view before bindListeners wires them. As the password is typed, passwordWatcher
 * passes it to SafetyView, which reports a strength level back through onLevelChanged, and it
 * turns the OK button on or off. Tapping the user name toggles a popup for choosing from the given
 * account list. OK runs submitReset, which checks the input and sends the reset request. On
 * success it closes all BaseDialog2 dialogs and starts login again.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.callback.BaseCallback;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.popup.SelectUserPopup;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.SafetyView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.List;

/**
 * 重置密码Dialog
 */
public class ResetPasswordDialog extends BaseDialog2 implements View.OnClickListener, BaseCallback, SafetyView.LevelListener {

    /**
     * Enabled only while the typed password is at least 6 characters long.
     */
    View okButton;

    View closeButton;

    View backButton;

    View showPasswordButton;
    //提示信息父布局
    View hintLayout;
    //提示信息
    View hintView;

    TextView userNameView;

    TextView strengthView;

    /**
     * Receives every password edit and calls onLevelChanged when the level changes.
     */
    SafetyView safetyView;

    EditText passwordInput;

    /**
     * Non-null only while the account popup is showing; a tap on the user name uses it to decide
     * between opening and closing.
     */
    private SelectUserPopup dropDownPopup;

    /**
     * On the first character it hides the plain hint and shows the strength layout, and clearing
     * the field switches them back. Length counts the untrimmed text: "abc12" (5) leaves OK
     * disabled and "abc123" (6) enables it.
     */
    TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            contentView.invalidate();
            String password = s.toString();
            safetyView.setPasswrod(password);
            if (password.length() > 0 && hintLayout.getVisibility() == View.GONE) {
                hintView.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
            } else if (s.length() <= 0 && hintView.getVisibility() == View.GONE) {
                hintView.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.GONE);
            }

            if (password.length() >= 6) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }

        }
    };

    private List<String> accountList;
    String sessionToken;
    String gameKey;

    /**
     * Stores the session token, game key and account list, inflates the layout, looks up and wires
     * every view, then shows the dialog at once.
     */
    public ResetPasswordDialog(Context context, String sessionToken, String gameKey, List<String> accountList) {
        super(context);
        this.sessionToken = sessionToken;
        this.accountList = accountList;
        this.gameKey = gameKey;
        contentView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_resetpasswrod_layout"), null);
        setContentView(contentView);
        initViews(context);
        show();
    }


    private void bindListeners() {
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        safetyView.setLevelListener(this);
        passwordInput.addTextChangedListener(passwordWatcher);
    }

    /**
     * View ids are resolved with the inherited context field. bindListeners must come last because
     * it dereferences every view found here.
     */
    private void initViews(Context context) {
        okButton = contentView.findViewById(ResourceUtil.getViewId(this.context, "bt_resetpassword_ok_trl"));
        closeButton = contentView.findViewById(ResourceUtil.getViewId(this.context, "image_resetpassword_close_trl"));
        backButton = contentView.findViewById(ResourceUtil.getViewId(this.context, "image_resetpassword_back_trl"));
        showPasswordButton = contentView.findViewById(ResourceUtil.getViewId(this.context, "image_resetpassword_openpassword_trl"));
        hintLayout = contentView.findViewById(ResourceUtil.getViewId(this.context, "niear_resetpassword_describe_trl"));
        hintView = contentView.findViewById(ResourceUtil.getViewId(this.context, "tv_resetpassword_describe_trl"));
        userNameView = (TextView) contentView.findViewById(ResourceUtil.getViewId(this.context, "trl_resetpasswrod_layout_tv_user"));
        strengthView = (TextView) contentView.findViewById(ResourceUtil.getViewId(this.context, "tv_resetpassword_word_trl"));
        safetyView = (SafetyView) contentView.findViewById(ResourceUtil.getViewId(this.context, "safetyview_resetpassword_safety_trl"));
        passwordInput = (EditText) contentView.findViewById(ResourceUtil.getViewId(this.context, "et_resetpassword_password_trl"));
        bindListeners();
    }

    /**
     * Both values are trimmed first, so only inner spaces are rejected. " bob smith " becomes "bob
     * smith" and fails the username check, while " bob " becomes "bob" and passes. An empty
     * username is rejected too.
     */
    private void submitReset() {
        String username = userNameView.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if ("".equals(username) || username.contains(" ")) {
            ToastUtil.showToastOnUiThread("用户不可含空格");
            return;
        }
        if (password.contains(" ")) {
            ToastUtil.showToastOnUiThread("密码不可含空格");
            return;
        }

        // The request is wrapped with RetryWithDelay(5L, 1000L) and a progress indicator tied to
        // this dialog before it is subscribed.
        AccountApi.getInstance().resetPassword(sessionToken, username, password, gameKey)
                .gz(new RetryWithDelay(5L, 1000L))
                .t(new RxTransformers().progressIndicator(this))
                .ple(new ErrorObserver<BaseResponse<Object>>() {
                    @Override
                    public void a_(BaseResponse<Object> response) {
                        // On success the toast is shown, every BaseDialog2 is dismissed, and login
                        // starts again. On failure the server message is shown and the dialog
                        // stays open so the user can retry.
                        if (response.isSuccess()) {
                            ToastUtil.showToastOnUiThread("重置成功");
                            BaseDialog2.dismissAll();
                            SdkCore.getInstance().login();
                        } else {
                            ToastUtil.showToastOnUiThread(response.getMessage());
                        }
                    }

                    @Override
                    public void a_(Throwable e) {
                        // Errors get ErrorObserver's default handling only.
                        super.a_(e);
                    }
                });

    }


    /**
     * Levels 1, 2 and 3 show weak, medium and strong labels in red, orange and green. Any other
     * level leaves the label as it was.
     */
    @Override
    public void onLevelChanged(int safetyLevel) {
        switch (safetyLevel) {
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
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back dismisses only this dialog, while close dismisses every BaseDialog2.
        if (v.getId() == okButton.getId()) {
            hideKeyboard();
            submitReset();
        } else if (v.getId() == backButton.getId()) {
            dismiss();
        } else if (v.getId() == closeButton.getId()) {
            dismissAll();
        } else if (v.getId() == showPasswordButton.getId()) {
            // Flips the selected state first, then uses the new state to choose between showing
            // and hiding the password.
            showPasswordButton.setSelected(!showPasswordButton.isSelected());
            Util.showPassword(passwordInput, showPasswordButton.isSelected());

        } else if (v.getId() == userNameView.getId()) {
            // Choosing a name closes the popup and clears the reference, so the next tap builds a
            // fresh popup from accountList.
            if (dropDownPopup == null) {
                dropDownPopup = new SelectUserPopup(context, accountList, new PublicBean<String>() {
                    @Override
                    public void onCallback(String username) {
                        dropDownPopup.dismiss();
                        dropDownPopup = null;
                        userNameView.setText(username);
                    }
                });
                dropDownPopup.showAsDropDown(userNameView);
            } else {
                dropDownPopup.dismiss();
                dropDownPopup = null;
            }

        }
    }

}
