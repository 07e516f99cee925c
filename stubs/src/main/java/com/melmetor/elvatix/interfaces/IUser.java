package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;

/**
 * Stand-in for the merge-SDK host's IUser (not served by any registry): the user plugin the host
 * calls for the game.
 */
public interface IUser {
    Object callAction(int functionCode, Object... objects);

    void exit(IexitCallback iexitCallback);

    boolean isSupportMethod(String type);

    void login();

    void logout();

    void openRealName();

    void openService(RoleData roleData);

    void openWelfareCentre();

    void realName(IRealNameCallback realNameCallback);

    void redPacket(IRedPacketCallback redPacketCallback);

    void redShare();

    boolean showAccountCenter();

    void submitExtraData(UserExtraData userExtraData, IUserExtraCallback iUserExtraCallback);

    void switchLogin();
}
