/*
 * Shows a short message in a non-touchable window near the bottom of the screen; the window is
 * built once in the constructor and reused. show waits 500 ms, sets the text, adds the window if
 * it is not already added and starts the slide-down. 2.5 seconds later the message slides back up,
 * and the window is removed 500 ms after that. All timers share one Handler, and each show or
 * dismiss clears whatever is pending, so only the latest message runs its timeline.
 */
package com.pelmevo.gamesdk.ui.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class BottomHintWindow {
    private Activity activity;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View container;
    private TextView messageText;
    ImageView usertypeImage;
    private boolean showing;
    private int defaultOffset = 90;

    public BottomHintWindow(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        init();
    }

    /**
     * Slides the inner container from twice its height to minus its height over 400 ms. The window
     * is removed at 500 ms, after the slide has finished.
     */
    private void slideOutAndRemove() {
        if (hintHeight == -1) {
            hintHeight = container2.getLayoutParams().height;
        }
        if (slideUpAnimation == null) {
            slideUpAnimation = new TranslateAnimation(0, 0, hintHeight * 2, -hintHeight);
            slideUpAnimation.setFillAfter(true);
        }
        slideUpAnimation.setDuration(400);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showing) {
                    windowManager.removeViewImmediate(container);
                    showing = false;
                }
            }
        }, 500);
        container2.startAnimation(slideUpAnimation);
    }

    TranslateAnimation slideDownAnimation;
    TranslateAnimation slideUpAnimation;
    private Handler hideHandler;

    /**
     * Moves the container down from its place by twice its height over 400 ms, and replaces any
     * pending timer with the slide-out at 2.5 seconds. With a height of 60 px it ends 120 px
     * lower, which is where slideOutAndRemove starts.
     */
    private void scheduleAutoHide() {
        if (hintHeight == -1) {
            hintHeight = container2.getLayoutParams().height;
        }
        if (slideDownAnimation == null) {
            slideDownAnimation = new TranslateAnimation(0, 0, 0, hintHeight * 2);
            slideDownAnimation.setFillAfter(true);
        }
        slideDownAnimation.setDuration(400);

        if (hideHandler == null) {
            hideHandler = new Handler();
        }
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideOutAndRemove();
            }
        }, 2500);
        container2.startAnimation(slideDownAnimation);
    }

    /**
     * Cancels every pending step, then removes the window at once if it is shown. The animations
     * are dropped so the next run rebuilds them; hintHeight stays cached.
     */
    public void dismiss() {
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        if (showing) {
            windowManager.removeViewImmediate(container);
            slideDownAnimation = null;
            slideUpAnimation = null;
            showing = false;
        }
    }

    private View container2;

    public void setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    /**
     * -1 until the first animation reads the container's layout height.
     */
    int hintHeight = -1;

    public void init() {
        container = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "trl_bottom_floatview_layout"), null, false);
        container2 = container.findViewById(ResourceUtil.getViewId(activity, "liear_tophint_an_trl"));
        usertypeImage = (ImageView) container.findViewById(ResourceUtil.getViewId(activity, "image_tophint_usertype_trl"));
        usertypeImage.setImageResource(ResourceUtil.getDrawableId(activity, "ic_float_no_transparent_trl_" + SdkCore.getInstance().getInitBean().getTplType()));
        usertypeImage.getDrawable().setAlpha(255);
        messageText = (TextView) container.findViewById(ResourceUtil.getViewId(activity, "tv_tophint_name_trl"));

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The window sits above the bottom edge by a fifth of the screen height: 384 px on a 1920
        // px screen.
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        layoutParams.y = (int) (screenHeight * 0.2);
    }

    public void show(String message) {
        if (hideHandler == null) {
            // Created lazily on the calling thread's looper; every timer in this class runs there.
            hideHandler = new Handler();
        }
        hideHandler.removeCallbacksAndMessages(null);
        // Because of the 500 ms delay, a burst of show calls displays only the last message.
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageText.setText(message);
                // The window is added only once. Each show replaces any pending slide and removal
                // timers.
                if (!showing) {
                    windowManager.addView(container, layoutParams);
                    showing = true;
                }
                scheduleAutoHide();
            }
        }, 500);
    }
}
