package com.pelmevo.gamesdk.utils;

import android.os.CountDownTimer;

/**
 * The resend countdown of a send-code button: tells its listener when it starts, on every tick
 * and when it ends. One countdown runs at a time; starting again restarts it.
 */
public class CountDownTicker {

    public interface TickListener {
        void onCountdownStart();

        void onTick(long millisUntilFinished);

        void onCountdownFinish();
    }

    private final long millisInFuture;
    private final long countDownInterval;
    private final TickListener listener;
    private CountDownTimer timer;

    public CountDownTicker(long millisInFuture, long countDownInterval, TickListener listener) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.listener = listener;
    }

    /**
     * Starts the whole countdown.
     */
    public void start() {
        startFor(millisInFuture);
    }

    /**
     * Continues a countdown that started at startTime (wall-clock ms), for the time it has left;
     * nothing happens once it is over (e.g. startTime 0, never started).
     */
    public void resumeFrom(long startTime) {
        long left = millisInFuture - (System.currentTimeMillis() - startTime);
        if (left > 0) {
            startFor(left);
        }
    }

    /**
     * Stops the countdown without telling the listener.
     */
    public void cancelTicks() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startFor(long millis) {
        cancelTicks();
        listener.onCountdownStart();
        timer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                listener.onCountdownFinish();
            }
        }.start();
    }
}
