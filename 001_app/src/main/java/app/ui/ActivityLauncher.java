/*
 * Fluent launcher that starts a registered Activity for result and routes the outcome to a
 * callback. from installs or reuses a headless ResultFragment in the host activity. to and
 * putExtras set the target class and extras. start builds the Intent and hands it to the fragment,
 * which holds the callback until the result arrives. from and to must both be called before start,
 * otherwise it throws.
 */
package app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * 对Activity的操作，支持从Activity或Fragment中启动在AndroidManifest文件中注册的Activity。
 *
 */
public class ActivityLauncher {
    /**
     * Tag used to find the shared headless fragment, so repeated launches from one activity reuse
     * the same fragment.
     */
    public static final String FRAGMENT_TAG = "i";

    public Bundle extras;
    public Class<?> targetClass;
    public ResultFragment fragment;

    public static ActivityLauncher with() {
        return new ActivityLauncher();
    }

    public ActivityLauncher from(Activity activity) {
        this.fragment = requireFragment(activity);
        return this;
    }

    public ActivityLauncher from(Fragment fragment) {
        // A Fragment source resolves to its host activity, so the result fragment is always
        // attached at activity level.
        return from(fragment.getActivity());
    }

    public ActivityLauncher putExtras(Bundle extras) {
        // Copies the bundle, so later additions to the caller's bundle do not reach the intent.
        this.extras = new Bundle(extras);
        return this;
    }

    public ActivityLauncher to(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public final ResultFragment requireFragment(Activity activity) {
        ResultFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new ResultFragment();
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add immediately so the fragment is attached before start calls getActivity
            // and launch on it.
            manager.executePendingTransactions();
        }
        return fragment;
    }

    public final ResultFragment findFragment(Activity activity) {
        return (ResultFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    public void start(EmptyResultCallback callback) {
        if (fragment == null) {
            throw new NullPointerException("From activity is null , forget from() ?");
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new NullPointerException("Surprise , something is error , perhaps this is love");
        }
        if (targetClass == null) {
            throw new NullPointerException("mTargetClass is null , forget to() ?");
        }
        Intent intent = new Intent(activity, targetClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The callback's hashCode becomes the request code, which is how ResultFragment matches
        // the returned result to this callback.
        startForResult(intent, callback.hashCode(), callback);
    }

    public final void startForResult(Intent intent, int requestCode, EmptyResultCallback callback) {
        fragment.launch(intent, requestCode, callback);
    }

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public static class EmptyResultCallback implements ResultCallback {
        @Override
        public void onResult(int resultCode, Intent data) {
        }
    }
}
