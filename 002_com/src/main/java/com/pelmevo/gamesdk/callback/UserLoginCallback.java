/*
 * Delivers the logged-in User, or an error string through onUserLoginError.
 */
package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserLoginCallback extends BaseCallback{
    void onUserLogin(User user);
    void onUserLoginError(String s);
}
