/*
 * Static helpers that start property animations on a View. They offer translations on X, Y or both
 * with a decelerating curve, an endlessly repeating rotation tied to window attachment, and an
 * alpha fade with a selectable curve. cancelAnimation and the guard in fadeAlpha act on the legacy
 * Animation from getAnimation, not on the ObjectAnimators started here.
 */
package com.pelmevo.gamesdk.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ViewAnimator {
    public static final int ACCELERATE = 1;
    public static final int DECELERATE = 2;
    /**
     * from and to are translation offsets in pixels. For example, 0 to 200 over 300 ms slides the
     * view down 200 pixels, slowing near the end.
     */
    public static void translateY(View view, int from, int to, int dur) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animator);
        set.setDuration(dur);
        set.start();
    }

    /**
     * Does nothing for a null view or one with no legacy Animation attached.
     */
    public static void cancelAnimation(View view) {
        if (view == null) {
            return;
        }
        if (view.getAnimation() == null) {
            return;
        }
        view.getAnimation().cancel();
        view.clearAnimation();
    }

    /**
     * dur is the time of one pass from from to to, so 0 to 360 over 1000 ms gives one full turn
     * per second. The null interpolator makes the speed constant. The listener restarts the
     * animator on reattach and cancels it on detach.
     */
    public static void rotate(View view, float from, float to, int dur) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(dur);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
        animator.start();
    }

    public static void fadeAlpha(View view, float from, float to, int style, int dur) {
        if (view == null) {
            return;
        }
        // If a legacy animation is present, this call only cancels it and returns without starting
        // the fade.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", from, to);
        set.play(alpha);
        set.setDuration(dur);
        // Any other style value leaves the AnimatorSet's default interpolator in place.
        if (style == ACCELERATE) {
            BaseInterpolator interpolator = new AccelerateInterpolator();
            set.setInterpolator(interpolator);
        } else if (style == DECELERATE) {
            BaseInterpolator interpolator = new DecelerateInterpolator();
            set.setInterpolator(interpolator);
        }
        set.start();
    }

    public static void translateX(View view, int from, int to, int dur) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animator);
        set.setDuration(dur);
        set.start();
    }

    /**
     * Both axes run together in one set and share the duration and the decelerating curve.
     */
    public static void translateXY(View view, int fromX, int toX, int fromY, int toY, int dur) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(animator1, animator2);
        set.setDuration(dur);
        set.start();
    }


}
