/*
 * Holds the StatusLayout made by PopupBuilder and switches which BaseItem it shows, either by
 * class or by turning a message into a class through the converter. The constructor registers the
 * config's callbacks at once but posts the initial item class to the calling thread's Handler, so
 * it is shown after construction finishes.
 */
package app.menu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import menu.StatusLayout;
import popupitem.BaseItem;
import popupitem.VisibilityItem;

public class PopupWrapper<T> {
    public final String tag = getClass().getSimpleName();

    public StatusLayout popupView;
    public CallbackConverter<T> converter;

    public PopupWrapper(final CallbackConverter<T> converter, final StatusLayout popupView, final PopupBuilder.BuilderConfig config) {
        this.converter = converter;
        this.popupView = popupView;
        applyConfig(config);
    }

    public StatusLayout getPopupView() {
        return popupView;
    }

    public LinearLayout wrapWithLayout(Context context, ViewGroup viewGroup, View originView) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(matchParams);

        // A view can only have one parent, so originView must be detached before it joins the new
        // layout; the caller still has to attach the returned layout somewhere.
        viewGroup.removeView(originView);
        linearLayout.addView(originView);
        linearLayout.addView(this.popupView, matchParams);
        return linearLayout;
    }

    public Class<? extends BaseItem> getCurrentCallback() {
        return popupView.getCurrentCallback();
    }

    public PopupWrapper<T> bindCallback(Class<? extends BaseItem> clazz, ViewBinder viewBinder) {
        popupView.bindCallback(clazz, viewBinder);
        return this;
    }

    public void showCallback(Class<? extends BaseItem> clazz) {
        popupView.showCallback(clazz);
    }

    public void show(T t) {
        // Wrappers created without a CallbackConverter can only be driven through showCallback.
        if (converter == null) throw new IllegalArgumentException("You haven't set the Convertor.");
        Class<? extends BaseItem> callbackClass = converter.convert(t);
        popupView.showCallback(callbackClass);
    }

    public final void applyConfig(PopupBuilder.BuilderConfig config) {
        List<BaseItem> callbacks = config.getCallbacks();
        final Class callbackClass = config.getCallbackClass();

        if (callbacks != null && callbacks.size() > 0) {
            for (BaseItem callback : callbacks) {
                popupView.setupCallback(callback);
            }
        }

        // The no-argument Handler needs a Looper on the constructing thread, and the post runs
        // after every callback above has been registered.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (callbackClass != null) {
                    popupView.showCallback(callbackClass);
                }
            }
        });
    }

    public void showDefault() {
        popupView.showCallback(VisibilityItem.class);
    }
}
