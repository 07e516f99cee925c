/*
 * Swaps the first child of an Activity's content frame for a StatusLayout that holds that child as
 * its success state. The new layout goes back in at index 0 with the child's original layout
 * params.
 */
package app.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import menu.StatusLayout;
import popupitem.BaseItem;
import popupitem.VisibilityItem;

/**
 *  包裹Activity的内容视图
 */
public class ActivityLayoutWrapper implements LayoutWrapper {
    @Override
    public boolean equals(Object object) {
        // Accepts any Activity. This serves as a can-wrap test, not as value equality.
        return object instanceof Activity;
    }

    @Override
    public StatusLayout wrap(Object object, BaseItem.ClickCallback callback) {
        Activity activity = (Activity) object;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the content frame to already hold a child; only the child at index 0 is wrapped.
        View child = content.getChildAt(0);
        content.removeView(child);
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

        StatusLayout statusLayout = new StatusLayout(activity, callback);
        statusLayout.setupSuccessLayout(new VisibilityItem(child, activity, callback));
        content.addView(statusLayout, 0, layoutParams);

        return statusLayout;
    }
}
