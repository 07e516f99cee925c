/*
 * Initializes the TurboAgent SDK, exposes the OAID it reports as an Observable, and forwards
 * register and pay events once initialized. initialize stores its arguments and returns the cached
 * OAID when there is one. Otherwise it starts TurboAgent and waits up to two seconds for the OAID
 * callback, emitting an empty string on any failure or timeout.
 */
package sdk.thirdparty;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableEmitter;
import a.a.a.io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDListener;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 功能 : 快手快表SDK管理器
 */
public class TurboManager {

    public static TurboManager instance;

    public static TurboManager getInstance() {
        if (instance == null) {
            instance = new TurboManager();
        }
        return instance;
    }

    public Context context;
    public String appId;
    public String appName;
    /**
     * Starts empty, so initialize runs the full setup until a non-empty OAID has arrived.
     */
    public String oaid = "";
    public boolean initialized;

    public String getOaid() {
        return oaid;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 功能 : 快表SDK初始化
     *
     * @param context 上下文
     * @param appId   appId
     * @param appName appName
     */
    public Observable<String> initialize(Context context, String appId, String appName) {
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        // Only a non-empty OAID short-circuits; an empty callback value or a timeout means the
        // next call initializes TurboAgent again.
        if (!TextUtils.isEmpty(oaid)) {
            return Observable.just(oaid);
        } else {
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // Throws ClassNotFoundException when the library is absent. That error, like
                    // the parameter check, ends in the empty-string fallback.
                    Class.forName("com.kwai.monitor.log.TurboAgent");
                    if (TextUtils.isEmpty(TurboManager.this.appId) || TextUtils.isEmpty(TurboManager.this.appName)) {
                        throw new Exception("参数不完整");
                    }
                    TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                            .setAppId(appId).setAppName(appName).setEnableDebug(true).build());
                    TurboAgent.on30dayStay();
                    TurboAgent.onAppActive();
                    Logger.logInfo("TurboAgentManager 初始化成功");
                    // Set before the OAID arrives, so reportRegister and reportPay work even if
                    // the OAID wait later times out.
                    initialized = true;
                    TurboAgent.registerOAIDListener(context, new OAIDListener() {
                        @Override
                        public void OnOAIDValid(String s) {
                            Logger.logInfo("TurboAgentManager1", s);
                            // The field is updated even when the emission is skipped, so an OAID
                            // that arrives after the timeout is still cached for later calls.
                            oaid = TextUtils.isEmpty(s) ? "" : s;
                            Logger.logInfo("快手OAID:", oaid);
                            // With no live activity or a disposed emitter nothing is emitted, and
                            // the two-second timeout then yields the empty string.
                            if (GameSdkImpl.getInstance().getActivity() == null || GameSdkImpl.getInstance().getActivity().isFinishing()) {
                                Logger.logInfo("快手OAID:", "中断流");
                                return;
                            }
                            if (emitter.isDisposed() || Thread.currentThread().isInterrupted()) {
                                Logger.logInfo("快手OAID:", "中断流");
                                return;
                            }
                            emitter.onNext(oaid);
                            emitter.onComplete();
                        }
                    });
                }
            }).timeout(2, TimeUnit.SECONDS).onErrorResumeNext(Observable.just(""));
        }
    }

    /**
     * 功能 : 上报注册信息
     */
    public void reportRegister() {
        // Each report is dropped silently until initialize has reached TurboAgent.init
        // successfully.
        if (!initialized) {
            return;
        }
        TurboAgent.onRegister();
    }

    /**
     * 功能 : 上报付款信息
     */
    public void reportPay(double value) {
        if (!initialized) {
            return;
        }
        TurboAgent.onPay(value);
    }
}
