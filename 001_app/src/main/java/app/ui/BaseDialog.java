/*
 * Dialog subclass plus a builder that assembles a dialog around a custom content view.
 * DialogBuilder collects window settings along with per-view texts, visibilities, backgrounds,
 * images and click callbacks keyed by view id. create builds the BaseDialog and applies the window
 * attributes. It then walks each map, finds the views inside the custom view and applies the
 * stored values. show creates the dialog once and reuses it on later calls.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

/**
 * Dialog
 *
 */
public class BaseDialog extends Dialog {

    /**
     * Stored because Dialog offers no getter for listeners set on it; the overridden setters fill
     * these fields.
     */
    public OnDismissListener dismissListener;
    public OnCancelListener cancelListener;


    public BaseDialog(Context context) {
        // Defaults to the style named dialog_theme, looked up by name in the app resources.
        this(context, ResourceIds.getStyleResId(context, "dialog_theme"));
    }

    public BaseDialog(Context context, int style) {
        super(context, style);
        // From Android 9 (API 28), the window is set to fullscreen while the dialog is being
        // constructed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        super.setOnDismissListener(listener);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        super.setOnCancelListener(listener);
    }

    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public OnCancelListener getCancelListener() {
        return cancelListener;
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode and lays content out as if the
     * bars were absent, for the decor view the caller passes in.
     */
    public final void applyImmersive(final View decorView) {
        decorView.setSystemUiVisibility(0
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Registers itself as the view's click listener in its constructor, so creating an instance is
     * enough and no reference needs to be kept.
     */
    public static class ClickDelegate implements View.OnClickListener {

        public final BaseDialog dialog;
        public final ViewClickCallback callback;

        public ClickDelegate(BaseDialog dialog, View view, ViewClickCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Passes the owning dialog together with the clicked view, so the callback can dismiss
            // or inspect the dialog.
            callback.onClick(dialog, v);
        }
    }

    /**
     * B is the concrete builder subtype. Each setter returns this with an unchecked cast to B, so
     * a subclass's own setters can be chained without casts.
     */
    public static class DialogBuilder<B extends DialogBuilder> {

        public BaseDialog dialog;
        public Context context;
        public int themeResId;

        /**
         * Cancelable by default, and create then also turns on cancel on touch outside.
         */
        public boolean cancelable = true;
        public View customView;
        /**
         * Per-view settings keyed by view id within the custom view. Setting the same id twice
         * keeps only the last value, and nothing is applied until create.
         */
        public SparseArray<CharSequence> texts = new SparseArray<>();
        public SparseArray<Integer> visibilities = new SparseArray<>();
        public SparseArray<Drawable> backgrounds = new SparseArray<>();
        public SparseArray<Drawable> images = new SparseArray<>();
        public SparseArray<ViewClickCallback> clickListeners = new SparseArray<>();

        public int gravity;
        public int width;
        public int height;
        public float dimAmount;
        public int animation;
        public int verticalMargin;
        public int horizontalMargin;
        public DialogInterface.OnKeyListener keyListener;
        public OnCancelListener cancelListener;
        public OnDismissListener dismissListener;

        public Resources getResources() {
            return context.getResources();
        }

        public Context getContext() {
            return context;
        }

        public Drawable getDrawable(int id) {
            return context.getDrawable(id);
        }

        public int getColor(int id) {
            // Context.getColor exists from API 23; older versions go through Resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getColor(id);
            }
            return context.getResources().getColor(id);
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public DialogBuilder(Context context) {
            this(context, -1);
        }

        /**
         * Defaults: width and height of -1, which is MATCH_PARENT, centered gravity and half dim.
         * Animation -1 means create picks ANIM_RIGHT, and themeResId -1 makes create use the
         * dialog_theme constructor.
         */
        public DialogBuilder(Context context, int themeResId) {
            this.animation = -1;
            this.gravity = Gravity.CENTER;
            this.width = -1;
            this.height = -1;
            this.dimAmount = 0.5f;
            this.context = context;
            this.themeResId = themeResId;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setAnimation(int animation) {
            this.animation = animation;
            return (B) this;
        }

        public B setGravity(int gravity) {
            // Resolves relative gravity against the current layout direction, so START becomes
            // RIGHT under a right-to-left layout.
            this.gravity = Gravity.getAbsoluteGravity(gravity, context.getResources().getConfiguration().getLayoutDirection());
            return (B) this;
        }

        public B setVerticalMargin(int verticalMargin) {
            this.verticalMargin = verticalMargin;
            return (B) this;
        }

        public B setHorizontalMargin(int horizontalMargin) {
            this.horizontalMargin = horizontalMargin;
            return (B) this;
        }

        public B setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return (B) this;
        }

        public B setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return (B) this;
        }

        public B setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return (B) this;
        }

        public B setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return (B) this;
        }

        public B setVisibility(int resId, int visible) {
            visibilities.put(resId, visible);
            return (B) this;
        }

        public B setBackground(int resId, Drawable backgroundRes) {
            backgrounds.put(resId, backgroundRes);
            return (B) this;
        }

        public B setBackground(int resId, int backgroundId) {
            // The drawable is loaded at call time, not in create.
            Drawable drawable = context.getResources().getDrawable(backgroundId);
            return setBackground(resId, drawable);
        }

        public B setImage(int resId, Drawable drawableRes) {
            images.put(resId, drawableRes);
            return (B) this;
        }

        public B setImage(int resId, int imageId) {
            Drawable drawable = context.getResources().getDrawable(imageId);
            return setImage(resId, drawable);
        }

        public B setText(int resId, int textRes) {
            // The string is resolved immediately and stored as text.
            return setText(resId, context.getResources().getString(textRes));
        }

        public B setText(int resId, CharSequence text) {
            texts.put(resId, text);
            return (B) this;
        }

        public B setCustomView(View customView) {
            this.customView = customView;
            return (B) this;
        }

        public B inflateCustomView(int layoutId) {
            // Inflated with no parent, so the root gets no layout params, and create keeps the
            // builder's own width and height.
            return setCustomView(LayoutInflater.from(context).inflate(layoutId, null));
        }

        public B setViewClickListener(int resId, ViewClickCallback callback) {
            clickListeners.put(resId, callback);
            return (B) this;
        }

        public BaseDialog getDialog() {
            return this.dialog;
        }

        public <T extends View> T findView(int id) {
            // Only valid after a custom view is set. It searches inside that view, not the dialog
            // window.
            return customView.findViewById(id);
        }

        /**
         * Creates the dialog on the first call and reuses it afterwards, so builder changes made
         * after the first show are not applied.
         */
        public BaseDialog show() {
            if (this.dialog == null) {
                this.dialog = create();
            }
            this.dialog.show();
            return this.dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Ready-made callback that dismisses whichever dialog the delegate passes to it.
         */
        public ViewClickCallback dismissClickListener() {
            return new ViewClickCallback() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    dialog.dismiss();
                }
            };
        }

