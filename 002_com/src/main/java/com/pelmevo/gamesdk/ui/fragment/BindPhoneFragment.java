/*
 * Binds a phone number to the current account. The screen shows the username, takes a phone number
 * and an SMS code, and has a send-code button governed by a 60-second CodeCountDownTimer. Sending
 * a code calls AccountApi.fetchCount with the type "bind"; on success it starts the countdown and
 * records the time in the static ApiUrls.lastSyncTime. setupViews passes that timestamp to
 * startFrom, so the countdown is synchronized across screens. Commit validates both fields and
 * hands them to PhoneBindRequest.bindPhone; the timer callbacks update the send button, and
 * onDestroyView cancels the timer.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.callback.ActionCallback;
import com.pelmevo.gamesdk.d.login.PhoneBindRequest;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

/**
 * 绑定手机界面逻辑
 */
public class BindPhoneFragment extends BaseFragment
        implements ActionCallback, CodeCountDownTimer.CountDownListener {

    PhoneBindRequest presenter;
    TextView sendCodeButton;
    Button commitButton;
    TextView accountText;
    EditText phoneEdit;
    ImageView clearButton;
    EditText codeEdit;
    CodeCountDownTimer countDownTimer;

    /**
     * Shows the clear icon only while the phone field holds text. Commit is never disabled;
     * validation happens when it is clicked.
     */
    TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            int visibility = View.GONE;
            String text = editable.toString();
            if (text.length() > 0) {
                visibility = View.VISIBLE;
            }

            clearButton.setVisibility(visibility);
        }
    };

    @Override
    public String getLayoutName() {
        return "trl_bund_layout";
    }

    @Override
    public void initView() {
        // The request never calls back into a view; results come as toasts and the activity result.
        presenter = new PhoneBindRequest(null);
        setupViews();
    }

    /**
     * Closes the hosting activity without setting a result.
     */
    @Override
    public void onAction() {
        activity.finish();
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        // Each tick rewrites the label with the value Util.timeFormatMinte derives from the
        // remaining milliseconds; %s formats the boxed int.
        int time = Util.timeFormatMinte(millisUntilFinished);
        sendCodeButton.setText(String.format("重发验证码(%s)", time));
    }

    /**
     * Restores the original label and re-enables the button that onCountDownStart disabled.
     */
    @Override
    public void onCountDownFinish() {
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setEnabled(true);
    }

    @Override
    public void onCountDownStart() {
        sendCodeButton.setEnabled(false);
    }

    private void setupViews() {
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        User user = SdkCore.getInstance().getUser();
        setTitle("绑定手机");

        accountText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_account_trl"));
        phoneEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_phone_trl"));
        clearButton = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "iv_clear_trl"));
        codeEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_identi1_trl"));
        sendCodeButton = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_send_identi1_trl"));
        commitButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "bt_bund_commit1_trl"));

        accountText.setText(user.getUsername());

        phoneEdit.addTextChangedListener(phoneWatcher);

        BindClickHandler clickHandler = new BindClickHandler();
        clearButton.setOnClickListener(clickHandler);
        sendCodeButton.setOnClickListener(clickHandler);
        commitButton.setOnClickListener(clickHandler);

        // The timer is created once per fragment instance, with a 60000 ms span and 1000 ms ticks.
        // The null check means a recreated view reuses that timer instead of creating a second
        // one.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000, this);
        }

        countDownTimer.startFrom(ApiUrls.lastSyncTime); //全局同步倒计时
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks so timer callbacks no longer update views that are being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * A single listener serves all three controls and dispatches on view id.
     */
    private class BindClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == clearButton.getId()) {
                phoneEdit.setText("");

                return;

            } else if (v.getId() == sendCodeButton.getId()) {

                final String phoneNumber = phoneEdit.getText().toString().trim();

                // An empty phone number is rejected with a toast; no format check is made beyond
                // emptiness.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showToastOnUiThread("请输入手机号码");
                    return;
                }

                AccountApi.getInstance()
                        .fetchCount(phoneNumber, "bind")
                        .t(new RxTransformers().loadingDialog(activity, "正在发送验证码..."))
                        .ple(new ErrorObserver() {
                            @Override
                            public void a_(Object o) {
                                onCodeSent((Integer) o);
                            }

                            // The returned Integer is not read; success alone starts the countdown
                            // and stamps lastSyncTime for later instances to start from.
                            public void onCodeSent(Integer code) {
                                countDownTimer.startCountDown();
                                ApiUrls.lastSyncTime = System.currentTimeMillis();
                            }
                        });
            } else if (v.getId() == commitButton.getId()) {
                final String phoneNumber = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                // The phone number is checked before the code, so when both are empty only the
                // phone prompt appears.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showToastOnUiThread("请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastOnUiThread("验证码不能为空");
                    return;
                }

                presenter.bindPhone(activity, phoneNumber, code);
            }
        }
    }
}
