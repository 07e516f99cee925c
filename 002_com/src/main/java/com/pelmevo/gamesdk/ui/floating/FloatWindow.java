/*
 * Manages one floating ball window over the game activity and the left and right popup layouts
 * that open from it. A private constructor fills in the window layout parameters first, then
 * creates the ball, attaches it with those parameters and the stored position helper, and binds
 * the popup rows. show() adds the ball to the window manager on first use and only makes it
 * visible after that. Each show() restarts the ball's dock timer. updateHints toggles the red-dot
 * views on both popup layouts. remove() takes the ball out of the window and clears the single
 * instance, so the next getInstance builds a new window.
 */
package com.pelmevo.gamesdk.ui.floating;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.ui.activity.ContainerActivity;
import com.pelmevo.gamesdk.ui.account.AccountCenterDialog;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class FloatWindow {

    /**
     * The single shared window. It is created by getInstance and set back to null by remove.
     */
    static FloatWindow instance = null;
    /**
     * Package-visible so PopupDismissListener can restart its dock timer; it becomes null after
     * remove().
     */
    FloatingBall floatView;
    WindowManager windowManager;
    private FloatingPrefs displayHelper;


    /**
     * Only stored by setOffset.
     */
    private int anchorOffset;
    /**
     * True once the ball has been added to the window manager, so show() never adds it twice.
     */
    private boolean added = false;
    /**
     * Set by show() and cleared by remove(); hide() only changes the ball's visibility while it is
     * true.
     */
    private boolean visible = false;

    private Activity activity;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Second parameter set; initLayoutParams gives it only a window type and pixel format.
     */
    private WindowManager.LayoutParams layoutParams2;
    private View rightView;
    private View leftView;
    private PopupWindow popupWindow;

    private ImageView accountIconRight;
    private ImageView accountIconLeft;
    private TextView accountTextRight;
    private TextView accountTextLeft;
    private View giftHintRight;
    private View giftHintLeft;
    private View tousuHintRight;
    private View tousuHintLeft;
    private View newsHintRight;
    private View newsHintLeft;
    private int popupAnimRes, rightAnimRes;
    private int accountIconRes, giftIconRes;

    /**
     * True when any of the gift, complaint or news flags from the last updateHints call is set; it
     * stays null until that first call.
     */
    public Boolean hasHints;
    private int maxCount = 20;
    private boolean hasGift = false;
    private boolean hasTousu = false;
    private boolean hasNews = false;

    /**
     * Package-visible so PopupDismissListener can remove this view from the window manager and
     * clear it when the popup closes.
     */
    FloatingIcon floatingIcon;


    Handler handler = new Handler();

    /**
     * Debounced so repeated taps on the ball do not open several dialogs. It uses SdkCore's
     * current activity, not the one stored here.
     */
    private DebouncedClickListener floatClickListener = new DebouncedClickListener() {
        @Override
        public synchronized void onDebouncedClick(View v) {
            // 打开账户中心并重新计时贴边
            AccountCenterDialog dialog = new AccountCenterDialog(SdkCore.getInstance().getActivity());
            dialog.show();
            // The tab is chosen after show(); then the dock timer is restarted so the ball docks
            // again once the dialog is open.
            dialog.selectTab(0);
            floatView.scheduleDock();
        }
    };


    /**
     * The news, complaint and welfare listeners work the same way. Each opens ContainerActivity in
     * mode 1 with a title, a URL built by ApiUrls and the refresh flag, then closes the popup.
     */
    View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", "公告中心");
            bundle.putString("Url", ApiUrls.buildNoticeListUrl());
            bundle.putBoolean("isActivityResultRefreshMsgState", true);
            ContainerActivity.start(SdkCore.getInstance().getActivity(), 1, bundle);
            dismissPopup();
        }
    };

    View.OnClickListener tousuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", "投诉反馈");
            bundle.putString("Url", ApiUrls.buildComplaintUrl());
            bundle.putBoolean("isActivityResultRefreshMsgState", true);
            ContainerActivity.start(SdkCore.getInstance().getActivity(), 1, bundle);
            dismissPopup();
        }
    };

    View.OnClickListener welfareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", "福利中心");
            bundle.putString("Url", ApiUrls.buildGiftListUrl());
            bundle.putBoolean("isActivityResultRefreshMsgState", true);
            ContainerActivity.start(SdkCore.getInstance().getActivity(), 1, bundle);
            dismissPopup();
        }
    };

    /**
     * Used by the "ll_zhanghuaq" rows, which only close the popup.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissPopup();
        }
    };

    private FloatWindow(Activity activity) {
        this.activity = activity;
        // Layout params are filled before initViews because attach() gets the same layoutParams
        // object and uses its position.
        this.displayHelper = new FloatingPrefs(activity);
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams2 = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
        initViews();
    }

    private void initViews() {
        // 1.1 悬浮球点击事件及挂载
        this.floatView = new FloatingBall(activity);
        // The ball uses the debounced floatClickListener, so its taps go through the same
        // duplicate-click filter.
        floatView.setNoDuplicateClickListener(floatClickListener);
        floatView.attach(windowManager, layoutParams, displayHelper);
        // 1.2 悬浮球弹窗布局
        rightView = View.inflate(activity, ResourceUtil.getLayoutId(activity, "trl_float_popup_window_right"), null);
        leftView = View.inflate(activity, ResourceUtil.getLayoutId(activity, "trl_float_popup_window_left"), null);

        accountIconRes = ResourceUtil.getDrawableId(this.activity, "ic_zhuanghu_trl");
        giftIconRes = ResourceUtil.getDrawableId(this.activity, "ic_zhanghuaq_trl");

        // 1.3 弹窗动画
        rightAnimRes = ResourceUtil.getStyleId(activity, "trl_popupWindowRightAnimation");
        popupAnimRes = ResourceUtil.getStyleId(activity, "trl_popupWindowAnimation");
        bindViews();
    }

    /**
     * Gives the matching rows of the left and right layouts the same listeners, so both sides
     * behave alike. It also keeps the account views and the hint dots of both sides for
     * updateHints.
     */
    private void bindViews() {

        LinearLayout leftLl_news = (LinearLayout) leftView.findViewById(ResourceUtil.getWidgetId(activity, "ll_news"));
        LinearLayout leftLl_zhanghuaq = (LinearLayout) leftView.findViewById(ResourceUtil.getWidgetId(activity, "ll_zhanghuaq"));
        LinearLayout leftLl_chongzhi = (LinearLayout) leftView.findViewById(ResourceUtil.getWidgetId(activity, "ll_chongzhi"));
        LinearLayout leftLl_tousu = (LinearLayout) leftView.findViewById(ResourceUtil.getWidgetId(activity, "ll_tousu"));

        LinearLayout rightLl_news = (LinearLayout)rightView.findViewById(ResourceUtil.getWidgetId(activity, "ll_news"));
        LinearLayout rightLl_zhanghuaq = (LinearLayout)rightView.findViewById(ResourceUtil.getWidgetId(activity, "ll_zhanghuaq"));
        LinearLayout rightLl_chongzhi = (LinearLayout)rightView.findViewById(ResourceUtil.getWidgetId(activity, "ll_chongzhi"));
        LinearLayout rightLl_tousu = (LinearLayout)rightView.findViewById(ResourceUtil.getWidgetId(activity, "ll_tousu"));

        leftLl_news.setOnClickListener(newsClickListener);
        rightLl_news.setOnClickListener(newsClickListener);

        leftLl_zhanghuaq.setOnClickListener(dismissClickListener);
        rightLl_zhanghuaq.setOnClickListener(dismissClickListener);

        leftLl_chongzhi.setOnClickListener(welfareClickListener);
        rightLl_chongzhi.setOnClickListener(welfareClickListener);

        leftLl_tousu.setOnClickListener(tousuClickListener);
        rightLl_tousu.setOnClickListener(tousuClickListener);

        accountTextLeft = (TextView) leftView.findViewById(ResourceUtil.getWidgetId(activity, "tv_zhanghu_trl"));
        accountTextRight = (TextView) rightView.findViewById(ResourceUtil.getWidgetId(activity, "tv_zhanghu_trl"));

        accountIconLeft = (ImageView) leftView.findViewById(ResourceUtil.getWidgetId(activity, "iv_zhanghu_trl"));
        accountIconRight = (ImageView) rightView.findViewById(ResourceUtil.getWidgetId(activity, "iv_zhanghu_trl"));

        giftHintLeft = (View) leftView.findViewById(ResourceUtil.getWidgetId(activity, "view_gift_hint"));
        giftHintRight = (View) rightView.findViewById(ResourceUtil.getWidgetId(activity, "view_gift_hint"));
        tousuHintLeft = (View) leftView.findViewById(ResourceUtil.getWidgetId(activity, "view_tousu_hint"));
        tousuHintRight = (View) rightView.findViewById(ResourceUtil.getWidgetId(activity, "view_tousu_hint"));
        newsHintLeft = (View) leftView.findViewById(ResourceUtil.getWidgetId(activity, "view_news_hint"));
        newsHintRight = (View) rightView.findViewById(ResourceUtil.getWidgetId(activity, "view_news_hint"));
    }

    private void initLayoutParams() {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the game. Not touch modal, so touches outside the
        // ball reach the window below.
        layoutParams.flags = layoutParams.flags |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // 将重心位置调为左上
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        int endX = 0;
        // The display metrics may not match the orientation, so landscape takes the larger side
        // and portrait the smaller. On a 1080x2340 display in landscape, endX is 2340. Any other
        // orientation leaves endX at 0.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            endX = Math.max(widthPixels, heightPixels);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            endX = Math.min(widthPixels, heightPixels);
        }
        // 靠右时放在屏幕右边缘
        int offsetX = displayHelper.isRight() ? endX : 0;
        layoutParams.x = offsetX;
        layoutParams.y = (int) displayHelper.getFloatY();
        displayHelper.setFloatX(offsetX);

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams2.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams2.format = PixelFormat.RGBA_8888;

        // Only on API 28 and above, the ball may be drawn into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Not synchronized, and the argument is used only on the first call. Later calls return the
     * existing window even when they pass a different activity.
     */
    public static FloatWindow getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatWindow(activity);
        }
        return instance;
    }


    /**
     * Hides the ball and any popup that is showing, and stops the ball's timers, but leaves the
     * ball attached so show() can reveal it again.
     */
    public void hide() {
        if (visible) {
            floatView.setVisibility(View.GONE);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        floatView.cancelTimers();
    }

    /**
     * Sets popupWindow back to null after closing it, so later hide() and dismissPopup() calls
     * skip it.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void show() {
        // The first call adds the ball to the window manager; later calls only make it visible
        // again.
        if (!added) {
            windowManager.addView(floatView, layoutParams);
            added = true;
        } else {
            floatView.setVisibility(View.VISIBLE);
        }
        visible = true;
        // The timers are cancelled before a new dock is scheduled, so repeated show() calls leave
        // one pending dock.
        floatView.cancelTimers();
        floatView.scheduleDock();
    }

    public void setOffset(int offset) {
        this.anchorOffset = offset;
    }

    /**
     * Stores the three flags, shows or hides the matching dots on both popup layouts, then lets
     * the ball update its edge hints.
     */
    public void updateHints(boolean gift, boolean tousu, boolean news) {
        this.hasGift = gift;
        this.hasTousu = tousu;
        this.hasNews = news;
        hasHints = hasGift || hasTousu || hasNews;

        // Each view is null-checked before use, and so is floatView, which is null after remove().
        if (giftHintLeft != null) {
            giftHintLeft.setVisibility(gift ? View.VISIBLE : View.GONE);
        }
        if (giftHintRight != null) {
            giftHintRight.setVisibility(gift ? View.VISIBLE : View.GONE);
        }
        if (tousuHintLeft != null) {
            tousuHintLeft.setVisibility(tousu ? View.VISIBLE : View.GONE);
        }
        if (tousuHintRight != null) {
            tousuHintRight.setVisibility(tousu ? View.VISIBLE : View.GONE);
        }
        if (newsHintLeft != null) {
            newsHintLeft.setVisibility(news ? View.VISIBLE : View.GONE);
        }
        if (newsHintRight != null) {
            newsHintRight.setVisibility(news ? View.VISIBLE : View.GONE);
        }

        if (floatView != null) {
            floatView.updateEdgeHints();
        }
    }

    /**
     * The guard on floatView makes a second call do nothing. The view is removed immediately and
     * only if it was added, then every flag is reset.
     */
    public void remove() {
        if (windowManager != null && floatView != null) {
            dismissPopup();
            if (added) {
                windowManager.removeViewImmediate(floatView);
            }
            floatView = null;
            visible = false;
            added = false;
            // Clearing the instance makes the next getInstance build a new window with new views
            // and layout params.
            instance = null;
            floatingIcon = null;
        }
    }
}
