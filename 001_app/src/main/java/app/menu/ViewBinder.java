/*
 * Callback that fills in a bound item's root view.
 */
package app.menu;

import android.content.Context;
import android.view.View;

public interface ViewBinder {
    void bind(Context context, View rootView);
}
