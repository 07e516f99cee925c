/*
 * Restarts the floating ball's auto-hide when the side popup closes, then detaches any menu panel
 * still in the window manager and clears the menu's reference to it.
 */
package app.floatball;

import android.widget.PopupWindow;

public class DismissListener implements PopupWindow.OnDismissListener {
    private final PopupFactory creator;
    public DismissListener(PopupFactory creator) {
        this.creator = creator;
    }

    @Override
    public void onDismiss() {
        FloatMenu.getFloatView(creator.menu).scheduleHide();

        if (FloatMenu.getMenuPanel(creator.menu) != null) {
            FloatMenu.getWindowManager(creator.menu).removeView(FloatMenu.getMenuPanel(creator.menu));
            FloatMenu.setMenuPanel(creator.menu,null);
        }

    }
}
