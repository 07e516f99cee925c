/*
 * Public entry point for games: a singleton whose SdkApi and ActivityListener methods log their
 * name and delegate to GameSdkImpl. gameExit, initSdk, login, logout, pay and synchroniGameData
 * are posted to the UI thread, while callAction, the lifecycle hooks and the result callbacks run
 * at once on the caller's thread. Every posted call except initSdk posts through the activity
 * GameSdkImpl stored. That activity is set only once the posted initSdk runnable has run, so
 * initSdk must have completed first.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import sdk.ActivityListener;
import sdk.SdkApi;

import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.open.bean.PayData;

import network.RetrofitClient2;

public class PelmevoGamesApi implements ActivityListener, SdkApi {

    private static PelmevoGamesApi mPelmevoGamesApi;

    /**
     * Callbacks the game implements. In the code here, onLogout receives the uid or sub-account
     * suid from GameSdkImpl.logout. onSyncGameData receives 0 with a success text, or the server's
     * code and message.
     */
    public interface SDKListener {

        void onInit(int code, String msg);

        void onLogin(String uid, String token);

        void onAccountSwitch(String uid, String token);

        void onLogout(String oldUid);

        void onSyncGameData(int code, String msg);

        void onPay(int code, String cpOrder, String msg);
    }

    public static synchronized PelmevoGamesApi getInstance() {
        if (mPelmevoGamesApi == null) {
            mPelmevoGamesApi = new PelmevoGamesApi();
            Log.i("PelmevoGamesApi", "PelmevoGamesApi 被创建");
        }
        return mPelmevoGamesApi;
    }

    private void printAPIInfo(String api) {
        Log.i("PelmevoGamesApi", api);
    }

    /**
     * Private so instances come only from getInstance.
     */
    private PelmevoGamesApi() {

    }

    @Override
    public Object callAction(int actionId, Object...  extras) {
        // Forwarded directly rather than posted, so any dialog it opens is built on the caller's
        // thread.
        return GameSdkImpl.getInstance().callAction(actionId, extras);
    }

    @Override
    public void gameExit() {
        printAPIInfo("gameExit");
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().gameExit();
            }
        });
    }

    @Override
    public void initSdk(final Activity activity, final SDKListener listener) {
        printAPIInfo("initSdk");
        // Posts through the activity passed in, since GameSdkImpl has no stored activity before
        // this call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().initSdk(activity, listener);
            }
        });
    }

    @Override
    public void login() {
        printAPIInfo("login");
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().login();
            }
        });

    }

    @Override
    public void logout() {
        printAPIInfo("logout");
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().logout();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        printAPIInfo("onActivityResult");
        // Result and lifecycle calls are forwarded synchronously, so GameSdkImpl sees them in the
        // order the host activity delivers them.
        GameSdkImpl.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        printAPIInfo("onCreate");
        GameSdkImpl.getInstance().onCreate(activity);

    }

    @Override
    public void onDestroy(Activity activity) {
        printAPIInfo("onDestroy");
        GameSdkImpl.getInstance().onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        printAPIInfo("onPause");
        GameSdkImpl.getInstance().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        printAPIInfo("onRequestPermissionsResult");
        GameSdkImpl.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onRestart(Activity activity) {
        printAPIInfo("onRestart");
        GameSdkImpl.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        printAPIInfo("onResume");
        GameSdkImpl.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        printAPIInfo("onStart");
        GameSdkImpl.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        printAPIInfo("onStop");
        GameSdkImpl.getInstance().onStop(activity);
    }

    @Override
    public void pay(final PayData
                                    payData) {
        printAPIInfo("pay");
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().pay(payData);
            }
        });
    }

    @Override
    public void synchroniGameData(final GameRoleData roleData) {
        printAPIInfo("synchroniGameData");
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().synchroniGameData(roleData);
            }
        });
    }

    public void setAppId(String appId) {
        // Writes into the AppConfig that GameSdkImpl.initSdk creates, so initSdk must have run
        // first; a later initSdk keeps that config and the value.
        GameSdkImpl.getInstance().getConfig().getProperties().put("AppId", appId);
    }

    public void setServerHost(String serverHost) {
        // Unlike setAppId, storing a new host is followed by RetrofitClient2.setup(); the same
        // initSdk precondition applies.
        GameSdkImpl.getInstance().getConfig().getProperties().put("ServerHost", serverHost);
        //更新地址
        RetrofitClient2.getInstance().setup();
    }
}
