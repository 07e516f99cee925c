/*
 * Base observer that turns stream errors into user feedback. Errors carrying TokenInterceptor's
 * MyTokenInterceptor message are only logged. Connection and unknown-host errors show a fixed
 * toast when showNetworkErrors is true, and any other error shows its own message. The completion
 * and subscription callbacks are empty, and subclasses implement what nbk still requires.
 */
package com.pelmevo.gamesdk.utils.rx;

import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.LogUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;

import t.t.t.nn.nn.nbk;
import t.t.t.nn.nn.yq.yq;

/**
 * <p>
 * Description: observer that reports common types of failures
 * <p>
 */
public abstract class ErrorObserver<T> implements nbk<T> {

    /**
     * Defaults to true, so observers made with the no-arg constructor show network toasts.
     */
    private boolean showNetworkErrors = true;

    public ErrorObserver(boolean showNetwork) {
        this.showNetworkErrors = showNetwork;
    }

    public ErrorObserver() {
    }

    @Override
    public void a_(Throwable e) {
        // 处理异常
        e.printStackTrace();

        if ("MyTokenInterceptor".equals(e.getMessage())) {
            LogUtils.logInfoIfDebug("忽略这个异常 啥也不做");
        } else if (e instanceof ConnectException) {
            if (showNetworkErrors) {
                ToastUtil.showToastOnUiThread("网络连接异常");
            }
        } else if (e instanceof UnknownHostException) {
            if (showNetworkErrors) {
                ToastUtil.showToastOnUiThread("地址解析错误");
            }
        } else {
            // This branch ignores showNetworkErrors and always toasts the exception's message.
            LogUtils.logErrorIfDebug("ERROR", e.getMessage());
            ToastUtil.showToastOnUiThread(e.getMessage());
        }
    }

    @Override
    public void h_() {

    }

    @Override
    public void t(yq d) {

    }
}
