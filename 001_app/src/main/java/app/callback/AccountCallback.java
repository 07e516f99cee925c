/*
 * Listener for a login outcome: a User on success, a message on failure.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.User;

public interface AccountCallback extends BaseCallback {

    void onLoginSuccess(User user);

   void onLoginError(String msg);

}
