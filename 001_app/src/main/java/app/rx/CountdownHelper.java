/*
 * Wraps RxJava timers that deliver ticks to a TickListener on the Android main thread, keeping the
 * latest subscription in one disposable field so that dispose() can cancel it. startTimer fires
 * once after a delay, startIntervalRange emits a bounded, counted sequence and then completes, and
 * startInterval ticks until it is disposed. Starting any timer overwrites the field, so only the
 * most recently started one can still be cancelled through dispose().
 */
package app.rx;

import a.a.a.io.reactivex.Flowable;
import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.Observer;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountdownHelper {

    private Disposable disposable;

    //主线程运行时，倒计时结束
    public void startTimer(long delay, TickListener atickListener) {
        final TickListener tickListener = atickListener;
        // Observable.timer emits a single 0L after delay milliseconds; onNext passes that 0 to
        // onTick, and the listener's onComplete is never invoked on this path.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored before the delayed value arrives, so
                        // dispose() can cancel the timer before it fires.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (tickListener != null) {
                            tickListener.onTick(aLong);
                        }
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }


    /**
     * @param start
     * @param count         总共 count个value
     * @param initialDelay  第一次执行的延时
     * @param period        每隔 period 发射一次value
     * @param unit          时间单位
     * @param atickListener
     */
    public void startIntervalRange(long start, long count, long initialDelay, long period, TimeUnit unit, TickListener atickListener) {
        final TickListener tickListener = atickListener;
        // Emits count consecutive values starting at start: start 5, count 3, initialDelay 0 and
        // period 1 second give ticks 5, 6, 7, then completion.
        disposable = Flowable.intervalRange(start, count, initialDelay, period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (tickListener != null) {
                            tickListener.onTick(aLong);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The listener's onComplete runs after the last value, and dispose() sits
                        // inside the null check, so with no listener it is not called.
                        if (tickListener != null) {
                            tickListener.onComplete();
                            dispose();
                        }
                    }
                })
                .subscribe();
    }


    //可以手动终止。 第一次时，立马返回
    public void startInterval(long period, TickListener atickListener) {
        final TickListener tickListener = atickListener;
        // The first tick, 0, is delivered synchronously on the calling thread before subscribing,
        // and there is no null check, so a null listener throws here.
        tickListener.onTick(0);
        // Observable.interval starts its own count at 0 after the first period: with period 1000
        // the listener sees 0 at once, then 0 at one second, 1 at two seconds, and so on.
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tickListener.onTick(aLong);
                    }

                    // Errors are ignored and interval never completes, so only dispose() stops
                    // this timer.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing when no timer has started or the stored one is already disposed, so it can be
     * called repeatedly.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * onTick receives each emitted value; onComplete is called only by startIntervalRange.
     */
    public interface TickListener {
        void onTick(long count);
        void onComplete();
    }

    /**
     * Null-tolerant wrapper so callers can dispose a helper that may never have been created.
     */
    public static void disposeQuietly(CountdownHelper countdownHelper) {
        if(countdownHelper!=null){
            countdownHelper.dispose();
        }
    }
}
