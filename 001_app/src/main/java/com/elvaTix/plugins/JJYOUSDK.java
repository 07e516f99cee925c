/*
 * Adapts the merge SDK `JJYXSDK` to `PelmevoGamesApi`. `Init` must run first: it stores the
 * activity that `callAction` uses, hooks lifecycle forwarding and registers a single
 * `SDKListener`. The game's login, logout, pay, role-sync and action calls are then forwarded to
 * the channel. Results come back asynchronously through that listener, which turns channel codes
 * into merge-SDK codes. Two fields carry state between a request and its answer: `onPay` stores
 * `mOrderID` for the pay result, and `onSubmitExtraData` stores `userCallback` for the sync
 * result.
 */
package com.elvaTix.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.SDKParams;
import com.melmetor.elvatix.bean.InitResult;
import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.com.google.gson.Gson;
import com.melmetor.elvatix.interfaces.IActivityCallback;
import com.melmetor.elvatix.interfaces.IRealNameCallback;
import com.melmetor.elvatix.interfaces.IRedPacketCallback;
import com.melmetor.elvatix.interfaces.IUserExtraCallback;
import com.melmetor.elvatix.interfaces.IexitCallback;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.open.bean.PayData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the merge SDK (JJYXSDK) and PelmevoGamesApi. It forwards game calls to the
 * channel and maps channel callbacks back to merge-SDK result codes.
 */
public class JJYOUSDK {
    /**
     * Log tag, also used by `MELMETORUser`.
     */
    public static String TAG = "JJYX";
    private static JJYOUSDK sdk;
    private Activity mActivity;
    /**
     * Holds the order id from the most recent `onPay`. The listener reports this value, not the
     * `cpOrder` the channel hands back, so each pay result carries the latest started order's id.
     */
    private String mOrderID;
    private SDKParams mSDKParams;
    private boolean initOK = false;

