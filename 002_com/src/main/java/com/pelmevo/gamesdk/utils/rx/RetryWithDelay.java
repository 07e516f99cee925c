package com.pelmevo.gamesdk.utils.rx;

import android.util.Log;

import com.pelmevo.gamesdk.constants.SdkKeys;

import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;

/**
 * <p>
 * Description: a transformer which makes an Observable begin a retry scheme,
 * this is an operator method which takes an error-stream
 * and returns a retry stream
 * <p>
 */
public class RetryWithDelay implements y<gz<Throwable>, guv<?>> {
    public final String tag = getClass().getSimpleName();
    private final long maxRetries;
    private final long retryDelayMillis;
    /**
     * Counts across every error of the stream it is attached to. It is never reset, even after a
     * successful attempt.
     */
    private int retryCount;

    public RetryWithDelay(final long maxRetries, final long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public guv<?> t(gz<Throwable> attempts) {
        return attempts
                .v(new y<Throwable, guv<?>>() {
                    @Override
                    public guv<?> t(Throwable throwable) {
                        if (SdkKeys.logEnabled) {
                            throwable.printStackTrace();
                        }
                        // Pre-increment: with maxRetries 2, the first and second errors are
                        // retried after retryDelayMillis, and the third is passed on.
                        if (++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            Log.d(tag, "Observable get error, it will try after "
                                    + retryDelayMillis
                                    + " Millis, retry count " + retryCount);
                            return gz.nn(retryDelayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        // Max retries hit. Just pass the error along.
                        return gz.nn(throwable);
                    }
                });
    }
}
