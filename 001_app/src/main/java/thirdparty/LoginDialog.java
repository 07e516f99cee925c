package thirdparty;

import android.app.Application;

import com.pelmevo.gamesdk.utils.Logger;

/**
 * Keeps the Application for the login screens, given when the application starts
 * (ApplicationManager.onCreate), before any activity exists.
 */
public class LoginDialog {
    private static LoginDialog instance;

    public Application application;

    public static LoginDialog getInstance() {
        if (instance == null) instance = new LoginDialog();
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        Logger.logInfo("LoginDialog", "init");
    }
}
