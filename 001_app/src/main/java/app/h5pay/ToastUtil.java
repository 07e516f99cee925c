/*
 * Shows short toasts on the SDK's current activity from any thread. The two extra methods pass the
 * message to showToast unchanged.
 */
package app.h5pay;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevo.gamesdk.GameSdkImpl;

public class ToastUtil {
    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message))
            return;
        try {
            // Failures, such as having no current activity, are caught and printed, so callers
            // never get an exception from a toast.
            GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GameSdkImpl.getInstance().getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showToastMessage(String message) {
        showToast(message);
    }

    public static void showErrorToast(String message) {
        showToast(message);
    }

}
