/*
 * Acts as a "send verification code" button with a 60-second resend countdown. A tap sends an SMS
 * request through AccountApi for the current phone number and code type. A successful reply stores
 * the time in seconds under the SpUtils2 key "SendCodeCountdown", and refreshState turns that
 * stored time into either a running countdown or an idle or sending label. Since the time is
 * stored under a key rather than in this object, any instance attached within 60 seconds picks up
 * the same countdown. Detaching cancels the timer, and the detached flag then stops refreshState
 * from changing the views.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.SpUtils2;
import com.pelmevo.gamesdk.utils.rx.DelayedAction;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;

import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.yq.nn;
import t.t.t.nn.nn.yq.yq;

public class SendCodeTextView extends LinearLayout implements View.OnClickListener {
    private final nn requestHolder = new nn();
    private DelayedAction countDownTimer;
    /**
     * 0 means idle and 1 means sending. The sending label shows only when no countdown is running.
     */
    private int sendState = 0;
    private String codeType;
    private String phoneNumber2;
    private TextView sendText;
    private ProgressBar progressBar;
    private Context context2;
    /**
     * Set when the view is detached so that late timer or network callbacks leave the views alone.
     */
    private boolean detached;

    public SendCodeTextView(Context context) {
        this(context, null);
    }

    public SendCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context2 = context;
        inflate(context, ResourceUtil.getLayoutId(context, "trl_send_code_layout"), this);
        sendText = findViewById(ResourceUtil.getViewId(context2, "trl_tv_send"));
        progressBar = findViewById(ResourceUtil.getViewId(context2, "trl_progressbar"));

        setOnClickListener(this);
    }

    private void refreshState() {
        if (detached) {
            return;
        }
        // The default of 0 makes the difference huge, so with no stored send the code goes
        // straight to the idle branch.
        long countdown = SpUtils2.getInstance().getLong("SendCodeCountdown", 0L);
        final long differ = System.currentTimeMillis() / 1000 - countdown;
        LogUtils.logInfoIfDebug("currentTime", System.currentTimeMillis() / 1000);
        LogUtils.logInfoIfDebug("countdown", countdown);
        LogUtils.logInfoIfDebug("differ", differ);
        // Example: a stored time of 1000 with a current time of 1030 gives a difference of 30 and
        // a sec of 30, so the first tick shows "重发(29)".
        if (differ < 60) {
            final long sec = 60 - differ;
            // Any earlier timer is cancelled before a new one starts, so repeated refreshes never
            // run two countdowns at once.
            DelayedAction.cancelQuietly(countDownTimer);
            countDownTimer = new DelayedAction();
            countDownTimer.pollWithRetry(0L, sec, 0L, 1L, TimeUnit.SECONDS, new DelayedAction.TickListener() {

                @Override
                public void onComplete() {
                    // Clears the stored time so the next refreshState reaches the idle branch and
                    // enables the button again.
                    SpUtils2.getInstance().putLong5("SendCodeCountdown", 0L);

                    sendState = 0;
                    refreshState();
                }

                @Override
                public void onTick(long passed) {
                    LogUtils.logErrorIfDebug(differ - passed);
                    // Turned off on every tick because setPhoneNumber can call refreshState in the
                    // middle of a countdown.
                    setEnabled(false);
                    setAlpha(0.5f);
                    sendText.setText(String.format("重发(%s)", sec - (passed + 1)));
                    progressBar.setVisibility(GONE);

                }
            });
        } else {
            if (sendState == 0) {
                // Fewer than 11 characters keeps the button disabled. Only the length is checked.
                if (TextUtils.isEmpty(phoneNumber2) || phoneNumber2.length() < 11) {
                    setEnabled(false);
                    setAlpha(0.5f);
                } else {
                    setEnabled(true);
                    setAlpha(1f);
                }

                sendText.setText("发送验证码");
                progressBar.setVisibility(GONE);
            } else if (sendState == 1) {
                setEnabled(false);
                // Sending stays at full alpha with the spinner shown, which tells it apart from
                // the half-faded disabled look.
                setAlpha(1f);

                sendText.setText("发送中");
                progressBar.setVisibility(VISIBLE);
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the flag before refreshing, so coming back within 60 seconds resumes the
        // countdown from the stored time.
        detached = false;
        refreshState();
    }

    @Override
    public void onClick(View v) {
        // With no code type set, a tap does nothing.
        if (TextUtils.isEmpty(codeType)) {
            return;
        }
        gz.nn(500L, TimeUnit.MILLISECONDS).v(new t.t.t.nn.nn.c.y<Long, guv<BaseResponse>>() {
            @Override
            public guv<BaseResponse> t(Long aLong) {
                // The phone number and code type are read when this runs, not when the tap
                // happens.
                return AccountApi.getInstance().sendSmsCode(phoneNumber2, codeType).ple(5L);
            }
        }).yq(t.t.t.nn.nn.z.nn.nn()).t(t.t.t.nn.nn.t.nn.t_2.t()).nn(new t.t.t.nn.nn.c.t_2() {
            @Override
            public void t() {
            }
        }).ple(new ErrorObserver<BaseResponse>() {
            @Override
            public void a_(BaseResponse o) {
                // Only success stores the time, which starts the 60-second countdown. A failure
                // shows the server's message and leaves the button free to send again.
                if (o.isSuccess()) {
                    SpUtils2.getInstance().putLong5("SendCodeCountdown", System.currentTimeMillis() / 1000);
                } else {
                    ToastUtil.showToastOnUiThread(o.getMessage());
                }

                // Back to idle. refreshState then shows a countdown if the time was just stored,
                // or the normal button if it was not.
                sendState = 0;
                refreshState();
            }

            @Override
            public void a_(Throwable error) {
                super.a_(error);
                // After an error the state returns to idle with no countdown, so the user can send
                // again at once.
                sendState = 0;
                refreshState();

            }

            @Override
            public void t(yq disposable) {
                super.t(disposable);
                // The handle is kept in requestHolder, and the state moves to sending, which
                // disables the button and shows the spinner.
                requestHolder.t(disposable);
                sendState = 1;
                refreshState();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtils.logInfoIfDebug("onDetachedFromWindow", this.getParent().getClass().getName());
        // The flag goes up before the cleanup, so callbacks that arrive later leave the views
        // alone.
        detached = true;
        requestHolder.yq();
        DelayedAction.cancelQuietly(countDownTimer);
    }

    /**
     * A tap sends nothing until this is given a non-empty value.
     */
    public void setCodeType(String type) {
        codeType = type;
    }

    public void setPhoneNumber(String phoneNumber) {
        // Refreshes at once so the button turns on or off as the number reaches or drops below 11
        // characters.
        phoneNumber2 = phoneNumber;
        refreshState();
    }
}
