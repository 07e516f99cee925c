package app.rx;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.ObservableTransformer;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Consumer;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.BaseCallback;
import app.h5pay.LoadingDialog;

/**
 * For compose: the request runs on an io thread and its results arrive on the main thread, while
 * a loading is shown from subscription until the stream ends, fails or is disposed. The loading is
 * either a LoadingDialog with a message or whatever a BaseCallback shows in onStart and hides in
 * onFinish.
 */
public class LoadingTransformer<T> {

    /**
     * The dialog is built once, on the calling thread, when this method runs. An empty message
     * keeps the layout's own text.
     */
    public ObservableTransformer<T, T> attach(Activity activity, String message) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        return attach(new BaseCallback() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * onStart runs on the main thread when the stream is subscribed, onFinish once it ends.
     */
    public ObservableTransformer<T, T> attach(final BaseCallback callback) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) {
                                // An exception is only printed, so a loading that cannot be shown
                                // does not fail the request.
                                try {
                                    callback.onStart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                try {
                                    callback.onFinish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        };
    }

    public ObservableTransformer<T, T> create(Activity activity, String message) {
        return attach(activity, message);
    }

    public ObservableTransformer<T, T> withLoading(Activity activity, String message) {
        return attach(activity, message);
    }

    public ObservableTransformer<T, T> withLoading(BaseCallback callback) {
        return attach(callback);
    }

    public ObservableTransformer<T, T> withCallback(BaseCallback callback) {
        return attach(callback);
    }

    public ObservableTransformer<T, T> bind(BaseCallback callback) {
        return attach(callback);
    }
}
