/*
 * Handles unbinding a phone number by requiring an SMS code. initViews reads the bound mobile
 * number from the activity's intent, shows it masked, and wires the get-code and commit buttons. A
 * get-code tap calls AccountApi.fetchCount with "unbind". When the reply arrives, a 60-second
 * countdown starts and ApiUrls.lastSyncTime records the start time in shared static state, so a
 * reopened screen resumes the countdown with resume. The countdown callbacks disable and relabel
 * the get-code text until it finishes. A commit tap passes the mobile number and the typed code to
 * PhoneBindRequest.unbindPhone, and onAction finishes the activity.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.callback.ActionCallback;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.d.login.PhoneBindRequest;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

public class UnbindPhoneFragment extends BaseFragment implements ActionCallback, CodeCountDownTimer.CountDownListener {
    EditText codeEdit;
    TextView phoneText;
    TextView getCodeText;
    Button commitButton;
    /**
     * Created in initView before initViews, so the commit handler always finds it set.
     */
    PhoneBindRequest smsSender;

    String mobile;

    CodeCountDownTimer countDownTimer;

    /**
     * Enables commit only once the code has at least four characters: "123" leaves it disabled,
     * "1234" enables it.
     */
    TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            commitButton.setEnabled(s.toString().length() >= 4);
        }
    };

    private void initViews() {
        Bundle extra = activity.getIntent().getExtras();
        SdkCore.getInstance().getUser();
        setTitle("解绑手机");
        mobile = extra.getString("mobile");
        // With no mobile number the method returns before any view, listener or timer is set up,
        // so those fields stay null.
        if (TextUtils.isEmpty(mobile)) return;
        codeEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_bund_trl"));
        commitButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "bt_bund_commit2_trl"));
        phoneText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_bund_phone_trl"));
        getCodeText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_bund_getcode_trl"));
        // Mask the middle four digits of the phone number
        phoneText.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1******$2"));
        codeEdit.addTextChangedListener(textWatcher);
        // Setting empty text after the watcher is attached fires afterTextChanged with length 0,
        // which starts the commit button off disabled.
        codeEdit.setText("");
        ClickHandler clickHandler = new ClickHandler();
        getCodeText.setOnClickListener(clickHandler);
        commitButton.setOnClickListener(clickHandler);

        // The timer is created once with 60000 ms in total and 1000 ms ticks, then reused when
        // initViews runs again.
        if (countDownTimer == null) countDownTimer = new CodeCountDownTimer(60000, 1000, this);
        // Continue a countdown started by an earlier code request
        countDownTimer.resume(ApiUrls.lastSyncTime);
    }


    @Override
    public String getLayoutName() {
        return "trl_unbund_phone_layout";
    }

    @Override
    public void onCountDownFinish() {
        // Restores the "get verification code" label and lets the user request a new code.
        getCodeText.setText("获取验证码");
        getCodeText.setEnabled(true);
    }

    @Override
    public void onCountDownStart() {
        getCodeText.setEnabled(false);
    }

    @Override
    public void initView() {
        smsSender = new PhoneBindRequest(null);
        initViews();
    }

    @Override
    public void onAction() {
        activity.finish();
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        // Relabels the button as "resend code" followed by the remaining time as formatted by
        // Util.timeFormatMinte.
        getCodeText.setText(String.format("重发验证码(%s)", Util.timeFormatMinte(millisUntilFinished)));
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == getCodeText.getId()) {
                // Without a mobile number no request is sent; a toast asks for a phone number
                // instead.
                if (!TextUtils.isEmpty(mobile))
                    AccountApi.getInstance()
                            .fetchCount(mobile, "unbind")
                            .t(new RxTransformers().loadingDialog(activity, "正在发送验证码..."))
                            .ple(new ErrorObserver<Integer>() {
                                @Override
                                public void a_(Integer num) {
                                    handleSendCodeResult(num);
                                }

                                public void handleSendCodeResult(Integer num){
                                    // The returned number is not used; any successful reply starts
                                    // the countdown and stores the time that resume reads on a
                                    // later visit.
                                    countDownTimer.start();
                                    ApiUrls.lastSyncTime = System.currentTimeMillis();
                                }

                            });
                else ToastUtil.showToastOnUiThread("请输入手机号码");
            } else if (v.getId() == commitButton.getId()) {
                // The code is trimmed, so input made only of spaces counts as empty and shows the
                // "code cannot be empty" toast.
                String code = codeEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) smsSender.unbindPhone(activity, mobile, code);
                else ToastUtil.showToastOnUiThread("验证码不能为空");
            }
        }
    }
}
