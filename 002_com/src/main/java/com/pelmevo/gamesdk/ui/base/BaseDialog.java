/*
 * Builds and shows full-screen Android dialogs from a content view plus settings for individual
 * views. Builder collects window attributes, listeners, and maps of text, visibility, background,
 * image and click callbacks keyed by view id. create() builds a BaseDialog, attaches the content
 * view and applies the window attributes, then walks each map and applies its entries to views
 * found by id in the content view. A content view must be set before create() or show() is called.
 * BaseDialog itself keeps the cancel and dismiss listeners it is given so that callers can read
 * them back.
 */
package com.pelmevo.gamesdk.ui.base;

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

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class BaseDialog extends Dialog {

    /**
     * Kept alongside the platform's own copy so the getters can return it; both fields are set
     * only through the two listener setters below.
     */
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    public static final class DialogStyles {
        /**
         * Resolved once, when DialogStyles is first used, from the activity SdkCore holds at that
         * moment; create() uses it whenever no animation was set.
         */
        public static final int RIGHT_ANIM = ResourceUtil.getStyleId(SdkCore.getInstance().getActivity(), "public_DialogRightAnim");
        public static final int TOAST_ANIM = android.R.style.Animation_Toast;
    }

    public BaseDialog(Context context) {
        // Falls back to the style named dialog_theme, looked up by name through ResourceUtil.
        this(context, ResourceUtil.getStyleId(context, "dialog_theme"));
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // On API 28 and up the dialog window is made full screen at construction, before any
        // content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Applies only from KitKat, where SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists; the layout flags
     * keep content laid out as if the bars were hidden, so it does not jump when they reappear.
     */
    private void hideSystemUi(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 沉浸式全屏，隐藏状态栏和导航栏
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flag);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // The field is assigned first, so the stored listener and the one registered with the
        // platform are the same object, including null.
        super.setOnCancelListener(this.cancelListener = listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(this.dismissListener = listener);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives both the dialog and the clicked view, so one callback can serve several views and
     * can close the dialog itself.
     */
    public interface OnViewClickCallback<E extends View> {
        void onClick(Dialog dialog, E currentView);
    }

    /**
     * Constructing a ClickBinder wires it up, because the constructor registers it on the view and
     * replaces any earlier click listener there. A null view, such as one from an id missing in
     * the layout, makes the constructor throw NullPointerException.
     */
    private static class ClickBinder implements View.OnClickListener {

        private final BaseDialog dialog;
        private final OnViewClickCallback mClickCallback;

        ClickBinder(BaseDialog dialog, View view, OnViewClickCallback listener) {
            this.dialog = dialog;
            this.mClickCallback = listener;
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            mClickCallback.onClick(dialog, v);
        }
    }

    /**
     * B is the concrete builder type, so setters in subclasses chain without casts; each setter
     * returns this, cast unchecked to B.
     */
    public static class Builder<B extends Builder> {
        private DialogInterface.OnCancelListener cancelListener;
        public View contentView;
        private DialogInterface.OnKeyListener keyListener;
        /**
         * When true, create() also makes touches outside the window cancel the dialog.
         */
        private boolean cancelable = true;

        /**
         * Each map is keyed by view id. Setting the same id again replaces the earlier value, and
         * entries are applied only in create().
         */
        private SparseArray<CharSequence> texts = new SparseArray<>();
        private SparseArray<Integer> visibilities = new SparseArray<>();
        private SparseArray<Drawable> backgrounds = new SparseArray<>();
        private SparseArray<Drawable> imageDrawables = new SparseArray<>();
        private SparseArray<OnViewClickCallback> clickListeners = new SparseArray<>();
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * The last dialog made by create(); show() and dismiss() act on it.
         */
        private BaseDialog dialog;
        public Context context;

        /**
         * A value of -1 means unset, so create() uses the default-theme constructor and the
         * right-slide animation. Width and height default to -1, which is MATCH_PARENT. A value of
         * -2 is replaced by the content view's own layout parameter when it has one.
         */
        private int themeResId = -1;
        private int animations = -1;
        private int gravity = Gravity.CENTER;
        private int width = -1;
        private int height = -1;
        private int verticalMargin;
        private int horizontalMargin;
        private float dimAmount = 0.5f;


        public Builder(Context context) {
            this(context, -1);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }


        /**
         * On API 17 and up, relative gravity such as START is turned into LEFT or RIGHT using the
         * layout direction at call time, so later changes to the layout direction do not affect
         * it.
         */
        public B setGravity(int gravity) {
            this.gravity = Build.VERSION.SDK_INT >= 17 ?
                    Gravity.getAbsoluteGravity(gravity, context.getResources().getConfiguration().getLayoutDirection()) : gravity;
            return (B) this;
        }

        /**
         * Each call builds a new BaseDialog and replaces the stored one. The view is detached from
         * any old parent before setContentView, which would otherwise throw because a view can
         * have only one parent.
         */
        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }
            ViewGroup.LayoutParams vlp = contentView.getLayoutParams();
            if (vlp != null) {
                // For example, setWidth(-2) with a content-view params width of 600 gives a window
                // width of 600; with no params the window keeps -2, which is WRAP_CONTENT.
                if (this.width == -2) {
                    this.width = vlp.width;
                }
                if (this.height == -2) {
                    this.height = vlp.height;
                }
            }


            dialog = themeResId == -1 ? new BaseDialog(context) : new BaseDialog(context, themeResId);
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // A dialog that is not cancelable leaves outside-touch behaviour as the theme sets it.
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            // The default is stored back into the field, so a later create() on this builder
            // reuses it.
            if (animations == -1) {
                animations = DialogStyles.RIGHT_ANIM;
            }
            //自定义属性
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = gravity;
            lp.windowAnimations = animations;
            lp.horizontalMargin = horizontalMargin;
            lp.verticalMargin = verticalMargin;
            lp.dimAmount = dimAmount;

            dialog.getWindow().setAttributes(lp);
            // Clearing the decor view's padding lets the content fill the whole window size set
            // above.
            View decorView = dialog.getWindow().getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            //查找相应的控件，进行属性设置
            for (int i = 0; i < texts.size(); i++) {
                ((TextView) (contentView.findViewById(texts.keyAt(i)))).setText(texts.valueAt(i));
            }
            // These lookups, like the text loop above, need every id to name a view in the content
            // view; a missing id makes findViewById return null and the call throw
            // NullPointerException. Text and image ids must also name TextView and ImageView
            // types, or the casts throw ClassCastException.
            for (int i = 0; i < visibilities.size(); i++) {
                contentView.findViewById(visibilities.keyAt(i)).setVisibility(visibilities.valueAt(i));
            }

            for (int i = 0; i < backgrounds.size(); i++) {
                // setBackground exists from API 16; older versions use the equivalent
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    contentView.findViewById(backgrounds.keyAt(i)).setBackground(backgrounds.valueAt(i));
                } else {
                    contentView.findViewById(backgrounds.keyAt(i)).setBackgroundDrawable(backgrounds.valueAt(i));
                }
            }
            for (int i = 0; i < imageDrawables.size(); i++) {
                ((ImageView) contentView.findViewById(imageDrawables.keyAt(i))).setImageDrawable(imageDrawables.valueAt(i));
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                // The binder stays alive only through the view's reference to its click listener.
                new ClickBinder(dialog, contentView.findViewById(clickListeners.keyAt(i)), clickListeners.valueAt(i));
            }
            return dialog;
        }


        public B setImageDrawable(int resId, Drawable ivDrawable) {
            imageDrawables.put(resId, ivDrawable);
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }


        /**
         * Creates the dialog only on the first call; later calls reshow the same instance, so
         * builder changes made after the first show do not reach it.
         */
        public BaseDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            dialog.show();
            return dialog;
        }

        public B setAnimations(int animations) {
            this.animations = animations;
            return (B) this;
        }

        public B setVerticalMargin(int verticalMargin) {
            this.verticalMargin = verticalMargin;
            return (B) this;
        }


        public B setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return (B) this;
        }

        public <T extends View> T findView(int resId) {
            return contentView.findViewById(resId);
        }

        protected boolean isCancelable() {
            return cancelable;
        }

        protected Context getContext() {
            return context;
        }

        public B setBackgroundRes(int resId, int drawableId) {
            // Loads the drawable immediately through Resources, so the resource must exist when
            // this is called.
            return setBackground(resId, context.getResources().getDrawable(drawableId));
        }

        public B setBackgroundResId(int resId, int drawableId) {
            return setBackground(resId, context.getResources().getDrawable(drawableId));
        }


        protected BaseDialog getDialog() {
            return dialog;
        }

        /**
         * Context.getColor exists from API 23; earlier versions go through Resources.
         */
        protected int getColor(int colorResId) {
            if (Build.VERSION.SDK_INT >= 23) {
                return context.getColor(colorResId);
            } else {
                return context.getResources().getColor(colorResId);
            }
        }

        /**
         * Context.getDrawable exists from API 21; earlier versions go through Resources.
         */
        protected Drawable getDrawable(int drawableResId) {
            if (Build.VERSION.SDK_INT >= 21) {
                return context.getDrawable(drawableResId);
            } else {
                return context.getResources().getDrawable(drawableResId);
            }
        }

        protected Resources getResources() {
            return context.getResources();
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setContentView(View contentView) {
            this.contentView = contentView;
            return (B) this;
        }

        public B setContentViewRes(int layoutId) {
            // The layout is inflated with no parent, so the root's layout_width and layout_height
            // are not turned into layout params, and the -2 lookup in create() finds none.
            return setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setHorizontalMargin(int horizontalMargin) {
            this.horizontalMargin = horizontalMargin;
            return (B) this;
        }

        public B setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return (B) this;
        }

        public B setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return (B) this;
        }

        public B setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return (B) this;
        }

        public B setTextRes(int resId, int strId) {
            return setText(resId, getResources().getString(strId));
        }

        /**
         * Dismisses whichever dialog the click came from, so the same callback works for any
         * builder.
         */
        public OnViewClickCallback createDismissClickListener() {
            return new OnViewClickCallback() {
                @Override
                public void onClick(Dialog dialog, View currentView) {
                    dialog.dismiss();
                }
            };
        }


        /**
         * Does nothing if no dialog has been created yet.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public B setBackground(int resId, Drawable drawable) {
            backgrounds.put(resId, drawable);
            return (B) this;
        }

        public B setClickListener(int resId, OnViewClickCallback listener) {
            clickListeners.put(resId, listener);
            return (B) this;
        }

        public B setText(int resId, CharSequence text) {
            texts.put(resId, text);
            return (B) this;
        }

        public B setViewVisibility(int resId, int visible) {
            visibilities.put(resId, visible);
            return (B) this;
        }

    }
}
