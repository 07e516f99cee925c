/*
 * Unbinds the user's phone number after SMS code verification. setupViews reads the number from
 * the host activity's intent extras, masks it for display and wires the send-code and commit
 * actions through ActionClickListener. A successful code request starts a 60-second
 * CountDownTicker and stores the start time in the shared ApiConfig.phoneCodeSentAt, and each
 * later page setup resumes the countdown from that time. The ticker callbacks disable the send
 * link, show the seconds left and then re-enable it. Commit passes the phone and code to
 * AccountBinder, and onTask, the TaskCallback hook, finishes the host activity.
 */
package app.account.bind;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.CountDownTicker;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import account.AccountBinder;
import network.GameSdkRepository;
import app.callback.TaskCallback;
import app.config2.ApiConfig;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.h5pay.ToastUtil;
import app.ui2.SimpleTextWatcher;

public class UnbindPhonePage extends BaseFragment implements CountDownTicker.TickListener,TaskCallback {
    public String phone;
    public EditText codeInput;
    public Button commitButton;
    public TextView phoneText;
    public TextView sendCodeText;
    public CountDownTicker countDownTimer;
    public AccountBinder presenter;

    private void setupViews() {
        Bundle bundle = hostActivity.getIntent().getExtras();
        GameSdkImpl.getInstance().getUser();
        setupTitleBar("解绑手机");
        // If the extras carry no mobile value, setup stops here, so the views, listeners and
        // countdown are never wired and those fields stay null.
        phone = bundle.getString("mobile");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        codeInput = rootView.findViewById(ResourceIds.getIdResId(context,"et_bund_trl"));
        commitButton = rootView.findViewById(ResourceIds.getIdResId(context,"bt_bund_commit2_trl"));
        phoneText = rootView.findViewById(ResourceIds.getIdResId(context,"tv_bund_phone_trl"));
        sendCodeText = rootView.findViewById(ResourceIds.getIdResId(context,"tv_bund_getcode_trl"));
        // Mask the middle four digits of the phone number
        phoneText.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1******$2"));
        // The watcher is attached before the text is cleared, so setText("") fires
        // afterTextChanged and commit starts disabled.
        codeInput.addTextChangedListener(inputWatcher);
        codeInput.setText("");
        ActionClickListener clickListener = new ActionClickListener();
        sendCodeText.setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);
        // The ticker is created once per fragment instance, with a 60 000 ms total and a 1000 ms
        // tick, and it is reused if setupViews runs again.
        if(countDownTimer == null) {
            countDownTimer = new CountDownTicker(60*1000, 1000, this);
        }
        // Continue the countdown started by the last code request
        countDownTimer.resumeFrom(ApiConfig.phoneCodeSentAt);
    }

    @Override
    public void onCountdownStart() {
        sendCodeText.setEnabled(false);
    }

    @Override
    public void onTask() {
        hostActivity.finish();
    }

    @Override
    public void onCountdownFinish() {
        // Restores the label and re-enables the link once the countdown finishes.
        sendCodeText.setText("获取验证码");
        sendCodeText.setEnabled(true);
    }

    @Override
    public void initView() {
        presenter = new AccountBinder(null);
        setupViews();
    }

    @Override
    public String getLayoutName() {
        return "trl_unbund_phone_layout";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the remaining time as seconds, converted by Util.secondsLeft.
        sendCodeText.setText(String.format("重发验证码(%s)", Util.secondsLeft(millisUntilFinished)));
    }

    public class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String msg;
            // A check that fails sets msg and falls through to the shared toast. Successful paths
            // return early, and clicks on any other view do nothing.
            if (view.getId() == sendCodeText.getId()) {
                if (!TextUtils.isEmpty(phone)) {
                    // The code is requested for the unbind purpose, and the loading dialog stays
                    // up while the request runs.
                    GameSdkRepository.getInstance().getStatusCode(phone,"unbind")
                            .compose(new LoadingTransformer<Integer>().withLoading(hostActivity,"正在发送验证码..."))
                            .subscribe(new BaseObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    // The countdown starts only after a successful code request.
                                    // The start time is kept in ApiConfig.phoneCodeSentAt so a
                                    // reopened page can resume it.
                                    countDownTimer.start();
                                    ApiConfig.phoneCodeSentAt = System.currentTimeMillis();
                                }
                            });
                    return;
                } else {
                    msg = "请输入手机号码";
                }
            }else if (view.getId() == commitButton.getId()) {
                // The code is trimmed before the empty check, so input made only of spaces counts
                // as empty.
                String code = codeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    presenter.unbindPhone(hostActivity,phone,code);
                    return;
                } else {
                    msg = "验证码不能为空";
                }
            } else {
                return;
            }
            ToastUtil.showToast(msg);
        }
    }

    public TextWatcher inputWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Commit stays disabled until the field holds at least 4 characters, so "123" disables
            // it and "1234" enables it; the characters are not checked to be digits.
            commitButton.setEnabled(editable.toString().length() >= 4);
        }
    };
}
