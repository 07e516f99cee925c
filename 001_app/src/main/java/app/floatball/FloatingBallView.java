/*
 * Shows a draggable floating ball in its own window and docks it half off the screen edge when it
 * sits idle. attach must run before any touch, because dragging and snapping write windowParams
 * through windowManager and save the position in prefs. A drag moves the window with the finger.
 * On release the ball snaps to the nearer side, its x, y and side are saved, and a 3-second timer
 * starts. When that timer fires, the handler docks the ball, and a later touch reveals it again. A
 * release within 100 px and 250 ms of touch-down goes to the click listener; any other release
 * that did not follow a drag triggers a long click.
 */
package app.floatball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

public class FloatingBallView extends RelativeLayout {
    /**
     * Drawable ids looked up by name at construction; the ball icon's name ends in the init bean's
     * template type.
     */
    private int ballIconRes;
    private int hintRes;

    private ImageView ballView;
    private ImageView spareImage;
    private View leftEdgeHint;
    private View rightEdgeHint;

    /**
     * Touch-down point inside the view. Subtracting it from the raw finger position keeps the
     * grabbed spot under the finger: grabbed at (20, 30) with the finger at raw (500, 800), the
     * window goes to (480, 770).
     */
    private float touchDownX, touchDownY;
    private float rawX, rawY;
    private float upX, upY;
    private long touchDownTime;

    /**
     * Assigned only in the handler and in dockToEdge, which the handler calls, so a posted message
     * takes effect when the main looper runs it, not when it is sent.
     */
    private int state = STATE_SHOWN;
    // Message codes, also used as the ball's current state
    private static final int STATE_DOCKED = 1;
    private static final int STATE_DRAGGING = 2;
    private static final int STATE_SHOWN = 3;
    /**
     * A release counts as a click only if it is inside both limits: less than 100 px from the
     * touch-down point on each axis, and less than 250 ms after it.
     */
    private static final int CLICK_SLOP_PX = 100;
    private static final int CLICK_TIME_MS = 250;
    /**
     * Length of the snap-to-edge slide; docking uses its own 200 ms.
     */
    private int animDuration = 250;
    private FloatingPrefs prefs;

    private Activity activity;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private NoDuplicateClickListener clickListener;
    private TimerTask dockTask, idleTask;
    private Timer dockTimer, idleTimer;
    /**
     * Static, so the side is shared by every instance. attach loads it from prefs, a finished drag
     * sets it, and snapToEdge saves it back.
     */
    public static boolean right;
    private int statusBarHeight;

    /**
     * Bound to the main looper because the dock timer fires on a Timer thread, and views may only
     * be changed on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_DOCKED:
                    state = STATE_DOCKED;
                    dockToEdge();
                    break;
                case STATE_DRAGGING:
                    state = STATE_DRAGGING;
                    break;
                case STATE_SHOWN:
                    state = STATE_SHOWN;
                    revealBall();
                    break;
            }
        }
    };
    private int screenHeightPx;
    private int screenWidthPx;
    /**
     * Screen width for the current orientation, chosen from the two stored dimensions by
     * updateScreenSize. It is the window x used for the right side, and half of it is the
     * left/right split point.
     */
    private int screenEdge;

    public FloatingBallView(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER);
        ballIconRes = ResourceIds.getDrawableResId(activity,"ic_float_no_transparent_trl_"+GameSdkImpl.getInstance().getInitBean().getTplType());
        hintRes = ResourceIds.getDrawableResId(activity,"trl_gift_hint");

        ballView = new ImageView(activity);
        leftEdgeHint = new View(activity);
        rightEdgeHint = new View(activity);

        leftEdgeHint.setVisibility(GONE);
        rightEdgeHint.setVisibility(GONE);

        ballView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(ballView);
        // addView has already given the ball default layout params, so this is not null and only
        // its size needs changing.
        ViewGroup.LayoutParams ballParams = ballView.getLayoutParams();
        ballParams.width = Util.dp2px(activity, 47);
        ballParams.height = Util.dp2px(activity, 47);
        ballView.setLayoutParams(ballParams);

        // Each hint is a 6 dp square with a 3 px top margin, hidden until updateHints shows the
        // one for the current side.
        int hintSize = Util.dp2px(activity, 6);
        RelativeLayout.LayoutParams leftHintParams = new RelativeLayout.LayoutParams(hintSize, hintSize);
        leftHintParams.addRule(RelativeLayout.ALIGN_RIGHT, ballView.getId());
        leftHintParams.topMargin = 3;
        addView(leftEdgeHint, leftHintParams);

