/*
 * Starts an activity and routes its result to a callback, so the caller does not override
 * onActivityResult. from() finds or adds a headless ResultFragment, tagged i, in the activity's
 * fragment manager, and to() and withExtras() describe the intent. start() builds the intent and
 * has the fragment launch it, using the callback's hash code as the request code. from() and to()
 * must be called before start(), which otherwise throws NullPointerException.
 */
package com.pelmevo.gamesdk.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

public class IntentLauncher {
    private ResultFragment fragment;
    private Bundle extras;
    private Class<?> targetClass;
    private static final String FRAGMENT_TAG = "i";

    private ResultFragment getOrCreateFragment(Activity activity) {
        ResultFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new ResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before start() asks it to launch;
            // startActivityForResult on a fragment not attached to an activity throws.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private IntentLauncher() {
    }

    public static IntentLauncher create() {
        return new IntentLauncher();
    }

    public IntentLauncher from(Activity from) {
        this.fragment = getOrCreateFragment(from);
        return this;
    }

    public IntentLauncher from(Fragment from) {
        from(from.getActivity());
        return this;
    }

    private void startForResult(Intent intent, int requestCode, NoOpResultCallback callback) {
        fragment.launch(intent, requestCode, callback);
    }

    public IntentLauncher withExtras(Bundle extras) {
        // Copies the bundle, so later changes to the caller's bundle do not reach the intent.
        this.extras = new Bundle(extras);
        return this;
    }

    public IntentLauncher to(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public void start(NoOpResultCallback callback) {
        Objects.requireNonNull(fragment, "From activity is null , forget from() ?");
        Activity from = fragment.getActivity();
        Objects.requireNonNull(from, "Surprise , something is error , perhaps this is love");
        Objects.requireNonNull(targetClass, "mTargetClass is null , forget to() ?");

        Intent intent = new Intent(from, targetClass);
        if (this.extras != null) {
            intent.putExtras(extras);
        }
        // Two starts with the same callback object share a request code, and the later
        // registration replaces the earlier one in the fragment.
        startForResult(intent, callback.hashCode(), callback);
    }


    private ResultFragment findFragment(Activity activity) {
        return (ResultFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    private interface ResultCallback {
        /**
         * Result data
         */
        void onResult(int resultCode, Intent data);

    }

    /**
     * Empty by default; callers subclass it and override onResult.
     */
    public static class NoOpResultCallback implements ResultCallback {
        @Override
        public void onResult(int resultCode, Intent data) {
        }
    }
}
