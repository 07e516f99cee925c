/*
 * Headless fragment that starts activities for result and passes each result to the callback
 * registered under its request code. launch() records the callback before starting the activity.
 * onActivityResult removes the callback before calling it, so each one runs at most once, and
 * results with unknown codes are ignored. Retaining the instance keeps the map across
 * configuration changes.
 */
package com.pelmevo.gamesdk.ui.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public final class ResultFragment extends Fragment {

    public SparseArray<IntentLauncher.NoOpResultCallback> pendingCallbacks = new SparseArray<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentLauncher.NoOpResultCallback callback = pendingCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(requestCode);
        callback.onResult(resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止旋转屏幕后重新创建
        setRetainInstance(true);
    }

    public void launch(Intent intent, int requestCode, IntentLauncher.NoOpResultCallback callback) {
        pendingCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }
}
