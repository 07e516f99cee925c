/*
 * An image view that can be dragged inside its parent and slides to the nearer side when released.
 * Each move adds the finger's raw movement since the previous event to the view's position,
 * clamped so the view stays inside the parent. On release the view animates to the left edge or
 * the right edge, using the parent width captured after the first layout.
 */
package com.pelmevo.gamesdk.ui.floating;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.Util;

public class DraggableImageView extends ImageView {
    /**
     * Raw finger position from the previous event; each move's delta is measured from it.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Parent size read after the first layout; snapToEdge needs the width to pick a side.
     */
    private int parentWidth;
    private int parentHeight;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setCornerRadius(float radius) {
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        this.setBackground(shapeDrawable);
    }

    /**
     * Compares the view's x with half the parent width using integer division, so a 1000 px parent
     * splits at 500: x 500 goes to 0, and x 501 goes to 1000 minus the view width. The slide takes
     * 300 ms and eases out.
     */
    private void snapToEdge() {
        float currentX = this.getX();
        float targetX;
        if (currentX <= parentWidth / 2) {
            targetX = 0f;
        } else {
            targetX = parentWidth - this.getWidth();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", currentX, targetX);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private class RedRingDrawable extends Drawable {
        private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public RedRingDrawable() {
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(Util.dp2px(getContext(), 2));
            ringPaint.setColor(Color.RED);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, ringPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }

    private void wobble(View view) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("rotation", 0, -10),
                PropertyValuesHolder.ofFloat("rotation", -10, 10)
        );
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setStartDelay(500);
        rotationAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent's size is read at the first global layout after attach rather than here, and
        // the listener then removes itself so the values are captured only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    parentWidth = viewGroup.getWidth();
                    parentHeight = viewGroup.getHeight();
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        float x, y;
        switch (motionEvent.getAction()) {
            // Touch-down only falls through to store the raw position, which becomes the base for
            // the first move.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: last raw (300, 400), now (310, 395), view at (50, 60): the new position
                // is (60, 55) before clamping.
                float deltaX = rawX - lastRawX;
                float deltaY = rawY - lastRawY;
                x = getX() + deltaX;
                y = getY() + deltaY;
                // Keep the view inside its parent
                ViewGroup viewGroup = (ViewGroup) getParent();
                int maxX = viewGroup.getWidth();
                int maxY = viewGroup.getHeight();
                // Clamped to the range 0 through parent size minus view size on each axis; a view
                // larger than its parent is pinned at 0.
                x = Math.max(0, Math.min(x, maxX - getWidth()));
                y = Math.max(0, Math.min(y, maxY - getHeight()));
                Logger.logError(x + "---" + y);
                setX(x);
                setY(y);
                break;
            // Release returns before the stored raw position is updated; the next touch-down sets
            // it again.
            case MotionEvent.ACTION_UP:
                snapToEdge();
                return true;
            default:
                // Other actions, such as cancel, are consumed without moving the view.
                return true;
        }
        lastRawX = rawX;
        lastRawY = rawY;
        return true;
    }
}
