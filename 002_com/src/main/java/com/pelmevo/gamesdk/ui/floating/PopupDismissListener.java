/*
 * Restarts the ball's dock timer when the window's popup closes, and removes the floating icon
 * from the window manager if one is showing.
 */
package com.pelmevo.gamesdk.ui.floating;

import android.widget.PopupWindow;

//弹窗dismiss事件处理
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final FloatWindow window;

    PopupDismissListener(FloatWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        //弹窗关闭后重新计时贴边
        window.floatView.scheduleDock();

        if (window.floatingIcon != null) {
            // The icon is removed and its field cleared, so a later dismiss does not try to remove
            // it again.
            window.windowManager.removeView(window.floatingIcon);
            window.floatingIcon = null;
        }
    }
}