    boolean isCpLogout;
    IRealNameCallback realNameCallback;
    /**
     * Replaced on every `onSubmitExtraData` call. `onSyncGameData` answers whichever callback was
     * stored last.
     */
    IUserExtraCallback userCallback;
    IRedPacketCallback redPacketCallback;
    String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO};
    boolean enabled = true;

    private JJYOUSDK() {
    }

    public static JJYOUSDK getInstance() {
        if (sdk == null) {
            sdk = new JJYOUSDK();
        }
        return sdk;
    }

    /**
     * Registers a `JJYXSDK` activity callback that forwards the start, stop, resume, restart,
     * pause and destroy events to `PelmevoGamesApi`, along with permission results and activity
     * results. Stop, start, resume, restart, pause and destroy are passed the activity captured
     * here rather than one supplied by the event. The remaining hooks do nothing.
     */
    private void initActivityCallback(final Activity activity) {
        JJYXSDK.getInstance().setActivityCallback(new IActivityCallback() {

            public void onWindowFocusChanged(boolean hasFocus) {

            }

            public void onTouchEvent(MotionEvent event) {

            }

            public void onStop() {
                PelmevoGamesApi.getInstance().onStop(activity);
            }

            public void onStart() {
                PelmevoGamesApi.getInstance().onStart(activity);
            }

            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onResume() {
                PelmevoGamesApi.getInstance().onResume(activity);
            }

            @Override
            public void onRestart() {
                PelmevoGamesApi.getInstance().onRestart(activity);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                PelmevoGamesApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onPause() {
                PelmevoGamesApi.getInstance().onPause(activity);
            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onDestroy() {
                PelmevoGamesApi.getInstance().onDestroy(activity);
            }

            public void onCreate(Bundle savedInstanceState) {

            }

            public void onConfigurationChanged(Configuration newConfig) {

            }

            public void onBackPressed() {

            }

            public void attachBaseContext(Context newBase) {

            }

            public void onActivityResult(int requestCode,int resultCode, Intent data) {
                PelmevoGamesApi.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * Order matters: the activity and parameters are stored and lifecycle forwarding is registered
     * before `initSdk` starts. The listener may use this state once the channel calls back.
     */
    public void Init(Activity activity, SDKParams sdkParams) {
        mActivity = activity;
        mSDKParams = sdkParams;
        initActivityCallback(activity);
        PelmevoGamesApi.getInstance().initSdk(mActivity, new PelmevoGamesApi.SDKListener() {
            @Override
            public void onInit(int code, String message) {
                // A channel code of 0 becomes `InitResult` code 0. Any other code is passed
                // through unchanged together with the failure text.
                if (code == 0) {
                    JJYXSDK.getInstance().onInitResult(new InitResult(0, "初始化成功"));
                } else {
                    JJYXSDK.getInstance().onInitResult(new InitResult(code, "初始化失败"));
                }
            }

            @Override
            public void onLogin(String uid, String token) {
                try {
                    // Login credentials are sent to the merge SDK as JSON with "uid" and "token"
                    // keys. If a `JSONException` occurs it is only printed, and no login result is
                    // delivered.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", uid);
                    jsonObject.put("token", token);
                    JJYXSDK.getInstance().onLoginResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAccountSwitch(String uid, String token) {
                try {
                    // Same JSON shape as login, but delivered as an account switch.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", uid);
                    jsonObject.put("token", token);
                    JJYXSDK.getInstance().onSwitchAccount(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPay(int code, String cpOrder, String msg) {
                // Channel code 0 maps to merge pay code 103, and any other code to -103. For
                // example, code 0 after paying order "A1" yields `PayResult(103, "A1")`.
                if (code == 0) {
                    JJYXSDK.getInstance().onPayResult(new PayResult(103, mOrderID));
                } else {
                    JJYXSDK.getInstance().onPayResult(new PayResult(-103, mOrderID));
                }
            }

            @Override
            public void onSyncGameData(int code, String msg) {
                // A successful sync is reported as 106 and a failed one as 105.
                if (code == 0) {
                    userCallback.onUserExtraCallback(106);
                } else {
                    userCallback.onUserExtraCallback(105);
                }
            }

            @Override
            public void onLogout(String uid) {
                // A logout started by the channel is reported to the merge SDK through
                // `sdkLogout`.
                JJYXSDK.getInstance().sdkLogout();
            }


        });

    }

    /**
     * Posts the call onto the UI thread and returns null at once, so the channel's return value
     * never reaches the caller. `mActivity` comes from `Init`.
     */
    public Object callAction(int functionCode, final Object... objects) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PelmevoGamesApi.getInstance().callAction(functionCode, objects);
            }
        });
        return null;
    }

    public void onExit(Activity activity, final IexitCallback iexitCallback) {
        PelmevoGamesApi.getInstance().gameExit();
    }

    public void onLogin(Activity activity) {
        PelmevoGamesApi.getInstance().login();
    }

    public void onLogout() {
        isCpLogout = true;
        PelmevoGamesApi.getInstance().logout();
    }

    /**
     * Only emits a merge-SDK debug message; no channel window is opened.
     */
    public void onOpenRealName(Activity activity) {
        JJYXSDK.getInstance().debugMothod("打开渠道实名认证窗口");
    }

    public void onPay(Activity activity, PayParams payParams) {
        //支付
        mOrderID = payParams.getCporderID();
        Log.e(TAG, "CP支付:" + new Gson().toJson(payParams));
        if (!TextUtils.isEmpty(payParams.getVip())) {
        }

        PayData mPayData = new PayData();
        //服务器ID
        mPayData.setSid(payParams.getServerId());
        mPayData.setCporder(payParams.getOrderID());
        // The price is turned into text with `String.valueOf` on whatever numeric type `getPrice`
        // returns.
        mPayData.setAmount(String.valueOf(payParams.getPrice()));
        //商品id
        mPayData.setItem_id(payParams.getProductId());
        //角色id
        mPayData.setRole_id(payParams.getRoleId());
        //角色名称
        mPayData.setRole_name(payParams.getRoleName());
        //商品名称
        mPayData.setItem_name(payParams.getProductName());
        mPayData.setExtra(payParams.getExtension());

        PelmevoGamesApi.getInstance().pay(mPayData);
    }

    /**
     * Does not ask the channel. If the merge SDK holds a user token, the token is marked
     * real-named with age 99 and game resumption allowed, then reported synchronously with code
     * 111. Without a token, the result is -111 with null.
     */
    public void onRealName(Activity activity, IRealNameCallback realNameCallback) {
        this.realNameCallback = realNameCallback;
        if (JJYXSDK.getInstance().getUToken() != null) {
            JJYXSDK.getInstance().getUToken().setAge(99);
            JJYXSDK.getInstance().getUToken().setRealName(1);
            JJYXSDK.getInstance().getUToken().setResumeGame(1);
            JJYXSDK.getInstance().getUToken().setRealExt("RealExt");
            this.realNameCallback.onRealNameCallback(111, JJYXSDK.getInstance().getUToken());
        } else {
            this.realNameCallback.onRealNameCallback(-111, null);
        }
        return;
    }

    public void onRedPacket(Activity activity, IRedPacketCallback redPacketCallback) {
        this.redPacketCallback = redPacketCallback;
    }

    public void onRedShare(Activity activity) {

    }

    public void onSubmitExtraData(Activity activity, UserExtraData userExtraData, IUserExtraCallback userCallback) {
        // The callback is stored before the null check, so it is kept even when `userExtraData` is
        // null and nothing is sent.
        this.userCallback = userCallback;
        if (userExtraData == null) {
            return;
        }
        try {
            Log.e(TAG, "onSubmitExtraData:" + new Gson().toJson(userExtraData));
            if (userExtraData.getDataType() != 1 && userExtraData.getDataType() != 2
                    && userExtraData.getDataType() != 3 && userExtraData.getDataType() != 4) {
                userExtraData.getDataType();
            }

            GameRoleData gameRoleData = new GameRoleData();
            gameRoleData.setData_type(userExtraData.getDataType());
            gameRoleData.setServer_id(userExtraData.getServerID());
            gameRoleData.setServer_name(userExtraData.getServerName());
            gameRoleData.setRole_id(userExtraData.getRoleID());
            gameRoleData.setRole_name(userExtraData.getRoleName());
            // The role level arrives as text. A non-numeric value leaves the level unset, but the
            // remaining fields are still synchronized.
            try {
                gameRoleData.setRole_level(Integer.parseInt(userExtraData.getRoleLevel()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            gameRoleData.setRole_create_time(userExtraData.getRoleCreatetimer());

            PelmevoGamesApi.getInstance().synchroniGameData(gameRoleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSwitchLogin(Activity activity) {
        // Switching accounts is just a new login request to the channel.
        onLogin(activity);
    }

    public void openService(RoleData roleData) {
        GameRoleData mRoleData = new GameRoleData();
        mRoleData.setServer_id(roleData.getServerID());
        mRoleData.setServer_name(roleData.getServerName());
        mRoleData.setRole_id(roleData.getRoleID());
        mRoleData.setRole_name(roleData.getRoleName());
        // `Integer.decode` also accepts hex and octal prefixes, for example "0x10" gives 16.
        // Unlike the parse in `onSubmitExtraData`, a non-numeric level throws out of this method.
        mRoleData.setRole_level(Integer.decode(roleData.getRoleLevel()));
        mRoleData.setRole_create_time(roleData.getRoleCreateTime());
    }

    public void openWelfareCentre() {
    }
}