        public BaseDialog create() {
            // A custom view is required, because every per-view setting is looked up inside it.
            if (null == customView) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }

            final ViewGroup.LayoutParams customLayoutParams = customView.getLayoutParams();
            if (customLayoutParams != null) {
                // A WRAP_CONTENT (-2) size is replaced by the custom view's own declared size when
                // it has layout params. For example, width -2 with a view declared 300px wide
                // gives a 300px window. The default -1 (MATCH_PARENT) is kept as is.
                if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    width = customLayoutParams.width;
                }
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = customLayoutParams.height;
                }
            }

            if (themeResId == -1) {
                dialog = new BaseDialog(context);
            } else {
                dialog = new BaseDialog(context, themeResId);
            }

            dialog.setContentView(customView);
            dialog.setCancelable(cancelable);

            // With cancelable false, touch outside is left alone, because setCancelable(false)
            // already blocks cancelling that way.
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            // Going through the overridden setters also records the listeners, so
            // getCancelListener and getDismissListener can return them.
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            if (animation == -1) {
                animation = DialogAnimations.ANIM_RIGHT;
            }

            // Copies the collected size, gravity, animation, margins and dim amount into the
            // window in one setAttributes call.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            params.windowAnimations = animation;
            params.horizontalMargin = horizontalMargin;
            params.verticalMargin = verticalMargin;
            params.dimAmount = dimAmount;
            dialog.getWindow().setAttributes(params);

            View dv = dialog.getWindow().getDecorView();
            // Removes the decor view's default padding so the custom view can reach the window
            // edges.
            dv.setPadding(0, 0, 0, 0);

            // set text
            for (int i = 0; i < texts.size(); i++) {
                int k = texts.keyAt(i);
                // Each key must be an id of a view of the right type inside the custom view; an id
                // that is not found gives null and a NullPointerException.
                TextView textView = customView.findViewById(k);
                textView.setText(texts.valueAt(i));
            }

            // set visibilities
            for (int i = 0; i < visibilities.size(); i++) {
                int k = visibilities.keyAt(i);
                View v = customView.findViewById(k);
                v.setVisibility(visibilities.valueAt(i));
            }

            // set bgs
            for (int i = 0; i < backgrounds.size(); i++) {
                int k = backgrounds.keyAt(i);
                customView.findViewById(k).setBackground(backgrounds.valueAt(i));
            }

            // set images
            for (int i = 0; i < images.size(); i++) {
                int k = images.keyAt(i);
                ImageView v = customView.findViewById(k);
                v.setImageDrawable(images.valueAt(i));
            }

            // set click events
            for (int i = 0; i < clickListeners.size(); i++) {
                int k = clickListeners.keyAt(i);
                View v = customView.findViewById(k);
                // The delegate attaches itself to the view, so the new object is not stored.
                new ClickDelegate(dialog, v, clickListeners.valueAt(i));
            }

            return dialog;
        }

    }

    public static final class DialogAnimations {
        /**
         * Resolved once, when DialogAnimations is first loaded, by looking up the style by name
         * through the activity held by GameSdkImpl.
         */
        public static final int ANIM_RIGHT = ResourceIds.getStyleResId(GameSdkImpl.getInstance().getActivity(), "public_DialogRightAnim");
        public static final int ANIM_TOAST = android.R.style.Animation_Toast;
    }

    /**
     * Generic in the view type, so a callback can receive the clicked view already typed.
     */
    public interface ViewClickCallback<V extends View> {
        void onClick(Dialog dialog, V v);
    }
}
