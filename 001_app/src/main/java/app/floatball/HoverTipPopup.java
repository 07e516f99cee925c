/*
 * Shows a short text hint in a separate top-gravity window that never takes focus or touches. show
 * rebuilds everything on each call: it drops any hint already shown, inflates the layout against
 * the SDK's current activity, sets the text, adds the window and slides the container down. After
 * the slide ends and 1.5 seconds pass, the container slides up past its start, where fill-after
 * keeps it. The window itself stays until dismiss removes it.
 */
package app.floatball;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

public class HoverTipPopup {
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private Activity activity;
    private TextView nameText;
    private View rootView;
    private View container;
    private boolean showing;
    private int hintMargin = 90;

    public void dismiss() {
        if (showing) {
            // The view is removed at once with no exit animation. The cached animations and window
            // manager are dropped so the next show rebuilds them, but slideDistance stays cached.
            windowManager.removeViewImmediate(rootView);
            windowManager = null;
            showAnimation = null;
            hideAnimation = null;
            showing = false;
        }
    }

    /**
     * Slides the container from slideDistance to minus slideDistance over 300 ms, so it starts
     * where showView left it. With a distance of 200 the move runs from +200 to -200.
     */
    private void hideView() {
        // -1 means not computed yet. It is computed once, as the container's layout height plus
        // the px2dp value of 66, and both animations share it.
        if (slideDistance == -1) {
            slideDistance = container.getLayoutParams().height + Util.px2dp(activity, 66);
        }
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0, 0, slideDistance, -slideDistance);
            hideAnimation.setFillAfter(true);
        }
        hideAnimation.setDuration(300);
        container.startAnimation(hideAnimation);
    }

    TranslateAnimation hideAnimation;
    TranslateAnimation showAnimation;
    Drawable iconDrawable, usertypeDrawable;
    int slideDistance = -1;

    /**
     * Slides the container down by slideDistance in 300 ms and keeps it there; the end of the
     * slide starts the 1.5-second wait before hideView.
     */
    private void showView() {
        if (slideDistance == -1) {
            slideDistance = container.getLayoutParams().height + Util.px2dp(activity, 66);
        }
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(0, 0, 0, slideDistance);
            showAnimation.setFillAfter(true);
        }
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animationRunnable) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keep the hint visible for a moment, then slide it back out
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideView();
                    }
                }, 1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        container.startAnimation(showAnimation);
    }

    /**
     * Builds a new view tree and new window params each time show runs, so no view is reused
     * across hints. The flags let touches pass through to the game and keep focus away from the
     * window; TOP gravity anchors it at the top.
     */
    public void init() {
        rootView = LayoutInflater.from(activity).inflate(ResourceIds.getLayoutResId(activity,"trl_top_floatview_layout"), null, false);
        container = rootView.findViewById(ResourceIds.getIdResId(activity,"liear_tophint_an_trl"));
        nameText = (TextView) rootView.findViewById(ResourceIds.getIdResId(activity,"tv_tophint_name_trl"));
        iconDrawable = activity.getResources().getDrawable(ResourceIds.getDrawableResId(activity,"ic_float_no_transparent_trl_"+GameSdkImpl.getInstance().getInitBean().getTplType()));
        usertypeDrawable = activity.getResources().getDrawable(ResourceIds.getDrawableResId(activity,"ic_usertype_phone_trl"));

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
    }

    /**
     * Empty here; show calls it with the text and user type after setting the text.
     */
    public void onTextChanged(String text, int userType) {
    }

    /**
     * Takes the activity from the SDK on each call, so the hint appears over whichever activity is
     * current.
     */
    public void show(String text, int userType) {
        activity = GameSdkImpl.getInstance().getActivity();
        dismiss();
        init();
        // Fallback lookup in case init left nameText unset while the root view exists.
        if (nameText == null && rootView != null) {
            nameText = (TextView) rootView.findViewById(ResourceIds.getIdResId(activity,"tv_tophint_name_trl"));
        }

        nameText.setText(text);

        onTextChanged(text, userType);
        // Any earlier hint was removed above, so the freshly inflated view tree is added to the
        // current activity's window manager.
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootView, layoutParams);
        showing = true;
        showView();
    }
}
