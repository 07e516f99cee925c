package com.melmetor.elvatix.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Stand-in for the merge-SDK host's IActivityCallback (not served by any registry): the host's
 * activity forwards each of these to the plugin.
 */
public interface IActivityCallback {
    void onWindowFocusChanged(boolean hasFocus);

    void onTouchEvent(MotionEvent event);

    void onStop();

    void onStart();

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onRestart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPause();

    void onNewIntent(Intent intent);

    void onDestroy();

    void onCreate(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);

    void onBackPressed();

    void attachBaseContext(Context newBase);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
