package com.pelmevo.gamesdk;

import com.elvaTix.plugins.MELMETORUser;
import com.melmetor.elvatix.JJYXSDK;

import dialogs.LoginDialog;

/** The merge host's side of a job test: the plugin as the host makes it, and a login through it. */
final class Host {
    private Host() {
    }

    /** The host's plugin, waited for until the host hears the init result. */
    static MELMETORUser init(SdkTestRule sdk) {
        MELMETORUser user = new MELMETORUser(sdk.activity);
        sdk.waitFor(() -> !JJYXSDK.getInstance().getInitResults().isEmpty());
        return user;
    }

    /** A player's account login started by the host, until the host hears of it. */
    static MELMETORUser login(SdkTestRule sdk, String username, String password) {
        sdk.server.addAccount(username, password, null).fcm = 1;
        MELMETORUser user = init(sdk);
        user.login();
        sdk.waitFor(() -> sdk.dialog(LoginDialog.class) != null);
        sdk.fillLogin(username, password);
        sdk.waitFor(() -> !JJYXSDK.getInstance().getLoginResults().isEmpty());
        return user;
    }
}
