/*
 * Shows short toasts from any thread on the SdkCore activity's UI thread. Empty messages are
 * skipped, and failures are only printed.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevo.gamesdk.SdkCore;

public class ToastUtil {
    /**
     * Both showShortToast and showToast pass straight to showToastOnUiThread, so they behave the
     * same.
     */
    public static void showShortToast(final String msg) {
        showToastOnUiThread(msg);
    }

    public static void showToast(final String msg) {
        showToastOnUiThread(msg);
    }

    /**
     * 显示内容为msg
     *
     * @param msg
     */
    public static void showToastOnUiThread(final String msg) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Uses the activity held by SdkCore for both the thread and the toast's context. It is
            // read again inside the Runnable, when the toast is actually made.
            SdkCore.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SdkCore.getInstance().getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any exception from scheduling is printed and the toast is dropped, so callers never
            // see it.
            e.printStackTrace();
        }
    }
}