        RelativeLayout.LayoutParams rightHintParams = new RelativeLayout.LayoutParams(hintSize, hintSize);
        rightHintParams.addRule(RelativeLayout.ALIGN_LEFT, ballView.getId());
        rightHintParams.topMargin = 3;
        addView(rightEdgeHint, rightHintParams);

        rightEdgeHint.setBackgroundResource(hintRes);
        leftEdgeHint.setBackgroundResource(hintRes);
        statusBarHeight = getStatusBarHeight(activity);

        ballView.setImageResource(ballIconRes);
        screenHeightPx = this.activity.getResources().getDisplayMetrics().heightPixels;
        screenWidthPx = this.activity.getResources().getDisplayMetrics().widthPixels;
        updateScreenSize();
    }

    /**
     * Places the window so the grab point stays under the finger, using the offset from
     * ACTION_DOWN and the raw position from the latest event.
     */
    private void updateWindowPosition() {
        windowParams.x = (int) (rawX - touchDownX);
        windowParams.y = (int) (rawY - touchDownY);
        windowManager.updateViewLayout(this, windowParams);
    }

    /**
     * Saves the target x, the drag's final y and the side before animating, so the stored spot
     * matches where the ball comes to rest. The window x is moved frame by frame through
     * moveWindowX; at the end the ball is marked shown and the dock timer restarts.
     */
    private void snapToEdge() {
        float targetX = right ? screenEdge : 0;
        updateHints();
        prefs.setFloatX(targetX);
        prefs.setFloatY(rawY - touchDownY);
        prefs.setRight(right);
        ValueAnimator xAnimator = ValueAnimator.ofFloat(windowParams.x, targetX);
        xAnimator.setDuration(animDuration);

        xAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessage(STATE_SHOWN);
                scheduleHide();
            }
        });

        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animatedX = (Float) animator.getAnimatedValue();
                moveWindowX((int) animatedX);
            }
        });

        xAnimator.start();
    }

    /**
     * Moves the ball, and the hint on that side, outward by half the ball's measured width using
     * integer division, then fades the ball to 0.2 alpha. At 141 px wide the shift is 70 px, to
     * the right for the right side and to the left for the left.
     */
    private void dockToEdge() {
        float targetX;
        View targetHint;

        // Half of the ball slides out of the screen and fades
        if (right) {
            targetX = ballView.getMeasuredWidth() / 2;
            targetHint = rightEdgeHint;
        } else {
            targetX = -(ballView.getMeasuredWidth() / 2);
            targetHint = leftEdgeHint;
        }

        targetHint.animate().translationX(targetX);
        state = STATE_DOCKED;

        float currentX = ballView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ballView, "translationX", currentX, targetX);
        animator.setDuration(200);
        animator.start();
        Logger.logInfo("悬浮球靠边");
        ballView.animate().alpha(0.2f).start();
    }

    public boolean getIsRight() {
        return right;
    }

    private void notifyClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    private void updateScreenSize() {
        // In landscape the larger dimension is the width and in portrait the smaller, so a 1080 x
        // 2340 screen gives 2340 or 1080 whichever orientation the dimensions were read in. Any
        // other orientation leaves screenEdge as it was.
        int configOrientation = activity.getResources().getConfiguration().orientation;
        int edge;

        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            edge = Math.max(screenHeightPx, screenWidthPx);
        } else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            edge = Math.min(screenHeightPx, screenWidthPx);
        } else {
            return;
        }
        screenEdge = edge;
    }

    // Reads the hidden status_bar_height dimension by reflection; -1 if unavailable
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field's value is a dimension resource id, not a size, so it still has to go
            // through getDimensionPixelSize.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Undoes dockToEdge: the side's hint and the ball return to zero translation, the ball at once
     * because its animator has zero duration, and the ball returns to full alpha. The screen width
     * is refreshed first.
     */
    private void revealBall() {
        if (ballView == null) {
            return;
        }
        updateScreenSize();

        float targetX = 0;
        if (right) {
            rightEdgeHint.animate().translationX(targetX);
        } else {
            leftEdgeHint.animate().translationX(targetX);
        }

        float currentX = ballView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ballView, "translationX", currentX, targetX);
        animator.setDuration(0);
        animator.start();
        Logger.logInfo("悬浮球出来");
        ballView.animate().alpha(1f).start();
    }

    /**
     * Does nothing when no dock is pending. It runs on every touch-down, so a ball being touched
     * does not dock under the finger.
     */
    public void cancelHide() {
        if (dockTimer != null) {
            // Both references are nulled, and a cancelled Timer cannot be reused, so scheduleHide
            // must create a new one.
            dockTimer.cancel();
            dockTimer = null;
        }
        if (dockTask != null) {
            dockTask.cancel();
            dockTask = null;
        }
    }

    public void scheduleHide() {
        // Each call starts a new Timer thread. An earlier timer is cancelled here first.
        cancelHide();
        dockTimer = new Timer();
        dockTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(STATE_DOCKED);
            }
        };
        // After 3 seconds the task posts STATE_DOCKED, and the handler then docks the ball on the
        // main thread.
        dockTimer.schedule(dockTask, 3000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are stored for every action, because the move branch positions the
        // window from them and the up branch picks the side from them. Returning true keeps the
        // rest of the gesture coming to this view.
        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownTime = System.currentTimeMillis();
                // Refreshing the width on each touch-down picks up any rotation since the last
                // gesture.
                updateScreenSize();
                cancelHide();

                if (state == STATE_DOCKED) {
                    // Touching a docked ball brings it back first.
                    handler.sendEmptyMessage(STATE_SHOWN);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // As on touch-down, a docked ball is revealed before it is moved.
                if (state == STATE_DOCKED) {
                    handler.sendEmptyMessage(STATE_SHOWN);
                }
                int distX = (int) Math.abs(event.getX() - touchDownX);
                int distY = (int) Math.abs(event.getY() - touchDownY);
                // Only a move of more than 5 px on either axis starts a drag, so small jitter
                // during a tap leaves the ball in place.
                if (distX > 5 || distY > 5) {
                    ballView.setImageResource(ballIconRes);
                    // The dragging state is set through the handler, so the up branch sees it only
                    // once the main looper has run this message.
                    handler.sendEmptyMessage(STATE_DRAGGING);
                    updateWindowPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Truncated to whole pixels before the click test.
                upX = (int) event.getX();
                upY = (int) event.getY();

                // After a drag, the release point decides the edge. The split uses integer
                // division: with screenEdge 1080 or 1081 it is at 540, so a release at raw x 540
                // goes left and 541 goes right.
                if (state == STATE_DRAGGING) {
                    float centerX = screenEdge / 2;
                    if (rawX <= centerX) {
                        right = false;
                    } else {
                        right = true;
                    }
                    snapToEdge();
                } else {
                    // A short tap that barely moved counts as a click
                    boolean isClick = Math.abs(upX - touchDownX) < CLICK_SLOP_PX &&
                            Math.abs(upY - touchDownY) < CLICK_SLOP_PX &&
                            (System.currentTimeMillis() - touchDownTime) < (long) CLICK_TIME_MS;
                    if (isClick) {
                        notifyClick();
                    } else {
                        // Held without moving: a long press.
                        performLongClick();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * The listener's own interval check then drops clicks that come too close together.
     */
    public void setNoDuplicateClickListener(NoDuplicateClickListener listener) {
        clickListener = listener;
    }

    /**
     * Shows only the hint on the side the ball rests on when FloatMenu's anyHint is true; null or
     * false hides both.
     */
    public void updateHints() {
        Boolean showHint = FloatMenu.getInstance(activity).anyHint;
        if (showHint != null && showHint) {
            if (!right) {
                rightEdgeHint.setVisibility(GONE);
                leftEdgeHint.setVisibility(VISIBLE);
            } else {
                rightEdgeHint.setVisibility(VISIBLE);
                leftEdgeHint.setVisibility(GONE);
            }
        } else {
            rightEdgeHint.setVisibility(GONE);
            leftEdgeHint.setVisibility(GONE);
        }
    }

    /**
     * Called for each frame of the snap animation; windowParams and windowManager must already
     * have been set by attach.
     */
    public void moveWindowX(int x) {
        windowParams.x = x;
        windowManager.updateViewLayout(this, windowParams);
    }

    /**
     * Must be called before the first touch or snap. It also loads the saved side into the shared
     * static flag.
     */
    public void attach(WindowManager wm, WindowManager.LayoutParams params, FloatingPrefs pref) {
        windowManager = wm;
        windowParams = params;
        prefs = pref;
        right = pref.isRight();
    }
}
