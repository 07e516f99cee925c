package app.floatball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import account.ui.WelfareLayout;
import app.ui2.BadgeView;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;
import dialogs.MainMenuDialog;

import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc : 悬浮球
 */
public class FloatBallManager {
    /**
     * Shared instance, created on first call. init must run before the other methods, since they
     * use the fields it sets.
     */
    public static FloatBallManager instance;

    private Activity activity;
    private WindowManager windowManager;
    private FrameLayout container;
    private WindowManager.LayoutParams layoutParams;
    private boolean added = false;

    private ObjectAnimator moveAnimator;
    /**
     * ANIMATING means the ball is tucked half past an edge, DRAGGING means a finger move is in
     * progress, and IDLE means fully shown.
     */
    private int state = STATE_IDLE;
    public static final int STATE_ANIMATING = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_IDLE = 3;

    // 按下时的触摸坐标和悬浮球起始坐标
    private float touchDownX, touchDownY;
    private float viewStartX, viewStartY;
    private int screenWidth, screenHeight;

    // 为 true 时停靠在右侧
    public static boolean dockedRight = true;
    private Timer hideTimer;
    private TimerTask hideTask;
    private Callback callback;


    private boolean initialized = false;

    private int unreadCount = 0;
    private TextView badgeView;

    public boolean isAdded() {
        return added;
    }

    /**
     * The window is added only once. Timers are cancelled first because scheduleAutoHide always
     * creates a new Timer, so this keeps a single 5 s countdown.
     */
    public void attachAndShow() {
        if (!added) {
            windowManager.addView(container, layoutParams);
            added = true;
        }
        cancelTimers();
        scheduleAutoHide();
    }

    public static FloatBallManager getInstance() {
        if (instance == null) {
            instance = new FloatBallManager();
        }
        return instance;
    }

