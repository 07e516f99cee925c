/*
 * Replaces a single View in its parent with a StatusLayout that contains the view as its success
 * state. The StatusLayout is reinserted at the view's former index with the same layout params.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;

import menu.StatusLayout;
import popupitem.BaseItem;
import popupitem.VisibilityItem;

/**
 *  包裹单个View，并保持其在父布局中的位置
 */
public class ViewLayoutWrapper implements LayoutWrapper {
    @Override
    public boolean equals(Object object) {
        return object instanceof View;
    }

    @Override
    public StatusLayout wrap(Object object, BaseItem.ClickCallback callback) {
        View view = (View) object;
        ViewGroup parent = (ViewGroup) view.getParent();
        // Finds the view's index so the wrapper takes exactly the same slot. For a parent holding
        // [a, view, b], index becomes 1; with no parent it stays 0.
        int childCount = parent == null ? 0 : parent.getChildCount();
        int index = 0;
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i) == view) {
                index = i;
                break;
            }
        }
        if (parent != null) {
            parent.removeView(view);
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        StatusLayout statusLayout = new StatusLayout(view.getContext(), callback);
        statusLayout.setupSuccessLayout(new VisibilityItem(view, view.getContext(), callback));

        // A view with no parent is still wrapped, but the returned StatusLayout is not attached
        // anywhere, so the caller must add it.
        if (parent != null) {
            parent.addView(statusLayout, index, layoutParams);
        }

        return statusLayout;
    }
}
