/*
 * Initializes the TurboAgent library and obtains an OAID through it. init stores its arguments
 * and, when an OAID is already cached, returns gz.t(oaid) at once. Otherwise it passes gz.t an xe
 * callback that checks the library class, requires appId and appName, initializes TurboAgent,
 * reports 30-day-stay and app-active events and sets initialized. The callback then registers a
 * listener that caches the OAID and hands it to the emitter. onPay and onRegister forward only
 * after initialized is set.
 */
package com.pelmevo.gamesdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDListener;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.SdkCore;

import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.fr4;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.xe;

public class TurboAgentHelper {
    private static TurboAgentHelper instance;

    public static TurboAgentHelper getInstance() {
        if (instance == null) {
            instance = new TurboAgentHelper();
        }
        return instance;
    }

    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Starts empty and is set only by the OAID listener; once it is non-empty, later init calls
     * take the early return.
     */
    private String oaid = "";

    public String getOaid() {
        return oaid;
    }

    private Context context;

    public void onPay(double amount) {
        if (initialized)
            TurboAgent.onPay(amount);
    }

    public void onRegister() {
        if (initialized)
            TurboAgent.onRegister();
    }

    private String appId;
    private String appName;

    public gz<String> init(final Context context, final String appId, final String appName) {
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        // The fields are stored before this check, so even the early return updates context, appId
        // and appName.
        if (!TextUtils.isEmpty(oaid)) {
            return gz.t(oaid);
        }
        return gz.t(new xe<String>() {
            @Override
            public void t(final fr4<String> emitter) throws Exception {
                // If the class is missing or either name is empty, the callback throws before
                // TurboAgent.init runs, so initialized stays false.
                Class.forName("com.kwai.monitor.log.TurboAgent");
                if (TextUtils.isEmpty(TurboAgentHelper.this.appId) || TextUtils.isEmpty(TurboAgentHelper.this.appName))
                    throw new Exception("参数不完整");

                //agent 初始化
                TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                        .setAppId(appId)
                        .setAppName(appName)
                        .setEnableDebug(true)
                        .build();
                TurboAgent.init(config);

                TurboAgent.on30dayStay();
                TurboAgent.onAppActive();

                LogUtils.logInfoIfDebug("TurboAgentManager 初始化成功");
                initialized = true;

                //获取OAID
                TurboAgent.registerOAIDListener(context, new OAIDListener() {
                    @Override
                    public void OnOAIDValid(String oaidVaild) {
                        LogUtils.logInfoIfDebug("TurboAgentManager1", oaidVaild);
                        // A null or empty OAID is stored as the empty string, so getOaid never
                        // returns null.
                        if (TextUtils.isEmpty(oaidVaild)) {
                            oaidVaild = "";
                        }
                        oaid = oaidVaild;
                        LogUtils.logInfoIfDebug("快手OAID:", oaid);
                        // The value is cached before these checks, so getOaid sees it even when
                        // the emitter is not given it, for example when the activity is gone or
                        // finishing.
                        if (SdkCore.getInstance().getActivity() == null
                                || SdkCore.getInstance().getActivity().isFinishing()
                                || emitter.l_()
                                || Thread.currentThread().isInterrupted()) {
                            LogUtils.logInfoIfDebug("快手OAID:", "中断流");
                            return;

                        }
                        emitter.t(oaid);
                        emitter.t_();
                    }
                });
            }
        }).cp(2, TimeUnit.SECONDS).eu(gz.t(""));

    }
}
