/*
 * Base FrameLayout for SDK screens. The constructor inflates a layout, named by the subclass's
 * getLayoutId and resolved through ResourceUtil, directly into this view. It also picks up the
 * SDK's current login data and user and looks up the trl_rootview and trl_page_layout containers
 * by name. The first attach to a window runs initView once, and later attaches call
 * onWindowReattached instead. The ActivityListener hooks are empty so that subclasses override
 * only what they need, and the helpers find views by resource name rather than by id.
 */
package com.pelmevo.gamesdk.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api.ActivityListener;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public abstract class BaseView extends FrameLayout implements ActivityListener {

    public Activity activity;
    public Context context;
    public View contentView;
    public boolean attached;
    public LoginBean loginBean;
    public User user;
    public BaseViewListener baseViewListener;
    public ViewGroup rootLayout;
    public ViewGroup pageLayout;

    private boolean initialized;
    public LayoutInflater inflater;

    public final t.t.t.nn.nn.yq.nn helper = new t.t.t.nn.nn.yq.nn();

    public BaseView(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        loginBean = SdkCore.getInstance().getLoginBean();
        user = SdkCore.getInstance().getUser();
        // Inflating with a parent attaches the layout to this view and returns that parent, so
        // contentView is this BaseView. getLayoutId runs during construction, before subclass
        // fields are initialised, so it must not depend on them.
        contentView = inflater.inflate(ResourceUtil.getLayoutId(context, getLayoutId(this.context)), this);
        // Either container is null if the layout has no view with that name.
        rootLayout = findViewByName("trl_rootview");
        pageLayout = findViewByName("trl_page_layout");
    }

    /**
     * 软键盘是否弹起
     *
     * @return 返回true表示软键盘弹起，否则是没弹出
     */
    private boolean isKeyboardShown() {
        int app = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // This uses integer arithmetic. With a decor height of 1800 the threshold is 1200, so a
        // visible frame ending at 1000 counts as the keyboard shown, while one ending at 1800 does
        // not.
        return app * 2 / 3 > rect.bottom;
    }

    public BaseViewListener getBaseViewListener() {

        return baseViewListener;
    }

    public abstract String getLayoutId(Context context);

    public abstract void initView(Context context);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The flag survives detach, so moving the view between windows never runs initView twice.
        if (initialized) {
            onWindowReattached();
        } else {
            initialized = true;
            initView(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        helper.yq();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }


    @Override
    public void onPause(Activity activity) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    @Override
    public void onRestart(Activity activity) {

    }


    @Override
    public void onResume(Activity activity) {

    }


    @Override
    public void onStart(Activity activity) {

    }


    @Override
    public void onStop(Activity activity) {

    }

    public void onInit() {
    }

    public void onWindowReattached() {
    }


    public void setBaseViewListener(BaseViewListener l) {

        this.baseViewListener = l;
    }

    /**
     * 设置visible属性
     */
    public View setViewVisibility(String id, int visibility) {
        //根据id获得Android资源ID
        View v = findViewByName(id);
        if (v != null) {
            //设置visible属性
            v.setVisibility(visibility);
        }
        return v;
    }

    /**
     * 设置到View的点击事件
     */
    public <T extends View> T setViewClickListener(String id, View.OnClickListener listener) {
        //根据id获得Android资源ID
        View currentView = findViewByName(id);
        if (currentView != null) {
            //设置到View的点击事件
            currentView.setOnClickListener(listener);
        }
        return (T) currentView;
    }

    /**
     * 设置一个标题组件
     */
    public TextView setTitle(String title) {
        //获取对应名称的组件
        TextView tvTitle = findViewByName("tv_title_trl");
        if (tvTitle != null) {
            //设置显示内容
            tvTitle.setText(title);
        }
        return tvTitle;
    }

    /**
     * 为TextView文本设置spanned文本
     */
    public TextView setSpannedText(String id, Spanned text) {
        TextView textview = null;
        if ((textview = findViewByName(id)) != null) {
            textview.setText(text);
        }
        return textview;
    }

    /**
     * 通过传递过来的字符串来尝试设置一个组件
     */
    public TextView setViewText(String id, String text) {
        TextView textview = null;
        //获取对应名称组件
        if ((textview = (TextView) findViewByName(id)) != null) {
            textview.setText(text);
        }
        return textview;
    }


    /**
     * 根据View 的名字来取得View 实例 并转换为指定类型
     *
     * @param viewName View 的资源名字
     * @return View 实例
     */
    public final <T extends View> T findViewByName(String viewName) {
        // The return type is inferred at the call site and not checked, so a wrong target type
        // fails with ClassCastException where the result is used.
        return findViewById(ResourceUtil.getViewId(context, viewName));
    }

    public interface BaseViewListener {
        void onEvent();
    }

    /**
     * 设置所有子view是否禁用
     */
    public void setChildrenEnabled(boolean isChildrenEnabled) {
        // Only the direct children of contentView, which is this view, change; setEnabled does not
        // reach deeper descendants.
        ViewGroup viewGroup = (ViewGroup) contentView;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            childView.setEnabled(isChildrenEnabled);
        }
    }
}
