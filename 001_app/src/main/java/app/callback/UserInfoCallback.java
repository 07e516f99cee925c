/*
 * Delivers a User object, plus the inherited start and finish hooks.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserInfoCallback extends BaseCallback {

    void onUserInfo(User user);
}
