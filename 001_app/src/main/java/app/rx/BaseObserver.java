/*
 * Base RxJava observer that leaves onNext to subclasses and turns errors into toasts, with a flag
 * that can silence the network-error toasts.
 */
package app.rx;

import a.a.a.io.reactivex.Observer;
import a.a.a.io.reactivex.disposables.Disposable;

import com.pelmevo.gamesdk.utils.Logger;

import app.h5pay.ToastUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

public abstract class BaseObserver<T> implements Observer<T> {
    public boolean showErrorToast;

    public BaseObserver() {
        showErrorToast = true;
    }

    public BaseObserver(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = "";
        // An error whose message is exactly MyTokenInterceptor is only logged; no toast is shown.
        if("MyTokenInterceptor".equals(e.getMessage())){
            Logger.logInfo("忽略这个异常 啥也不做");
        }else {
            if (e instanceof ConnectException) {
                // showErrorToast suppresses only the connection and unknown-host cases; any other
                // error still toasts its message even when the flag is false.
                if (!showErrorToast) return;
                msg = "网络连接异常";
            } else if (e instanceof UnknownHostException) {
                if (!showErrorToast) return;
                msg = "地址解析错误";
            } else {
                Logger.logError("ERROR",e.getMessage());
                msg = e.getMessage();
            }
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onComplete() {

    }
}
