/*
 * A debounced click that closes the given window's popup.
 */
package com.pelmevo.gamesdk.ui.floating;

import android.view.View;

//点击后关闭弹窗
class PopupDismissClickListener extends DebouncedClickListener {

    final FloatWindow window;

    PopupDismissClickListener(FloatWindow window) {
        this.window = window;
    }

    @Override
    public void onDebouncedClick(View v) {
         window.dismissPopup();
    }
}
