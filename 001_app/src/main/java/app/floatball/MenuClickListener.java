/*
 * Click handler that only closes its menu's popup, through NoDuplicateClickListener's onSafeClick
 * dispatch.
 */
package app.floatball;

import android.view.View;

class MenuClickListener extends NoDuplicateClickListener {
    private final PopupFactory creator;

    MenuClickListener(PopupFactory creator) {
        this.creator = creator;
    }

    @Override
    public void onSafeClick(View v) {
        creator.menu.dismissPopup();
    }
}
