package menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.loadsir.TargetContextFinder;
import app.menu.ViewBinder;
import popupitem.BaseItem;
import popupitem.VisibilityItem;

/**
 * The layout that takes the place of a wrapped target. Child 0 is the target itself (the
 * VisibilityItem); the view of any other shown item is stacked above it as child 1.
 */
public class StatusLayout extends FrameLayout {
    private final Map<Class<? extends BaseItem>, BaseItem> callbacks = new HashMap<>();
    private final BaseItem.ClickCallback clickCallback;
    private Class<? extends BaseItem> preCallback;
    private Class<? extends BaseItem> curCallback;

    public StatusLayout(Context context, BaseItem.ClickCallback clickCallback) {
        super(context);
        this.clickCallback = clickCallback;
    }

    /**
     * The target stays invisible, keeping its space, until an item is shown.
     */
    public void setupSuccessLayout(VisibilityItem item) {
        addCallback(item);
        View successView = item.createView();
        successView.setVisibility(View.INVISIBLE);
        addView(successView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = VisibilityItem.class;
    }

    /**
     * Registers a copy of the item, so each layout gets its own views and this layout's callback.
     */
    public void setupCallback(BaseItem item) {
        addCallback(item.copy().bind(getContext(), clickCallback));
    }

    private void addCallback(BaseItem item) {
        if (!callbacks.containsKey(item.getClass())) {
            callbacks.put(item.getClass(), item);
        }
    }

    /**
     * Called off the main thread, the item is shown on a later pass of the main loop.
     */
    public void showCallback(final Class<? extends BaseItem> clazz) {
        checkCallback(clazz);
        if (TargetContextFinder.isMainThread()) {
            showCallbackView(clazz);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showCallbackView(clazz);
                }
            });
        }
    }

    public Class<? extends BaseItem> getCurrentCallback() {
        return curCallback;
    }

    /**
     * Hands the item's view to the binder, so its children can be set up before it shows.
     */
    public void bindCallback(Class<? extends BaseItem> clazz, ViewBinder viewBinder) {
        checkCallback(clazz);
        viewBinder.bind(getContext(), callbacks.get(clazz).createView());
    }

    private void checkCallback(Class<? extends BaseItem> clazz) {
        if (!callbacks.containsKey(clazz)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", clazz.getSimpleName()));
        }
    }

    /**
     * The target stays visible under another item only if that item is checked.
     */
    private void showCallbackView(Class<? extends BaseItem> clazz) {
        if (preCallback == clazz) {
            return;
        }
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        VisibilityItem successItem = (VisibilityItem) callbacks.get(VisibilityItem.class);
        BaseItem item = callbacks.get(clazz);
        if (clazz == VisibilityItem.class) {
            successItem.show();
        } else {
            successItem.setVisible(item.isChecked());
            addView(item.createView());
        }
        preCallback = clazz;
        curCallback = clazz;
    }
}
