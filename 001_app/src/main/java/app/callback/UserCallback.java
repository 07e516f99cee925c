/*
 * Extends RegisterCallback with hooks for an updated User and a refresh.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserCallback extends  RegisterCallback{

       void onUserUpdated(User user);

       void onRefresh();
}
