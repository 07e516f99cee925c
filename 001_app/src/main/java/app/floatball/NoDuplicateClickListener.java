/*
 * Drops clicks that come within 600 ms of the last accepted one. With clicks at 0, 500 and 700 ms,
 * only the first and last reach onSafeClick.
 */
package app.floatball;

import android.view.View;

import java.util.Calendar;

public abstract class NoDuplicateClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_INTERVAL = 600;
    private long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
