/*
 * Acts as a send-SMS-code button with three visible states: ready, sending, and a 60-second resend
 * countdown. A click waits 500 ms, requests a code through GameSdkRepository on an io thread and
 * handles the reply on the main thread. On success it stores the current time in seconds under a
 * fixed SpUtils key. refreshState reads that stored time to decide whether to run the countdown,
 * so the countdown carries over to any instance and survives detaching and reattaching. Otherwise
 * it shows the ready or sending state according to sendState.
 */
package com.pelmevo.gamesdk.ui.widget;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.CompositeDisposable;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.utils.SpUtils;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Logger;

import network.GameSdkRepository;

import java.util.concurrent.TimeUnit;

import app.h5pay.ToastUtil;

import app.rx.CountdownHelper;
import app.rx.BaseObserver;

public class SendCodeTextView extends LinearLayout implements View.OnClickListener {


    public Context context;

    public TextView sendText;
    public ProgressBar progressBar;
    public String codeType;

    public String phoneNumber;

    /**
     * Set in onDetachedFromWindow and cleared in onAttachedToWindow; refreshState does nothing
     * while it is set.
     */
    public boolean detached;//是否销毁了

    public CountdownHelper countDownTimer;

    /**
     * Holds the request subscriptions so that detaching can cancel any request still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    //发送状态 0：可发送；1：发送中

    public int sendState = 0;

    public SendCodeTextView(Context context) {
        this(context, null);
    }

    public SendCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, ResourceIds.getLayoutResId(context, "trl_send_code_layout"), this);
        sendText = (TextView) findViewById(ResourceIds.getIdResId(this.context, "trl_tv_send"));
        progressBar = (ProgressBar) findViewById(ResourceIds.getIdResId(this.context, "trl_progressbar"));
        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        refreshState();
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent until setCodeType has supplied a non-empty type.
        if (TextUtils.isEmpty(codeType)) {
            return ;
        }
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(Long aLong) throws Exception {
                        // retry(5) resubscribes up to five more times after an error before
                        // onError is reached.
                        return GameSdkRepository.getInstance().sendSmsCode(phoneNumber, codeType).retry(5);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new BaseObserver<BaseResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendState = 0;
                        refreshState();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                        // This runs during subscribe on the clicking thread, so the view is
                        // disabled at once, before the 500 ms timer fires, and repeat taps send
                        // nothing.
                        sendState = 1;
                        refreshState();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // Storing the time makes the next refreshState see a difference under
                            // 60 and start the countdown instead of showing the ready state.
                            SpUtils.getDefaultInstance().putLong("SendCodeCountdown", System.currentTimeMillis() / 1000);
                        } else {
                            ToastUtil.showToast(response.getMessage());
                        }
                        sendState = 0;
                        refreshState();
                    }

                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.logInfo("onDetachedFromWindow", getParent().getClass().getName());
        detached = true;
        // clear() disposes the pending request but leaves the container usable after a later
        // reattach.
        disposables.clear();
        CountdownHelper.disposeQuietly(countDownTimer);
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        refreshState();
    }

    public final void refreshState() {
        if (detached) {
            return ;
        }
        // 0 is both the stored default and the value written when a countdown ends, so differ is
        // then far above 60 and no countdown runs. Example: a code sent 15 s ago gives differ 15
        // and countnum 45.
        long countdown = SpUtils.getDefaultInstance().getLong("SendCodeCountdown", 0L);
        final long differ = System.currentTimeMillis() / 1000 - countdown;
        Logger.logInfo("currentTime", System.currentTimeMillis() / 1000);
        Logger.logInfo("countdown", countdown);
        Logger.logInfo("differ", differ);
        if (differ < 60) {
            final long countnum = 60 - differ;
            CountdownHelper.disposeQuietly(countDownTimer);
            countDownTimer = new CountdownHelper();
            countDownTimer.startIntervalRange(0L, countnum, 0L, 1L, TimeUnit.SECONDS,
                    new CountdownHelper.TickListener() {
                        @Override
                        public void onTick(long time) {
                            Logger.logError(differ - time);
                            setEnabled(false);
                            setAlpha(0.5f);
                            // For tick value t the label shows countnum - (t + 1), so with
                            // countnum 45 the first tick reads 44.
                            sendText.setText(String.format("重发(%s)",  countnum - (time + 1)));
                            progressBar.setVisibility(GONE);
                        }

                        @Override
                        public void onComplete() {
                            // Resetting the key to 0 before refreshing lets refreshState fall
                            // through to the ready state.
                            SpUtils.getDefaultInstance().putLong("SendCodeCountdown", 0L);
                            sendState = 0;
                            refreshState();
                        }
                    });
            return ;
        }
        if(sendState == 0) {
            // Only numbers of at least 11 characters enable the button; otherwise the ready state
            // is shown dimmed and disabled.
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                setEnabled(true);
                setAlpha(1f);
            } else {
                setEnabled(false);
                setAlpha(0.5f);
            }
            sendText.setText("发送验证码");
            progressBar.setVisibility(GONE);
        } else if (sendState == 1){
            setEnabled(false);
            // The sending state keeps full opacity and shows the progress bar, unlike the dimmed
            // countdown and invalid-number states.
            setAlpha(1f);
            sendText.setText("发送中");
            progressBar.setVisibility(VISIBLE);
        }

    }
}
