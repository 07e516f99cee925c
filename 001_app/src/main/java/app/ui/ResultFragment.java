/*
 * Headless fragment that starts activities for result on behalf of ActivityLauncher. It stores
 * each callback under its request code and calls it once when the matching result comes back.
 */
package app.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Activity启动后用于返回数据的Fragment。
 *
 */
public final class ResultFragment extends Fragment {

    /**
     * Maps each request code to its pending callback; an entry is removed as soon as its result is
     * delivered.
     */
    public SparseArray<ActivityLauncher.EmptyResultCallback> callbacks;

    public ResultFragment() {
        this.callbacks = new SparseArray<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ActivityLauncher.EmptyResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before the callback runs, so a callback that launches again under the same code
        // keeps its new entry.
        callbacks.remove(requestCode);
        callback.onResult(resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so pending callbacks outlive an
        // activity recreation.
        setRetainInstance(true);
    }


    /**
     * 启动Activity
     *
     * @param intent   targetIntent
     * @param code     回值的code
     * @param callback 回调callback
     */
    public void launch(Intent intent, int code, ActivityLauncher.EmptyResultCallback callback) {
        // A second launch with the same code replaces the earlier callback, and only the latest
        // one will be called.
        callbacks.put(code, callback);
        startActivityForResult(intent, code);
    }
}
