/*
 * Login callback that delivers the signed-in User on success, or a separate cancellation signal.
 */
package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.User;

public interface LoginCallback extends CommonCallback {
    /**
     * 登录成功的回调
     */
    void onLoginSuccess(User user);

    void onCancelled();
}