    /**
     * Runs on the main looper so Timer and animation callbacks can touch views. STATE_ANIMATING
     * tucks the ball, STATE_DRAGGING marks a drag, and STATE_IDLE returns it to idle.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_ANIMATING:
                    state = STATE_ANIMATING;
                    animateToEdge();
                    break;

                case STATE_DRAGGING:
                    state = STATE_DRAGGING;
                    break;

                case STATE_IDLE:
                    state = STATE_IDLE;
                    restoreBall();
                    break;
            }
        }
    };

    public void scheduleAutoHide() {
        // A tipFixed value of 1 keeps the ball fully shown, and no timer is started.
        if (GameSdkImpl.getInstance().getInitBean().getTipFixed() == 1) {
            return;
        }
        hideTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view work is handed to the main
                // handler.
                handler.sendEmptyMessage(STATE_ANIMATING);
            }
        };
        hideTimer.schedule(hideTask, 5000);
    }

    public void updateBadge() {
        // Does nothing, not even counting, while WelfareLayout.attached is set.
        if (WelfareLayout.attached) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unreadCount++;
                // Counts above 99 show as "99+", so 100 unread gives "99+".
                String txt = unreadCount > 99 ? "99+" : "" + unreadCount;
                badgeView.setText(txt);
                badgeView.setVisibility(View.VISIBLE);
                // A tucked ball is brought back so the badge can be seen, and the 5 s hide
                // countdown restarts.
                if (state == STATE_ANIMATING) {
                    handler.sendEmptyMessage(STATE_IDLE);
                    cancelTimers();
                    scheduleAutoHide();
                }
            }
        });
    }

    public void detach() {
        // Keeps added in step with the window, so a later attachAndShow adds it again.
        if (added) {
            windowManager.removeView(container);
            added = false;
        }
    }

    private void animateToEdge() {
        float targetX;
        if (dockedRight) {
            // Docked right, a positive shift pushes half the ball off-screen. A measured width of
            // 101 px gives 50 by integer division.
            targetX = container.getMeasuredWidth() / 2;
        } else {
            targetX = -(container.getMeasuredWidth() / 2);
        }
        state = STATE_ANIMATING;
        float startX = container.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", startX, targetX);
        animator.setDuration(200);
        animator.start();
        Logger.logInfo("悬浮球靠边");
        container.animate().alpha(1).start();
    }

    public void cancelTimers() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }

    private void updateLayout() {
        // updateViewLayout is only valid for a view currently added to the window manager.
        if (added) {
            windowManager.updateViewLayout(container, layoutParams);
        }
    }

    public FloatBallManager init(Activity activity) {

        // Stored before the initialized check. Later calls only swap the activity used for
        // runOnUiThread; the views, window manager and screen size stay from the first call.
        this.activity = activity;

        if (initialized) return this;

        screenWidth = Util.getScreenWidth(activity);
        screenHeight = Util.getScreenHeight(activity);

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // 创建 LayoutParams
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so the game keeps key input. Not touch-modal, so touches outside the ball
        // reach the window behind.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_FULLSCREEN;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With START and TOP, x and y are offsets from the top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Starts at the right edge, matching the initial dockedRight of true. y sits at a quarter
        // of the height, e.g. 480 on a 1920 px screen.
        layoutParams.x = screenWidth;
        layoutParams.y = screenHeight / 4;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                //android9 的适配
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        container = new FrameLayout(activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView ball = new ImageView(activity);
        FrameLayout.LayoutParams params2;
        // This game code gets a 65 dp ball; every other code gets 50 dp.
        if ("zmjhlzhjgy".equals(GameSdkImpl.getInstance().getConfig().getGameCode())) {
            params2 = new FrameLayout.LayoutParams(Util.dp2px(activity, 65), Util.dp2px(activity, 65));
        } else {
            params2 = new FrameLayout.LayoutParams(Util.dp2px(activity, 50), Util.dp2px(activity, 50));
        }
        ball.setLayoutParams(params2);
        ball.setImageResource(ResourceIds.getDrawableResId(activity, "ic_float_manager_icon"));
        container.addView(ball);

        badgeView = new BadgeView(activity);
        badgeView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        badgeView.setTypeface(null, Typeface.BOLD);
        badgeView.setVisibility(View.GONE);
        container.addView(badgeView);

        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so they are unaffected by the window
                        // moving under the finger.
                        touchDownX = event.getRawX();
                        touchDownY = event.getRawY();
                        viewStartX = layoutParams.x;
                        viewStartY = layoutParams.y;
                        cancelTimers();
                        if (state == STATE_ANIMATING) {
                            handler.sendEmptyMessage(STATE_IDLE);
                        }
                        // Returning true on DOWN is required to receive the MOVE and UP events.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (state == STATE_ANIMATING) {
                            handler.sendEmptyMessage(STATE_IDLE);
                        }
                        float moveConfig = event.getRawX() - touchDownX;
                        float moveYConfig = event.getRawY() - touchDownY;
                        // The new position is the start plus the finger delta, e.g. a start x of
                        // 900 and a 120 px move left gives 780.
                        layoutParams.x = (int) (viewStartX + moveConfig);
                        layoutParams.y = (int) (viewStartY + moveYConfig);
                        handler.sendEmptyMessage(STATE_DRAGGING);
                        updateLayout();
                        cancelTimers();
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Releasing on the left half docks at x 0 (dockedRight false); anywhere
                        // else docks at screenWidth.
                        float halfWidth = screenWidth / 2;
                        if (event.getRawX() <= halfWidth) {
                            dockedRight = false;
                        } else {
                            dockedRight = true;
                        }

                        dockToSide();

                        // Movement under 10 px on both axes counts as a tap. The ball still snaps
                        // to its edge first.
                        if (Math.abs(event.getRawX() - touchDownX) < 10 &&
                                Math.abs(event.getRawY() - touchDownY) < 10) {

                            if (callback != null) {
                                callback.onClick();
                            }

                        }

                        return true;

                }
                return false;
            }
        });


        setCallback(new Callback() {
            @Override
            public void onClick() {
                openChat();
                postTriggerType(1);
            }
        });

        initialized = true;

        return this;
    }


    private void dockToSide() {
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The badge sits on the side facing the screen centre: START when docked right, END when
        // docked left.
        params1.gravity = dockedRight ? Gravity.START : Gravity.END;
        badgeView.setLayoutParams(params1);

        int dockX = dockedRight ? screenWidth : 0;
        // Animates the window x over 300 ms. When it ends, the ball is marked idle and the 5 s
        // hide countdown starts.
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.x, dockX);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessage(STATE_IDLE);
                scheduleAutoHide();
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.x = ((Float) animation.getAnimatedValue()).intValue();
                updateLayout();
            }
        });
        animator.start();
    }


    private void postTriggerType(int type) {
        try {
            // Entry 0 of the data map is resolved against the base URL. A relative path "notice"
            // under a base ending in /api/ becomes .../api/notice?trigger_type=1. Any exception,
            // including a missing entry or a malformed URL, means nothing is shown.
            String dataUrl = GameSdkImpl.getInstance().getDataMap()
                    .get(0).concat("?trigger_type=" + type);
            URL baseUrl = new URL(GameSdkImpl.getInstance().getConfig().getBaseUrl());
            String url = new URL(
                    baseUrl, dataUrl)
                    .toString();
            GameSdkImpl.getInstance().showNotice(1, url);
        } catch (Exception e) {
        }
    }

    public interface Callback {
        void onClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void openChat() {
        try {
            // Without a chat URL, the tap opens nothing.
            if (TextUtils.isEmpty(GameSdkImpl.getInstance().getInitBean().getChatUrl())) {
                return;
            }
            // Uses the SDK's current activity rather than the one passed to init, and opens on tab
            // 1.
            MainMenuDialog mainMenuDialog = new MainMenuDialog(GameSdkImpl.getInstance().getActivity());
            mainMenuDialog.show();
            mainMenuDialog.selectTab(1);
        } catch (Exception e) {
        }
    }

    public void hideBadge() {
        try {
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resetting to 0 makes the next updateBadge show 1.
                    unreadCount = 0;
                    badgeView.setText("");
                    badgeView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }


    private void restoreBall() {
        if (container == null) return;
        float startX = container.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", startX, 0);
        // Zero duration snaps the ball back at once instead of sliding.
        animator.setDuration(0);
        animator.start();
        Logger.logInfo("悬浮球出来");
        container.animate().alpha(1).start();
    }

}
