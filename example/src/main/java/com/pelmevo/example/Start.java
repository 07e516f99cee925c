package com.pelmevo.example;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetor.elvatix.JJYXSDK;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.ResourceIds;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Starts the stand-in backend on the shipped ServerHost's port and plays the game under
 * Robolectric: the host starts, the SDK initialises, the host calls login, the dialog that login
 * opened is printed, the player logs in with a demo account and the host logs out; what the host
 * heard is printed on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        server.addAccount("player01", "secret1", null).fcm = 1;
        System.out.println("stand-in backend on http://127.0.0.1:" + server.getPort());
        Result result = JUnitCore.runClasses(Start.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // a device always has an Android ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (game.heard().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.print("the host heard:\n" + game.heard());
        assertFalse("no init result in 10 s", game.heard().isEmpty());

        game.user.login();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("login opened " + dialog.getClass().getName() + ":");
        print(dialog.getWindow().getDecorView());

        // the player types the demo account, ticks the agreement and logs in; then the game logs out
        type(dialog, "et_login_name_trl", "player01");
        type(dialog, "et_login_passwrod_trl", "secret1");
        ShadowView.clickOn(view(dialog, "trl_agreement_check_layout_check_layout"));
        ShadowView.clickOn(view(dialog, "bt_login_gologin_trl"));
        waitFor(game, () -> !JJYXSDK.getInstance().getLoginResults().isEmpty());
        game.user.logout();
        waitFor(game, () -> JJYXSDK.getInstance().getLogoutCount() > 0);
        System.out.print("then the host heard:\n" + game.heard());
    }

    private static void waitFor(GameActivity game, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertFalse("nothing heard in 10 s:\n" + game.heard(), System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceIds.getIdResId(dialog.getContext(), id));
    }

    private static void type(Dialog dialog, String id, String text) {
        View view = view(dialog, id);
        ((EditText) (view instanceof JJEditTextLayout ? ((JJEditTextLayout) view).getEditText() : view)).setText(text);
    }

    /** The texts and hints of the shown views, one a line. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
