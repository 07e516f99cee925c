/*
 * Shows a short-lived tip in its own window above the bottom of an activity. The constructor
 * inflates the layout and builds window params that take no focus or touches. showTip waits 500
 * ms, attaches the window if needed and slides the content in. A slide-out is scheduled 2500 ms
 * later, and the window is removed 500 ms after that. All delayed steps run on one Handler, and
 * showTip and dismiss clear its queue, so a new tip restarts the whole cycle.
 */
package app.floatball;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

public class FloatTipView {

    private WindowManager.LayoutParams tipLayoutParams;
    private WindowManager windowManager;
    private TextView tipText;
    private ImageView tipIcon;
    private View tipView;
    public Activity activity;
    /**
     * True while tipView is attached to the window manager; guards every add and remove.
     */
    private boolean shown;
    private Handler tipHandler;


    private TranslateAnimation showAnimation,
            hideAnimation;

    private View animatedLayer;
    int offsetDp = 90;
    /**
     * -1 means the animated layer's height has not been read yet.
     */
    int tipHeight = -1;

    public FloatTipView(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initViews();
    }

    public void initViews() {
        tipView = LayoutInflater.from(activity).inflate(ResourceIds.getLayoutResIdFromActivity(activity,
                "trl_bottom_floatview_layout"), null, false);
        animatedLayer = tipView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "liear_tophint_an_trl"));
        tipIcon = (ImageView) tipView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "image_tophint_usertype_trl"));
        tipIcon.setImageResource(ResourceIds.getDrawableResId(activity,
                "ic_float_no_transparent_trl_" + GameSdkImpl.getInstance().getInitBean().getTplType()));
        tipIcon.getDrawable().setAlpha(255);
        tipText = (TextView) tipView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "tv_tophint_name_trl"));
        tipLayoutParams = new WindowManager.LayoutParams();
        tipLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        tipLayoutParams.format = PixelFormat.RGBA_8888;
        tipLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        tipLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        tipLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        tipLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Raises the window above the bottom edge by a fifth of the screen height, e.g. 1920 px
        // tall gives y = 384.
        tipLayoutParams.y = (int) (displayMetrics.heightPixels * 0.2);
    }

    public void showTip(String message) {
        // Created lazily on the calling thread's looper, so showTip must be called from a thread
        // that has one.
        if (tipHandler == null) tipHandler = new Handler();
        // Cancels pending show, hide and removal steps from an earlier tip so calls do not
        // overlap.
        tipHandler.removeCallbacksAndMessages(null);
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipText.setText(message);
                if (shown == false) {
                    // Adding an already attached view would fail, so it is added only on the first
                    // show.
                    windowManager.addView(tipView, tipLayoutParams);
                    shown = true;
                }
                playShowAnimation();
            }
        }, 500);

    }

    private void playShowAnimation() {
        if (tipHeight == -1) {
            tipHeight = animatedLayer.getLayoutParams().height;
        }
        if (showAnimation == null) {
            // Moves the layer from its place down by twice its declared height, e.g. 60 px becomes
            // 120 px; fill-after keeps it there.
            showAnimation = new TranslateAnimation(0, 0, 0, tipHeight * 2.0F);
            showAnimation.setFillAfter(true);
        }
        showAnimation.setDuration(400);
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playHideAnimation();
            }
        }, 400 + 2100);
        animatedLayer.startAnimation(showAnimation);
    }

    public void dismiss() {
        if (tipHandler != null) tipHandler.removeCallbacksAndMessages(null);
        if (shown == true) {
            windowManager.removeViewImmediate(tipView);
            // Cleared so the next show builds them again.
            showAnimation = null;
            hideAnimation = null;
            shown = false;
        }

    }

    /**
     * Changes the text in place without restarting the timers.
     */
    public void setText(String text) {
        if (tipText != null) tipText.setText(text);
    }

    private void playHideAnimation() {
        if (tipHeight == -1) {
            tipHeight = animatedLayer.getLayoutParams().height;
        }
        if (hideAnimation == null) {
            // Starts where the show animation ended and moves up past the start, e.g. from 120 px
            // to -60 px for a 60 px layer.
            hideAnimation = new TranslateAnimation(0, 0, tipHeight * 2.0F, -tipHeight);
            hideAnimation.setFillAfter(true);
        }
        hideAnimation.setDuration(400);
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes the window only if it is still attached.
                if (shown == true) {
                    windowManager.removeViewImmediate(tipView);
                    shown = false;
                }
            }
        }, 400 + 100);
        animatedLayer.startAnimation(hideAnimation);
    }
}
