/*
 * Methods an SDK implementation exposes to the game: initialize with an Activity and a listener,
 * log in or out, pay, exit, sync role data, or run numbered actions with varargs.
 */
package sdk;

import android.app.Activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.open.bean.PayData;

public interface SdkApi {

    void initSdk(Activity activity, final PelmevoGamesApi.SDKListener listener);

    void login();

    void logout();

    void pay(PayData payData);

    void gameExit();

    void synchroniGameData(GameRoleData gameRoleData);

    Object callAction(int action, Object... params);
}
