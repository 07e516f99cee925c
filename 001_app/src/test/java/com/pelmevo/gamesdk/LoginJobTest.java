package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melmetor.elvatix.JJYXSDK;
import com.elvaTix.plugins.MELMETORUser;
import com.pelmevo.gamesdk.utils.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.floatball.FloatingBallView;
import dialogs.LoginDialog;
import dialogs.QuickLoginDialog;
import server.Account;

/** The login jobs (U1 to U12) as a player and the game or the host drive them. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void accountLoginTellsTheGameShowsTipAndBall() {
        sdk.login("player01", "secret1");
        Account account = sdk.server.account("player01");
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
        assertEquals(sdk.activity.getString(ResourceIds.getStringResId(sdk.activity, "loginSuccess")), tipText());
        assertNotNull(window(FloatingBallView.class));
        assertEquals(1, sdk.server.requests("oauth2/login_show_menu"));
    }

    @Test
    public void hostLoginGetsTheJson() {
        Account account = sdk.server.addAccount("player02", "secret2", null);
        account.fcm = 1;
        MELMETORUser user = new MELMETORUser(sdk.activity);
        sdk.waitFor(() -> !JJYXSDK.getInstance().getInitResults().isEmpty());
        user.login();
        sdk.waitFor(() -> sdk.dialog(LoginDialog.class) != null);
        sdk.fillLogin("player02", "secret2");
        sdk.waitFor(() -> !JJYXSDK.getInstance().getLoginResults().isEmpty());
        assertEquals("{\"uid\":\"" + account.uid + "\",\"token\":\"" + account.token + "\"}",
                JJYXSDK.getInstance().getLoginResults().get(0));
    }

    @Test
    public void rememberedUserLogsInAgainByItself() {
        sdk.login("player01", "secret1");
        PelmevoGamesApi.getInstance().login();
        sdk.waitFor(() -> sdk.dialog(QuickLoginDialog.class) != null);
        assertEquals("player01", sdk.<TextView>view(sdk.dialog(QuickLoginDialog.class), "tv_quicklogin_name_trl").getText().toString());
        later(2);
        sdk.waitFor(() -> logins() == 2);
        Account account = sdk.server.account("player01");
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
        assertEquals(1, sdk.server.requests("oauth2/refresh_token"));
    }

    @Test
    public void switchFromQuickLoginToAnotherAccount() {
        sdk.login("player01", "secret1");
        sdk.server.addAccount("player02", "secret2", null).fcm = 1;
        PelmevoGamesApi.getInstance().login();
        sdk.waitFor(() -> sdk.dialog(QuickLoginDialog.class) != null);
        sdk.click(sdk.dialog(QuickLoginDialog.class), "tv_quicklogin_swicth_trl");
        later(3);
        settle();
        assertEquals(0, sdk.server.requests("oauth2/refresh_token"));
        sdk.fillLogin("player02", "secret2");
        sdk.waitFor(() -> logins() == 2);
        Account account = sdk.server.account("player02");
        assertEquals("login " + account.uid + " " + account.token, sdk.last("login"));
    }

    private int logins() {
        return (int) sdk.events.stream().filter(e -> e.startsWith("login ")).count();
    }

    /** Lets the main looper's clock run on by the seconds. */
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets requests in flight reach the server and their answers the main thread. */
    private void settle() {
        long end = System.currentTimeMillis() + 500;
        sdk.waitFor(() -> System.currentTimeMillis() > end);
    }

    private List<View> windows() {
        ShadowWindowManagerImpl manager = Shadow.extract(sdk.activity.getSystemService(Context.WINDOW_SERVICE));
        return manager.getViews();
    }

    private <V extends View> V window(Class<V> type) {
        for (View view : windows()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    private String tipText() {
        for (View view : windows()) {
            TextView text = view.findViewById(ResourceIds.getIdResId(sdk.activity, "tv_tophint_name_trl"));
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
