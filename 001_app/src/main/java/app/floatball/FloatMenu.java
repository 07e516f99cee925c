/*
 * Manages one floating ball drawn over an activity through WindowManager, plus a quick-menu popup
 * opened beside it. getInstance builds one shared instance: the constructor fills the window
 * params (x from the saved side and the screen orientation, y from saved prefs), creates the ball,
 * inflates a left and a right popup layout and wires their items. show attaches the ball once and
 * afterwards only toggles its visibility. A tap opens the main menu dialog; a long press opens the
 * popup on the side given by the static FloatingBallView.right flag. updateHints pushes hint flags
 * into both popup layouts and the ball, and destroy detaches the ball and clears the shared
 * instance.
 */
package app.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.config2.ApiConfig;
import app.container.ContainerActivity;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;
import dialogs.MainMenuDialog;

public class FloatMenu{

    private Activity activity;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    private View rightView;
    private PopupWindow popupWindow;
    /**
     * Read, detached and cleared by DismissListener through the static accessors below; destroy
     * only drops the reference and does not remove it from the window manager.
     */
    private FloatBallView menuPanel;
    private WindowManager.LayoutParams leftWindowParams;
    private View leftView;
    private FloatingPrefs positionHelper;
    FloatingBallView floatView;
    /**
     * visible gates the visibility change in hide, while added records whether floatView is
     * attached, so show adds it only once and destroy removes it only if it is attached.
     */
    private boolean visible;
    private boolean added;
    private int orientationMode; // 当前方向模式
    private int margin = 20;

    // 悬浮球提示状态

    private boolean giftVisible = false;
    private boolean complaintVisible = false;
    private boolean newsVisible = false;
    private View leftGiftHint;
    private View rightGiftHint;
    private View leftComplaintHint;
    private View rightComplaintHint;
    private View leftNewsHint;
    private View rightNewsHint;
    private int accountIconRes;
    private int ledgerIconRes;
    private ImageView leftAccountIcon;
    private ImageView rightAccountIcon;
    private TextView leftAccountText;
    private TextView rightAccountText;
    private int rightAnimRes;
    /**
     * Boxed Boolean that stays null until updateHints is first called.
     */
    Boolean anyHint;
    protected int animRes;
    /**
     * 创建浮动菜单
     */
    private FloatMenu(Activity activity) {
        this.activity = activity;
        positionHelper = new FloatingPrefs(activity);
        windowParams = new WindowManager.LayoutParams();
        leftWindowParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initWindowParams();
        initViews();
    }

    /**
     * Lives until destroy resets it; until then every getInstance call returns this object and
     * ignores its activity argument.
     */
    private static FloatMenu instance;

