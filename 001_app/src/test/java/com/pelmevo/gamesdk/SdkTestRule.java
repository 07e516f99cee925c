package com.pelmevo.gamesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.ui.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.ResourceIds;
import dialogs.LoginDialog;
import dialogs.QuickLoginDialog;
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
            "account.ui.WelfareLayout", "com.elvaTix.plugins.JJYOUSDK", "com.melmetor.elvatix.JJYXSDK",
            "sdk.thirdparty.CountTracker", "sdk.thirdparty.GdtManager", "sdk.thirdparty.ByteDanceInfo", "com.baidu.mobads.action.BaiduAction", "com.bytedance.applog.game.GameReportHelper", "com.qq.gdt.action.ActionUtils"};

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
        network.AuthInterceptor.lastRefreshTime = 0L;
        account.ui.WelfareLayout.attached = false;
        app.floatball.FloatingBallView.right = false;
        app.floatball.FloatBallManager.dockedRight = true;
        // a device always has an Android ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        startServer();
    }

    /** Waits for the port while another build on this machine holds it. */
    private void startServer() throws Exception {
        long end = System.currentTimeMillis() + 300000;
        while (true) {
            try {
                server.start();
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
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

    /**
     * Account login as a player does it: the server gets the account (real-name verified) if it
     * has none, the game inits if it has not, opens the login through the public API (switching
     * away from a quick login), and the login dialog is filled in, until the game hears of it.
     */
    public void login(String username, String password) {
        if (server.account(username) == null) {
            server.addAccount(username, password, null).fcm = 1;
        }
        if (last("init") == null) {
            init();
        }
        int before = events.size();
        PelmevoGamesApi.getInstance().login();
        waitFor(() -> dialog(LoginDialog.class) != null || dialog(QuickLoginDialog.class) != null);
        if (dialog(LoginDialog.class) == null) {
            click(dialog(QuickLoginDialog.class), "tv_quicklogin_swicth_trl");
        }
        fillLogin(username, password);
        waitFor(() -> events.subList(before, events.size()).stream().anyMatch(e -> e.startsWith("login ")));
    }

    /** Types account and password into the open login dialog, ticks the agreement, clicks login. */
    public void fillLogin(String username, String password) {
        LoginDialog dialog = dialog(LoginDialog.class);
        type(dialog, "et_login_name_trl", username);
        type(dialog, "et_login_passwrod_trl", password);
        click(dialog, "trl_agreement_check_layout_check_layout");
        click(dialog, "bt_login_gologin_trl");
    }

    /** The newest open SDK dialog of the type, or null. */
    public <T extends BaseDialog2> T dialog(Class<T> type) {
        for (int i = BaseDialog2.openDialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(BaseDialog2.openDialogs.get(i))) {
                return type.cast(BaseDialog2.openDialogs.get(i));
            }
        }
        return null;
    }

    /** The dialog's view with the id name the SDK looks it up by. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(Dialog dialog, String id) {
        V view = (V) dialog.findViewById(ResourceIds.getIdResId(activity, id));
        if (view == null) {
            throw new AssertionError("no view " + id + " in " + dialog.getClass().getSimpleName());
        }
        return view;
    }

    /** Types the text into an EditText, or into the field of a JJEditTextLayout. */
    public void type(Dialog dialog, String id, String text) {
        View view = view(dialog, id);
        EditText field = view instanceof JJEditTextLayout ? ((JJEditTextLayout) view).getEditText() : (EditText) view;
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view as a finger would: it must be shown and enabled. */
    public void click(Dialog dialog, String id) {
        ShadowView.clickOn(view(dialog, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows on the game's screen: dialogs, popups, the float ball, tips. */
    public List<View> windows() {
        ShadowWindowManagerImpl manager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        return manager.getViews();
    }

    /** The shown rows of the list with that id name, in the newest window that has it. */
    public List<View> rows(String listId) {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            ListView list = windows.get(w).findViewById(ResourceIds.getIdResId(activity, listId));
            if (list != null) {
                List<View> rows = new ArrayList<>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    rows.add(list.getChildAt(i));
                }
                return rows;
            }
        }
        throw new AssertionError("no list " + listId + " on screen");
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

    /** How many events start with the word. */
    public int count(String word) {
        return (int) events.stream().filter(e -> e.startsWith(word + " ")).count();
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
