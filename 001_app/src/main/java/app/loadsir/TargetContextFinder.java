/*
 * Helpers for checking the current thread and for picking the LayoutWrapper that matches a target.
 */
package app.loadsir;

import android.os.Looper;

import app.layout.LayoutWrapper;

import java.util.List;

public class TargetContextFinder {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static LayoutWrapper findTargetContext(Object target, List<LayoutWrapper> targetContextList) {
        for (LayoutWrapper targetContext : targetContextList) {
            // Matching uses LayoutWrapper.equals against the target and returns the first hit in
            // list order; an empty list or no match throws IllegalArgumentException instead of
            // returning null.
            if (targetContext.equals(target)) {
                return targetContext;
            }
        }
        throw new IllegalArgumentException("No TargetContext fit it");
    }
}
