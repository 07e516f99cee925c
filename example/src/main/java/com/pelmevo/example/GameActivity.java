/*
 * Acts as the host activity: onCreate hands the application to the JJYXSDK singleton and then
 * builds the plugin user, and each later lifecycle step or result goes to whichever
 * IActivityCallback the singleton holds at that moment. heard() turns the singleton's recorded
 * init results, login results and logout count into text, one event a line, which Start polls and
 * prints.
 */
package com.pelmevo.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvaTix.plugins.MELMETORUser;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.interfaces.IActivityCallback;

/**
 * The example game. It plays the merge-SDK host: it creates the plugin's user (which initialises
 * the SDK through JJYOUSDK), forwards its lifecycle and results to the callback that the plugin
 * registered with JJYXSDK, and reads what JJYXSDK records.
 */
public class GameActivity extends Activity {
    /**
     * Public so Start can call login and logout on it; it stays null until onCreate has run.
     */
    public MELMETORUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the user is built, so JJYXSDK.getApplication already returns the
        // application while that constructor runs.
        JJYXSDK.getInstance().setApplication(getApplication());
        user = new MELMETORUser(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The plugin is called after super on the way in (start, resume, restart, result) and
        // before super on the way out (pause, stop, destroy).
        plugin().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin().onResume();
    }

    @Override
    protected void onPause() {
        plugin().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        plugin().onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugin().onRestart();
    }

    @Override
    protected void onDestroy() {
        plugin().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Activity's own implementation does nothing, so only the plugin acts on the permission
        // result.
        plugin().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * What the host has heard from the plugin so far.
     */
    public String heard() {
        JJYXSDK host = JJYXSDK.getInstance();
        StringBuilder text = new StringBuilder();
        // Init and login lines keep the order in which they were recorded. Logouts are only
        // counted, so they come last as bare lines: for example, two logouts add two sdkLogout
        // lines.
        for (com.melmetor.elvatix.bean.InitResult r : host.getInitResults()) {
            text.append("onInitResult ").append(r.getCode()).append(' ').append(r.getMsg()).append('\n');
        }
        for (String json : host.getLoginResults()) {
            text.append("onLoginResult ").append(json).append('\n');
        }
        for (int i = 0; i < host.getLogoutCount(); i++) {
            text.append("sdkLogout\n");
        }
        // The text is empty until the plugin reports something, which is what Start's wait loop
        // tests.
        return text.toString();
    }

    private IActivityCallback plugin() {
        // The callback is looked up on every call rather than cached, so one registered or
        // replaced after onCreate is still reached. While none is registered, this returns null
        // and the forwarding calls throw NullPointerException.
        return JJYXSDK.getInstance().getActivityCallback();
    }
}
