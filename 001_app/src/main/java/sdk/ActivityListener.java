package sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Mirrors the Activity lifecycle and result hooks, so the host activity can forward each one.
 */
public interface ActivityListener {
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onRestart(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Whether GameSdkImpl passes activity results to this listener; true unless overridden.
     */
    default boolean handlesActivityResult() {
        return true;
    }

    /**
     * Whether GameSdkImpl passes permission results to this listener; true unless overridden.
     */
    default boolean handlesPermissionsResult() {
        return true;
    }
}
