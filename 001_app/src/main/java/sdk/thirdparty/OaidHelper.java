/*
 * Produces a device identifier as an Observable and caches it in a singleton. fetchOaid reads the
 * OAID through reflection, hashes it and stores both the raw and hashed forms. If that read fails
 * or takes longer than two seconds, it falls back to a hashed Android ID suffixed with the app id.
 * CrashReporter reads getRawOaid.
 */
package sdk.thirdparty;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableEmitter;
import a.a.a.io.reactivex.ObservableOnSubscribe;
import a.a.a.io.reactivex.functions.Consumer;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.DeviceUtil;
import com.pelmevo.gamesdk.utils.HashUtils;
import com.pelmevo.gamesdk.utils.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class OaidHelper {

    public static OaidHelper instance;

    public static OaidHelper getInstance() {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    /**
     * Hashed identifier handed to subscribers; it holds either the OAID hash or the Android ID
     * fallback.
     */
    public String oaid;
    /**
     * Unhashed OAID, set only when the reflective read succeeds.
     */
    public String rawOaid;

    public String getOaid() {
        return oaid;
    }

    public String getRawOaid() {
        return rawOaid;
    }


    /**
     * 功能 : 反射获取OAID，失败或超时则改用AndroidId生成标识
     */
    public Observable<String> fetchOaid(Context context) {
        // The cache is used only when both fields are set, and only the OAID path sets both. After
        // a fallback, rawOaid stays empty and each call repeats the whole fetch.
        if (!TextUtils.isEmpty(rawOaid) && !TextUtils.isEmpty(oaid)) {
            return Observable.just(oaid);
        } else {
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        Logger.logInfo("OAID", "开始获取");
                        // Loaded by name, so an absent OAIDUtil raises ClassNotFoundException,
                        // which becomes an error and triggers the fallback.
                        Class<?> oaidUtil = Class.forName("com.ooo.oaid.OAIDUtil");
                        Method method = oaidUtil.getMethod("getOAID",
                                Context.class);
                        String oaid = (String) method.invoke(null, context);
                        Logger.logInfo("OAID", oaid);
                        // Rejects values made only of zeros and dashes:
                        // "00000000-0000-0000-0000-000000000000" becomes empty after both replaces
                        // and counts as a failure.
                        if (!TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(oaid.replace("0", "").replace("-", ""))) {
                            rawOaid = oaid;
                            OaidHelper.this.oaid = HashUtils.hash(rawOaid);
                            emitter.onNext(OaidHelper.this.oaid);
                            emitter.onComplete();
                        } else {
                            Logger.logError("GET OAID ERR");
                            emitter.onError(new Exception("GET OAID ERR"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Skips onError when the subscriber is already gone, for example after the
                        // two-second timeout has fired and disposed this source.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }
            }).timeout(2, TimeUnit.SECONDS).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.logError("OAID", "获取失败，异常类型: " + throwable.getClass().getSimpleName() + ", 错误信息: " + throwable.getMessage());
                    throwable.printStackTrace();
                }
            }).onErrorResumeNext(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // With no live activity the fallback completes without a value, so the chain ends.
                    if (GameSdkImpl.getInstance().getActivity() == null || GameSdkImpl.getInstance().getActivity().isFinishing()) {
                        emitter.onComplete();
                        return;
                    }
                    // A disposed emitter or an interrupted thread returns without emitting or
                    // completing.
                    if (emitter.isDisposed() || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    Logger.logInfo("OAID", "获取失败2");
                    oaid = DeviceUtil.getAndroidId(context);
                    // The fallback id joins the hashed Android ID and the config app id with an
                    // underscore: hash "ab12" and app id "100" give "ab12_100".
                    oaid = String.format("%s_%s", HashUtils.hash(oaid), GameSdkImpl.getInstance().getConfig().getAppId());
                    emitter.onNext(oaid);
                    emitter.onComplete();
                }
            }));
        }
    }
}
