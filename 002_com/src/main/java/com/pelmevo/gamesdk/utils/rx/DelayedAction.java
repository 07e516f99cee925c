/*
 * Runs a TickListener after a delay or on a polling schedule using RxJava-style timers, and lets
 * callers cancel it later. Each run method stores its handle in the single field subscription,
 * which cancel acts on. Starting a second run on the same instance overwrites the handle, so
 * cancel then reaches only the latest run.
 */
package com.pelmevo.gamesdk.utils.rx;

import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.d;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.n_2;
import t.t.t.nn.nn.nbk;
import t.t.t.nn.nn.t.nn.t_2;
import t.t.t.nn.nn.yq.yq;

/**
 * <p>
 * Description: a tool for doing something delayed
 */
public class DelayedAction {
    

    /**
     * Accepts null, so callers can cancel a field that may never have been set.
     */
    public static void cancelQuietly(DelayedAction delayAction) {
        if (delayAction != null) {
            delayAction.cancel();
        }
    }


    // using RxJava to do a delayed action
    public void runAfterDelay(long delayInMills, TickListener listener) {
        listener.onTick(0L);
        gz.t(delayInMills, TimeUnit.MILLISECONDS)
                .t(t_2.t())
                .ple(new nbk() {
                    @Override
                    public void h_() {

                    }

                    @Override
                    public void t(yq d) {
                        subscription = d;
                    }

                    @Override
                    public void a_(Object o) {
                        // Values arrive as Object and are cast to Long.
                        handleTick((Long) o);
                    }

                    @Override
                    public void a_(Throwable e) {

                    }

                    private void handleTick(Long count) {
                        listener.onTick(count);
                    }

                });
    }

    /**
     * Does nothing when no handle is stored or when l_() reports true, so repeated calls are
     * harmless.
     */
    public void cancel() {
        // if there is sth running, then cancel it.
        if ((subscription != null) && !subscription.l_()) {
            subscription.v_();
        }
    }


    /**
     * onComplete is called only from pollWithRetry; the other two methods only call onTick.
     */
    public interface TickListener {
        void onTick(long count);
        void onComplete();
    }

    private yq subscription;

    /**
     * n_2.t drives the timing from the given delays, retry count and back-off threshold. d
     * forwards each count to onTick, and the t_2 action calls onComplete and then cancel. A null
     * listener gets no callbacks, and then cancel is not called from that action either.
     */
    public void pollWithRetry(long initialDelay, long delayBetweenPolls,
                              long retries, long backOffThreshold,
                              TimeUnit unit, final TickListener listener) {
        subscription = n_2.t(initialDelay, delayBetweenPolls, retries, backOffThreshold, unit)
                .t(t_2.t())
                .d(new d<Long>() {
                    // tick for each try
                    @Override
                    public void t(Long count) {
                        if (listener != null) {
                            listener.onTick(count);
                        }
                    }
                })
                .ple(new t.t.t.nn.nn.c.t_2() {
                    @Override
                    public void t() {
                        // on finish, notify the listener
                        if (listener != null) {
                            listener.onComplete();
                            cancel();
                        }
                    }
                })
                .ic4();
    }

    /**
     * Unlike runAfterDelay, no initial tick is sent and listener may be null. The first value, h_
     * and a_(Throwable) each lead to cancel on the stored handle.
     */
    public void scheduleDelayed(long delay, TickListener listener) {
        gz.nn(delay, TimeUnit.MILLISECONDS).t(t_2.t())
                .ple(new nbk<Long>() {
                    @Override
                    public void h_() {
                        cancel();
                    }

                    @Override
                    public void a_(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void a_(Long count) {
                        handleTick(count);
                    }

                    @Override
                    public void t(yq d) {
                        subscription = d;
                    }

                    private void handleTick(Long count) {
                        if (listener != null) {
                            listener.onTick(count);
                        }
                        cancel();
                    }

                });

    }
}
