/*
 * Supplies reusable k18 transformers for callers to compose into streams. They cover a retry
 * policy, a scheduler pair, and two wrappers that start UI feedback in a y handler and end it in
 * an nn action. Each method returns a new k18 that captures its arguments.
 */
package com.pelmevo.gamesdk.utils.rx;

import android.app.Activity;
import android.text.TextUtils;

import com.pelmevo.gamesdk.callback.BaseCallback;
import com.pelmevo.gamesdk.ui.widget.LoadingDialog;

import t.t.t.nn.nn.c.d;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.k18;
import t.t.t.nn.nn.t.nn.t_2;
import t.t.t.nn.nn.yq.yq;
import t.t.t.nn.nn.z.nn;

/**
 * <p>
 * Description: reusable transformers for schedulers, retries and loading indicators
 * <p>
 */
public class RxTransformers {
    // when fails, try again after an interval
    public <T> k18<T, T> retryTwice() {
        // A new RetryWithDelay(2, 2) is made per upstream, so its counter is not shared between
        // streams. The first two errors each get a 2 ms delay, and the third is passed on through
        // gz.nn(throwable).
        return new k18<T, T>() {
            @Override
            public guv<T>  t(gz<T> upstream) {
                return upstream.gz(new RetryWithDelay(2, 2));
            }
        };
    }


    /**
     * Applies nn.nn() through yq and t_2.t() through t, the same pair the two wrappers below use
     * around their UI calls.
     */
    public <T> k18<T, T> applySchedulers() {
        return new k18<T, T>() {
            @Override
            public guv<T> t(gz<T> upstream) {
                return upstream.yq(nn.nn())
                        .t(t_2.t());
            }
        };
    }

    public <T> k18<T, T> loadingDialog(Activity activity, String message) {

        // The dialog is built when this method runs, not per subscription, so every stream using
        // the returned transformer shares one dialog. An empty message becomes the loading text
        // plus the calling thread's name.
        LoadingDialog loadingDialog = new LoadingDialog(activity);

        if(!TextUtils.isEmpty(message)){
            loadingDialog.setMessage(message);
        }else{
            message = "加载中..." + Thread.currentThread().getName();
            loadingDialog.setMessage(message);
        }

        return new k18<T, T>() {
            @Override
            public guv<T> t(gz<T> upstream) {
                // show and dismiss are each wrapped in try, so a UI exception is only printed and
                // never reaches the stream.
                return upstream.yq(nn.nn())
                        .y(new d<yq>() {
                            @Override
                            public void t(yq d) {
                                try {
                                    loadingDialog.show();
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .yq(t_2.t())
                        .t(t_2.t())
                        .nn(new t.t.t.nn.nn.c.t_2() {
                            @Override
                            public void t() {
                                try {
                                    loadingDialog.dismiss();
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        };
    }

    /**
     * Same shape as loadingDialog, with onStart in the y handler and onFinish in the nn action. A
     * null callback makes both calls throw inside their try blocks, where the exception is only
     * printed.
     */
    public <T> k18<T, T> progressIndicator(BaseCallback callback) {
        return new k18<T, T>() {
            @Override
            public guv<T> t(gz<T> upstream) {
                return upstream.yq(nn.nn())
                        .y(new d<yq>() {
                            @Override
                            public void t(yq d) {
                                try {
                                    callback.onStart();
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .yq(t_2.t())
                        .t(t_2.t())
                        .nn(new t.t.t.nn.nn.c.t_2() {
                            @Override
                            public void t() {
                                try {
                                    callback.onFinish();
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        };
    }

    
}
