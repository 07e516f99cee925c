package sdk.thirdparty;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;

import dialogs.MainMenuDialog;

/**
 * The post-login countdown: oauth2/login_show_menu answers how many seconds after login the user
 * centre is to be shown. When the countdown ends, the user centre opens on its welfare tab (as
 * the older SDK did at once for the same answer); logging out cancels it.
 */
public class CountdownTimer {
    private static CountdownTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable showMenu = new Runnable() {
        @Override
        public void run() {
            try {
                Activity activity = GameSdkImpl.getInstance().getActivity();
                MainMenuDialog dialog = new MainMenuDialog(activity);
                dialog.show();
                dialog.selectTab(1);
            } catch (Exception e) {
                Logger.logError("CountdownTimer", e);
            }
        }
    };

    public static CountdownTimer getInstance() {
        if (instance == null) instance = new CountdownTimer();
        return instance;
    }

    /**
     * Starts the countdown, or starts it again if one is running.
     */
    public void start(long millis) {
        handler.removeCallbacks(showMenu);
        handler.postDelayed(showMenu, millis);
    }

    public void cancel() {
        handler.removeCallbacks(showMenu);
    }
}
