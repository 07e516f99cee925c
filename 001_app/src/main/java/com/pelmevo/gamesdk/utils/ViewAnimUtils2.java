/*
 * Static helpers that attach or run animations on Android views. They cover platform slide-in and
 * slide-out, a fixed pixel translation, and slides that start one view-height below or above.
 * animateHeight changes a view's height by rewriting its layout params on every frame. clearImage
 * removes the image, cancels any animation and hides the view without keeping its space.
 */
package com.pelmevo.gamesdk.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ViewAnimUtils2 {

    /**
     * Passing true to makeInAnimation slides the view in from the left. The non-reversed variant
     * below passes false and enters from the right.
     */
    public static void setInAnimationReversed(Context context, View view) {
        view.setAnimation(AnimationUtils.makeInAnimation(context, true));
    }


    /**
     * Passing true makes the view slide out to the right. setOutAnimation passes false and leaves
     * to the left.
     */
    public static void setOutAnimationReversed(Context context, View view) {
        view.setAnimation(AnimationUtils.makeOutAnimation(context, true));
    }


    public static void setInAnimation(Context context, View view) {
        view.setAnimation(AnimationUtils.makeInAnimation(context, false));
    }

    public static void setOutAnimation(Context context, View view) {
        view.setAnimation(AnimationUtils.makeOutAnimation(context, false));
    }

    /**
     * Offsets are pixels relative to the view's laid-out position. startNow sets the start time so
     * the attached animation plays on the next draw.
     */
    public static void animateTranslation(View view, float fromX, float toX, float fromY, float toY, int durationMillis) {
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setDuration(durationMillis);
        translate.setRepeatMode(Animation.REVERSE);
        view.setAnimation(translate);
        translate.startNow();
    }

    /**
     * Height runs from current to target in pixels, eased in and out. Each frame writes the value
     * into the view's existing layout params, so the view must already have them, for example by
     * being inside a parent.
     */
    public static void animateHeight(final View view, int current, int target, long millis) {
        final ValueAnimator animator = ValueAnimator.ofInt(current, target);
        animator.setDuration(millis);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int newHeight = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = newHeight;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    public static TranslateAnimation createSlideUpAnimation(int durationMillis) {
        // Y starts one own height below (1.0 relative to self) and ends at the resting position.
        // The animation is returned unstarted for the caller to attach.
        TranslateAnimation slideUpAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
        slideUpAnimation.setDuration(durationMillis);
        return slideUpAnimation;
    }

    public static TranslateAnimation createSlideDownAnimation(int durationMillis) {
        // Starts one own height above (-1.0) and moves down into place.
        TranslateAnimation slideDownAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideDownAnimation.setDuration(durationMillis);
        return slideDownAnimation;
    }

    public static void clearImage(ImageView view){
        // Resource id 0 clears the drawable. GONE also removes the view's space from the layout.
        view.setImageResource(0);
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
