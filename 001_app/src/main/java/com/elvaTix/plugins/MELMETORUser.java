/*
 * Implements the merge SDK's `IUser` for this channel by delegating each call to the `JJYOUSDK`
 * singleton, passing along the activity given at construction. Creating an instance also starts
 * the channel SDK through `JJYOUSDK.Init` with the merge SDK's parameters. `supportedMethods`
 * decides which method names `isSupportMethod` reports as available.
 */
package com.elvaTix.plugins;

import android.app.Activity;
import android.util.Log;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.interfaces.IRealNameCallback;
import com.melmetor.elvatix.interfaces.IRedPacketCallback;
import com.melmetor.elvatix.interfaces.IUser;
import com.melmetor.elvatix.interfaces.IUserExtraCallback;
import com.melmetor.elvatix.interfaces.IexitCallback;

public class MELMETORUser implements IUser {
    /**
     * Names are compared exactly and case-sensitively, so "RealName" matches but "realName" does
     * not. Any name missing from this list, such as "pay", reports false.
     */
    private final String[] supportedMethods = {
            "login", "switchLogin", "logout", "exit",
            "submitExtraData", "RealName", "RealNameOpen", "redPacket",
            "redShare", "openService", "setServiceMsgListener",
    };
    Activity activity;

    public MELMETORUser(Activity activity) {
        this.activity = activity;
        Log.d(JJYOUSDK.TAG, "Init");
        // Channel initialization happens here, so `JJYOUSDK` methods that rely on the stored
        // activity work only after this constructor has run.
        JJYOUSDK.getInstance().Init(activity, JJYXSDK.getInstance().getSDKParams());
    }

    public Object callAction(int functionCode, Object... objects) {
        return JJYOUSDK.getInstance().callAction(functionCode, objects);
    }

    public void exit(IexitCallback iexitCallback) {
        Log.d(JJYOUSDK.TAG, "exit");
        JJYOUSDK.getInstance().onExit(activity, iexitCallback);
    }

    /**
     * Linear scan over the list. A null `type` returns false, because `equals(null)` is false for
     * every key.
     */
    public boolean isSupportMethod(String type) {
        if (supportedMethods == null|| supportedMethods.length == 0) {
            return false;
        }
        for (String key : supportedMethods) {
            if (key.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public void login() {
        Log.d(JJYOUSDK.TAG, "login");
        JJYOUSDK.getInstance().onLogin(activity);
    }

    public void logout() {
        Log.d(JJYOUSDK.TAG, "logout");
        JJYOUSDK.getInstance().onLogout();
    }

    public void openRealName() {
        // Only emits a merge-SDK debug message inside `JJYOUSDK`.
        JJYOUSDK.getInstance().onOpenRealName(activity);
    }

    public void openService(RoleData roleData) {
        Log.d(JJYOUSDK.TAG, "openService");
        JJYOUSDK.getInstance().openService(roleData);
    }

    public void openWelfareCentre() {
        Log.d(JJYOUSDK.TAG, "openWelfareCentre");
        JJYOUSDK.getInstance().openWelfareCentre();

    }

    public void realName(IRealNameCallback realNameCallback) {
        // Answered synchronously from the merge SDK's token, not by the channel.
        JJYOUSDK.getInstance().onRealName(activity, realNameCallback);
    }

    public void redPacket(IRedPacketCallback redPacketCallback) {
        JJYOUSDK.getInstance().onRedPacket(activity, redPacketCallback);
    }

    public void redShare() {
        JJYOUSDK.getInstance().onRedShare(activity);
    }

    public boolean showAccountCenter() {
        // Always reports that no account center is shown.
        return false;
    }

    public void submitExtraData(UserExtraData userExtraData, IUserExtraCallback iUserExtraCallback) {
        Log.d(JJYOUSDK.TAG, "submitExtraData");
        JJYOUSDK.getInstance().onSubmitExtraData(activity, userExtraData, iUserExtraCallback);
    }

    public void switchLogin() {
        Log.d(JJYOUSDK.TAG, "switchLogin");
        JJYOUSDK.getInstance().onSwitchLogin(activity);
    }
}
