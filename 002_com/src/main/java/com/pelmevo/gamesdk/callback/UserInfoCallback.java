/*
 * Returns the current User through onUserInfo, plus BaseCallback's failure and cancel outcomes.
 */
package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserInfoCallback extends BaseCallback {
    /**
     * 用户信息的回调
     *
     * @param user 当前用户
     */
    void onUserInfo(User user);
}
