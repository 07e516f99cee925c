/*
 * Screen that binds a phone number to the logged-in account. The send-code button asks
 * GameSdkRepository for a code; on success it starts a 60-second CountDownTicker and records the
 * send time in ApiConfig.phoneCodeSentAt. The ticker's callbacks then disable the button, relabel
 * it with the seconds left, and restore it when the countdown ends. The bind button checks that
 * both fields are filled and passes them to AccountBinder.bindPhone. onDestroy cancels the ticker
 * so that no tick arrives after the screen is gone.
 */
package app.account.bind;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import account.AccountBinder;
import app.callback.TaskCallback;
import app.config2.ApiConfig;
import app.h5pay.ToastUtil;
import network.GameSdkRepository;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.ui2.SimpleTextWatcher;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.CountDownTicker;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

public class BindPhoneFragment
        extends BaseFragment
        implements CountDownTicker.TickListener, TaskCallback {
    public TextView sendCodeButton;
    public AccountBinder presenter;
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button bindButton;
    public CountDownTicker countDownTimer;
    /**
     * Shows the clear button as soon as the phone field holds at least one character and hides it
     * when the field is empty.
     */
    public TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

        }
    };
    public TextView accountText;
    public ImageView clearButton;

    @Override
    public void initView() {
        // The binder never calls back into a view; results come as toasts and the activity result.
        presenter = new AccountBinder(null);
        initViews();
    }

    public final void initViews() {
        hostActivity.getIntent().getExtras();
        // Requires a logged-in user, because its username is written to accountText without a null
        // check.
        User user = GameSdkImpl.getInstance().getUser();

        setupTitleBar("绑定手机");
        accountText = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_account_trl"));
        phoneEdit = (EditText) rootView.findViewById(ResourceIds.getIdResId(context, "et_phone_trl"));
        clearButton = (ImageView) rootView.findViewById(ResourceIds.getIdResId(context, "iv_clear_trl"));
        codeEdit = (EditText) rootView.findViewById(ResourceIds.getIdResId(context, "et_identi1_trl"));
        sendCodeButton = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_send_identi1_trl"));
        bindButton = (Button) rootView.findViewById(ResourceIds.getIdResId(context, "bt_bund_commit1_trl"));
        accountText.setText(user.getUsername());


        phoneEdit.addTextChangedListener(phoneWatcher);
        ClickListener clickListener = new ClickListener();
        clearButton.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);


        // Built only once per fragment instance: 60000 ms in total with a tick every 1000 ms,
        // which gives about 60 onTick calls per countdown.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTicker(60000L, 1000L, this);
        }

        // phoneCodeSentAt is static and holds the wall-clock time of the last successful send,
        // so the countdown can follow that send when the screen is reopened.
        countDownTimer.resumeFrom(ApiConfig.phoneCodeSentAt);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // Stops the ticks so they no longer update sendCodeButton after the fragment is
            // destroyed.
            countDownTimer.cancelTicks();
        }
        super.onDestroy();
    }

    @Override
    public String getLayoutName() {
        return "trl_bund_layout";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendCodeButton.setText(String.format("重发验证码(%s)", Util.secondsLeft(millisUntilFinished)));
    }

    @Override
    public void onCountdownStart() {
        // The button stays disabled until onCountdownFinish, which prevents a second request
        // during the 60 seconds.
        sendCodeButton.setEnabled(false);
    }

    @Override
    public void onCountdownFinish() {
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTask() {
        // TaskCallback hook; it closes the whole host activity rather than just this fragment.
        hostActivity.finish();
    }

    public class ClickListener
            implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A single listener serves all three views, so the clicked view's id picks the action.
            if (v.getId() == clearButton.getId()) {
                //清除
                phoneEdit.setText("");
            } else if (v.getId() == sendCodeButton.getId()) {
                String phone = phoneEdit.getText().toString().trim();

                // Only emptiness is checked before the request; the number's format is not.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                // The countdown starts only when onNext delivers a value, so a failed request
                // leaves the button enabled; errors go to BaseObserver's own handling.
                GameSdkRepository.getInstance().getStatusCode(phone, "bind")
                        .compose(new LoadingTransformer().withLoading(hostActivity, "正在发送验证码..."))
                        .subscribe(new BaseObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                countDownTimer.start();
                                // Written after the countdown starts so that a reopened screen can
                                // resume the countdown from this moment.
                                ApiConfig.phoneCodeSentAt = System.currentTimeMillis();

                            }
                        });

            } else if (v.getId() == bindButton.getId()) {
                String phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                // The phone number is checked before the code, so with both fields empty only the
                // phone message is shown.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("验证码不能为空");
                    return;
                }
                presenter.bindPhone(hostActivity, phone, code);
            }
        }
    }

}
