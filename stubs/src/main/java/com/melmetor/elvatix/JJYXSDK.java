package com.melmetor.elvatix;

import android.app.Application;
import android.util.Log;

import com.melmetor.elvatix.bean.InitResult;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.UToken;
import com.melmetor.elvatix.interfaces.IActivityCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the merge-SDK host's JJYXSDK (not served by any registry). It keeps what the host
 * gives it (application, SDK params, the plugin's activity callback) and records and logs each
 * result the plugin reports, so the game can read them. A login or account switch gives the user
 * token; a logout drops it.
 */
public class JJYXSDK {
    private static final String TAG = "JJYXSDK";
    private static JJYXSDK instance;

    private Application application;
    private SDKParams sdkParams;
    private IActivityCallback activityCallback;
    private UToken uToken;
    private int logoutCount;
    private final List<InitResult> initResults = new CopyOnWriteArrayList<>();
    private final List<String> loginResults = new CopyOnWriteArrayList<>();
    private final List<String> switchResults = new CopyOnWriteArrayList<>();
    private final List<PayResult> payResults = new CopyOnWriteArrayList<>();
    private final List<String> debugMessages = new CopyOnWriteArrayList<>();

    public static synchronized JJYXSDK getInstance() {
        if (instance == null) {
            instance = new JJYXSDK();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setSDKParams(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    /**
     * The host forwards its activity's lifecycle to this callback.
     */
    public IActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * Null until a login or account switch has been reported.
     */
    public UToken getUToken() {
        return uToken;
    }

    public void onInitResult(InitResult result) {
        Log.i(TAG, "onInitResult " + result.getCode() + " " + result.getMsg());
        initResults.add(result);
    }

    public void onLoginResult(String json) {
        Log.i(TAG, "onLoginResult " + json);
        loginResults.add(json);
        uToken = new UToken(json);
    }

    public void onSwitchAccount(String json) {
        Log.i(TAG, "onSwitchAccount " + json);
        switchResults.add(json);
        uToken = new UToken(json);
    }

    public void onPayResult(PayResult result) {
        Log.i(TAG, "onPayResult " + result.getCode() + " " + result.getOrderID());
        payResults.add(result);
    }

    public void sdkLogout() {
        Log.i(TAG, "sdkLogout");
        logoutCount++;
        uToken = null;
    }

    public void debugMothod(String message) {
        Log.i(TAG, "debugMothod " + message);
        debugMessages.add(message);
    }

    public List<InitResult> getInitResults() {
        return initResults;
    }

    public List<String> getLoginResults() {
        return loginResults;
    }

    public List<String> getSwitchResults() {
        return switchResults;
    }

    public List<PayResult> getPayResults() {
        return payResults;
    }

    public int getLogoutCount() {
        return logoutCount;
    }

    public List<String> getDebugMessages() {
        return debugMessages;
    }
}
