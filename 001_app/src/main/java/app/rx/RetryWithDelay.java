/*
 * Handler for retryWhen that turns each upstream error into a delayed retry signal until the retry
 * budget is spent, then passes the error downstream.
 */
package app.rx;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.functions.Function;

import android.util.Log;

import app.config2.SdkKeys;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    public final String tag = getClass().getSimpleName();
    private final long maxRetries;
    private final long retryDelay;

    /**
     * Counts retries per instance and is never reset, so reusing one instance across subscriptions
     * makes them share the budget.
     */
    private int retryCount;

    public RetryWithDelay(long maxRetries, long retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        return observable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        if (SdkKeys.debugMode) {
                            throwable.printStackTrace();
                        }
                        // Pre-increment: with maxRetries 2, the first two errors each retry after
                        // retryDelay milliseconds and the third error is emitted downstream.
                        if (++retryCount <= maxRetries) {
                            Log.d(tag, "Observable get error, it will try after " + retryDelay + " Millis, retry count " + retryCount);
                            return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
