/*
 * Checks that the host's activity callback, taken from the host SDK once the plugin's init has
 * succeeded, forwards lifecycle calls to listeners added to the SDK implementation. The listener
 * records only activity results and permission results, so the expected list shows both arriving
 * in call order with their arguments intact. The other lifecycle calls are made to show that they
 * pass through without error.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.elvaTix.plugins.MELMETORUser;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.interfaces.IActivityCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.ActivityListener;

@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void theHostsCallbackBringsResultsToTheListeners() {
        final List<String> heard = new ArrayList<>();
        // Constructing the plugin starts the init; the instance itself is not kept.
        new MELMETORUser(sdk.activity);
        sdk.waitFor(() -> !JJYXSDK.getInstance().getInitResults().isEmpty());
        assertEquals("初始化成功", JJYXSDK.getInstance().getInitResults().get(0).getMsg());

        GameSdkImpl.getInstance().addListener(new ActivityListener() {
            public void onCreate(Activity activity) { }
            public void onStart(Activity activity) { }
            public void onResume(Activity activity) { }
            public void onPause(Activity activity) { }
            public void onStop(Activity activity) { }
            public void onDestroy(Activity activity) { }
            public void onRestart(Activity activity) { }
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // RESULT_OK is -1, so request 7 with action "picked" is recorded as "result 7 -1
                // picked".
                heard.add("result " + requestCode + " " + resultCode + " " + data.getAction());
            }
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Grant result 0 is PERMISSION_GRANTED, which gives the trailing 0 in the expected
                // entry.
                heard.add("permissions " + requestCode + " " + permissions[0] + " " + grantResults[0]);
            }
        });
        IActivityCallback host = JJYXSDK.getInstance().getActivityCallback();
        host.onStart();
        host.onResume();
        host.onActivityResult(7, Activity.RESULT_OK, new Intent("picked"));
        host.onRequestPermissionsResult(8, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        host.onPause();
        host.onStop();
        host.onRestart();
        host.onDestroy();
        assertEquals(Arrays.asList("result 7 -1 picked",
                "permissions 8 android.permission.READ_PHONE_STATE 0"), heard);
    }
}
