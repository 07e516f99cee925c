package com.pelmevo.gamesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * A game's side of a job test: a fresh SDK (Robolectric keeps static state between tests), the
 * stand-in server on the configured port, a game activity and a listener that records what the
 * SDK reports to the game.
 */
public class SdkTestRule extends ExternalResource {
    /** Classes whose static state (singletons, caches, open screens) a test must not inherit. */
    static final String[] STATEFUL = {
            "com.pelmevo.gamesdk.GameSdkImpl", "com.pelmevo.gamesdk.utils.SpUtils",
            "network.RetrofitClient2", "network.GameSdkRepository", "network.AuthInterceptor",
            "sdk.thirdparty.UserManager", "sdk.thirdparty.OaidHelper", "sdk.thirdparty.CountdownTimer",
            "sdk.thirdparty.ChatManager", "app.ui.BaseDialog2", "app.container.ContainerActivity",
            "app.floatball.FloatMenu", "app.floatball.FloatBallManager", "app.floatball.FloatingBallView",
            "dialogs.MainMenuDialog", "account.ui.UserCenterLayout", "account.ui.ServiceView",
            "account.ui.WelfareLayout", "com.elvaTix.plugins.JJYOUSDK", "com.melmetor.elvatix.JJYXSDK"};

    public final BackendServer server = new BackendServer();
    public final List<String> events = new ArrayList<>();
    public final PelmevoGamesApi.SDKListener listener = new PelmevoGamesApi.SDKListener() {
        public void onInit(int code, String msg) { events.add("init " + code + " " + msg); }
        public void onLogin(String uid, String token) { events.add("login " + uid + " " + token); }
        public void onAccountSwitch(String uid, String token) { events.add("switch " + uid + " " + token); }
        public void onLogout(String uid) { events.add("logout " + uid); }
        public void onSyncGameData(int code, String msg) { events.add("sync " + code + " " + msg); }
        public void onPay(int code, String cpOrder, String msg) { events.add("pay " + code + " " + cpOrder + " " + msg); }
    };
    public Activity activity;

    @Override
    protected void before() throws Throwable {
        for (String name : STATEFUL) {
            reset(Class.forName(name));
        }
        GameSdkImpl.loggedIn = false;
        account.ui.WelfareLayout.attached = false;
        app.floatball.FloatingBallView.right = false;
        app.floatball.FloatBallManager.dockedLeft = true;
        // a device always has an Android ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The game's init, waited for until the listener hears of it. */
    public void init() {
        PelmevoGamesApi.getInstance().initSdk(activity, listener);
        waitFor(() -> last("init") != null);
    }

    /** The newest event that starts with the word, or null. */
    public String last(String word) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).startsWith(word + " ")) {
                return events.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper, letting io threads and the server work, until the condition holds. */
    public void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out; events: " + events);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void reset(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) || field.getType() == String.class) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (!Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                field.set(null, null);
            }
        }
    }
}