    /**
     * The activity is used only when no instance exists yet, so a later caller with another
     * activity still gets the menu built on the first one.
     */
    public static FloatMenu getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatMenu(activity);
        }
        return instance;
    }

    /**
     * These static accessors let DismissListener reach the menu's private ball, panel and window
     * manager from the same package.
     */
    public static FloatingBallView getFloatView(FloatMenu menu) {
        return menu.floatView;
    }

    public static FloatBallView getMenuPanel(FloatMenu menu) {
        return menu.menuPanel;
    }

    public static WindowManager getWindowManager(FloatMenu menu) {
        return menu.windowManager;
    }

    public static FloatBallView setMenuPanel(FloatMenu menu, FloatBallView panel) {
        menu.menuPanel = panel;
        return panel;
    }

    private Handler handler = new Handler();

    /**
     * 初始化悬浮球窗口参数
     */
    private void initWindowParams() {
        try {
            // 初始化悬浮球窗口参数
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            windowParams.format = PixelFormat.RGBA_8888;
            // NOT_FOCUSABLE leaves key input with the activity, and NOT_TOUCH_MODAL sends touches
            // outside the ball to the windows behind it.
            windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // With LEFT|TOP gravity, x and y are offsets from the top-left corner of the screen.
            windowParams.gravity = Gravity.LEFT | Gravity.TOP;

            // 根据贴边标志设置初始位置
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int initialX = 0;
            // Example: a 1080x2340 display gives initialX 2340 in landscape and 1080 in portrait,
            // which is the right edge in each orientation; any other orientation value leaves it
            // at 0.
            if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                initialX=Math.max(screenWidth,screenHeight);
            }else if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                initialX=Math.min(screenWidth,screenHeight);
            }
            // The empty branch keeps the right-edge x; a ball saved on the left snaps to x 0.
            if (positionHelper.isRight()) {
            } else {
                initialX = 0;
            }
            windowParams.x = initialX;
            windowParams.y = (int) positionHelper.getFloatY();
            // Writes the snapped x back so the saved position matches where the ball is placed.
            positionHelper.setFloatX(initialX);
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 初始化左侧PopupWindow参数
            leftWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            leftWindowParams.format = PixelFormat.RGBA_8888;

            // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets the ball be
            // drawn into a cutout area.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // 支持刘海屏
                windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示组件
     */
    public void show() {
        if (!added) {
            // Adding the same view to the window manager a second time throws, which is why later
            // calls only make it visible again.
            windowManager.addView(floatView, windowParams);
            added = true;
        } else {
            // 只改变可见性，不重新添加View
            floatView.setVisibility(View.VISIBLE);
        }
        visible = true;
        // Cancelling before scheduling restarts the auto-hide countdown from this moment.
        floatView.cancelHide();
        floatView.scheduleHide();
    }


    private NoDuplicateClickListener noDupClickListener = new NoDuplicateClickListener() {
        @Override
        public synchronized void onSafeClick(View v) {
            // The dialog opens on the SDK's current activity rather than the stored one, and tab 0
            // is selected after show.
            MainMenuDialog de = new MainMenuDialog(GameSdkImpl.getInstance().getActivity());
            de.show();
            de.selectTab(0);
            floatView.scheduleHide();
        }
    };

    /**
     * 初始化视图
     */
    private void initViews() {
        // 初始化悬浮球
        floatView = new FloatingBallView(activity);
        floatView.setNoDuplicateClickListener(noDupClickListener);
        // A long press opens the quick menu popup beside the ball.
        floatView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup();
                return true;
            }
        });
        // The ball gets the same params object that show later passes to addView, along with the
        // shared position prefs.
        floatView.attach(windowManager, windowParams, positionHelper);
        // 加载菜单布局
        rightView = View.inflate(activity, ResourceIds.getLayoutResIdFromActivity(activity, "trl_float_popup_window_right"), null);
        leftView = View.inflate(activity, ResourceIds.getLayoutResIdFromActivity(activity, "trl_float_popup_window_left"), null);
        accountIconRes = ResourceIds.getDrawableResId(activity, "ic_zhuanghu_trl");
        ledgerIconRes = ResourceIds.getDrawableResId(activity, "ic_zhanghuaq_trl");
        rightAnimRes=ResourceIds.getStyleResId(activity,"trl_popupWindowRightAnimation");
        animRes=ResourceIds.getStyleResId(activity,"trl_popupWindowAnimation");
        bindViews();
    }

    /**
     * Shows the popup layout of the ball's side under the ball. The ball stays shown while the
     * popup is open; DismissListener restarts its auto-hide when the popup closes.
     */
    public void showPopup() {
        // Dismissing an older popup runs its DismissListener, which schedules a hide; the
        // cancelHide below cancels it again, so that call must stay after this one.
        dismissPopup();
        boolean right = FloatingBallView.right;
        popupWindow = new PopupWindow(right ? rightView : leftView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(right ? rightAnimRes : animRes);
        popupWindow.setOnDismissListener(new DismissListener(new PopupFactory(this)));
        // Keeps the ball shown while the popup is open; the new DismissListener schedules the hide
        // again when the popup closes.
        floatView.cancelHide();
        popupWindow.showAsDropDown(floatView, 0, 0, right ? Gravity.END : Gravity.START);
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field makes repeated calls do nothing.
            popupWindow = null;
        }
    }

    /**
     * Both layouts must contain all four item ids, or setOnClickListener is called on null; each
     * pair of items shares one listener, so behaviour does not depend on the side.
     */
    private void bindViews() {
        // 绑定PopupWindow菜单项
        LinearLayout newsLayoutLeft = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_news"));
        LinearLayout zhanghuaqLayout = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_zhanghuaq"));
        LinearLayout chongzhiLayout = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_chongzhi"));
        LinearLayout tousuLayoutLeft = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_tousu"));

        LinearLayout newsLayoutRight = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_news"));
        LinearLayout zhanghuaqLayoutRight = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_zhanghuaq"));
        LinearLayout chongzhiLayoutRight = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_chongzhi"));
        LinearLayout tousuLayoutRight = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "ll_tousu"));

        newsLayoutLeft.setOnClickListener(announcementClick);
        newsLayoutRight.setOnClickListener(announcementClick);
        // The zhanghuaq item only closes the popup.
        zhanghuaqLayout.setOnClickListener(closeClick);
        zhanghuaqLayoutRight.setOnClickListener(closeClick);
        chongzhiLayout.setOnClickListener(welfareClick);
        chongzhiLayoutRight.setOnClickListener(welfareClick);
        tousuLayoutLeft.setOnClickListener(feedbackClick);
        tousuLayoutRight.setOnClickListener(feedbackClick);

        leftAccountText = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "tv_zhanghu_trl"));
        rightAccountText = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "tv_zhanghu_trl"));
        leftAccountIcon = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "iv_zhanghu_trl"));
        rightAccountIcon = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "iv_zhanghu_trl"));

        // 初始化提示元素
        leftGiftHint = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "view_gift_hint"));
        rightGiftHint = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "view_gift_hint"));
        leftComplaintHint = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "view_tousu_hint"));
        rightComplaintHint = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "view_tousu_hint"));
        leftNewsHint = leftView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "view_news_hint"));
        rightNewsHint = rightView.findViewById(ResourceIds.getIdResIdFromActivity(activity, "view_news_hint"));
    }

    /**
     * 销毁悬浮球
     */
    public void destroy() {
        // Runs only while both references are set, so a second call does nothing; after it,
        // getInstance builds a new menu with the activity it is given.
        if (windowManager != null && floatView != null) {
            dismissPopup();
            if (added) {
                // removeViewImmediate detaches the ball at once instead of on a later layout pass.
                windowManager.removeViewImmediate(floatView);
            }
            floatView = null;
            visible = false;
            added = false;
            instance = null;
            menuPanel = null;
        }
    }


    public void setScreenOrientation(int orientation) {
        this.orientationMode = orientation;
    }

    /**
     * 更新悬浮球提示元素显示状态
     * @param giftVisible 是否显示礼包提示
     * @param complaintVisible 是否显示投诉提示
     * @param newsVisible 是否显示新闻提示
     */
    public void updateHints(boolean giftVisible, boolean complaintVisible, boolean newsVisible) {
        this.giftVisible = giftVisible;
        this.complaintVisible = complaintVisible;
        this.newsVisible = newsVisible;
        // Example: (true, false, false) sets anyHint to true, shows both gift hints and sets the
        // complaint and news hints to GONE.
        anyHint = giftVisible || complaintVisible || newsVisible;

        if (leftGiftHint != null) {
            leftGiftHint.setVisibility(giftVisible ? View.VISIBLE : View.GONE);
        }
        if (rightGiftHint != null) {
            rightGiftHint.setVisibility(giftVisible ? View.VISIBLE : View.GONE);
        }
        if (leftComplaintHint != null) {
            leftComplaintHint.setVisibility(complaintVisible ? View.VISIBLE : View.GONE);
        }
        if (rightComplaintHint != null) {
            rightComplaintHint.setVisibility(complaintVisible ? View.VISIBLE : View.GONE);
        }
        if (leftNewsHint != null) {
            leftNewsHint.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
        }
        if (rightNewsHint != null) {
            rightNewsHint.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
        }
        if (floatView != null) {
            // The ball refreshes its own hint after the popup copies have changed.
            floatView.updateHints();
        }
    }


    private OnClickListener announcementClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle params = new Bundle();
            params.putString("Title", "公告中心");
            params.putString("Url", ApiConfig.getNewsListUrl());
            params.putBoolean("isActivityResultRefreshMsgState", true);
            // Opens the container with request code 1, a title and a URL; the boolean flag is
            // passed on to the container so it can refresh message state. The popup closes after
            // the launch.
            ContainerActivity.launch(GameSdkImpl.getInstance().getActivity(), 1, params);
            FloatMenu.this.dismissPopup();
        }
    };

    private OnClickListener feedbackClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle params = new Bundle();
            params.putString("Title", "投诉反馈");
            // Same flow as the announcement item, but with the complaint URL.
            params.putString("Url", ApiConfig.getComplaintUrl());
            params.putBoolean("isActivityResultRefreshMsgState", true);
            ContainerActivity.launch(GameSdkImpl.getInstance().getActivity(), 1, params);
            FloatMenu.this.dismissPopup();
        }
    };
    private OnClickListener welfareClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle params = new Bundle();
            params.putString("Title", "福利中心");
            // Same flow, using the chat URL from ApiConfig.
            params.putString("Url", ApiConfig.getChatUrl());
            params.putBoolean("isActivityResultRefreshMsgState", true);
            ContainerActivity.launch(GameSdkImpl.getInstance().getActivity(), 1, params);
            FloatMenu.this.dismissPopup();
        }
    };
    private OnClickListener closeClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            FloatMenu.this.dismissPopup();
        }
    };

    /**
     * 隐藏悬浮球
     */
    public void hide() {
        // 隐藏悬浮球
        if (visible) {
            // Uses GONE, so the ball also gives up its layout space; visible is not changed here,
            // so a later show takes the re-show path.
            floatView.setVisibility(View.GONE);
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            // Dismissing runs DismissListener, which schedules a hide; the cancelHide below
            // removes it, so these steps must stay in this order. floatView must still be set, so
            // this cannot be called after destroy.
            popupWindow.dismiss();
        }
        // 取消隐藏任务
        floatView.cancelHide();
    }
}
