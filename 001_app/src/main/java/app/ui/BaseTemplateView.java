package app.ui;

import a.a.a.io.reactivex.disposables.CompositeDisposable;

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

import lifecycle.ActivityListener;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

/**
 * 基础页面视图：按布局名加载内容，并提供按资源名查找控件的辅助方法
 *
 */
public abstract class BaseTemplateView extends FrameLayout implements ActivityListener {
    public Context context;
    public Activity activity;
    public LayoutInflater inflater;

    public boolean attached, loaded;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LoginBean loginBean;
    public User user;
    public View contentView;
    public ViewGroup rootView, pageLayout;
    public BaseViewListener baseViewListener = null;

    /**
     * The context must be an Activity. The login bean and user are read once here and not
     * refreshed later.
     */
    public BaseTemplateView(Context context) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.inflater = LayoutInflater.from(context);
        this.loginBean = GameSdkImpl.getInstance().getLoginBean();
        this.user = GameSdkImpl.getInstance().getUser();

        final String layoutName = getLayoutName(this.context);
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // contentView is this.
        this.contentView = inflater.inflate(ResourceIds.getLayoutResId(context, layoutName), this);

        // Either view is null if the layout lacks that id name.
        rootView = findView("trl_rootview");
        pageLayout = findView("trl_page_layout");
    }

    /**
     * 可见区域底部低于窗口高度的 2/3 时视为软键盘已弹出
     */
    public final boolean isKeyboardShown() {
        // Example: a window height of 1800 gives a threshold of 1200, so a visible bottom at 1000
        // counts as shown. Multiplying before dividing keeps integer precision.
        int height = activity.getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return height * 2 / 3 > r.bottom;
    }

    public BaseViewListener getBaseViewListener() {
        return baseViewListener;
    }

    public void setBaseViewListener(BaseViewListener baseViewListener) {
        this.baseViewListener = baseViewListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * initView runs only on the first attach. Every later attach calls onReattached, because
     * loaded is never reset.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (loaded) {
            onReattached();
        } else {
            loaded = true;
            initView(context);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // clear() disposes current subscriptions but keeps the container usable for the next
        // attach.
        disposables.clear();
    }

    public void initData() {

    }

    public abstract void initView(Context context);

    public void onReattached() {

    }

    public abstract String getLayoutName(Context context);

    /**
     * Looks up the view by resource name and returns null when the name or the view isn't found.
     */
    public final <T extends View> T findView(String id) {
        return findViewById(ResourceIds.getIdResId(context, id));
    }

    public View setViewVisibility(String id, int visibility) {
        View v = findView(id);
        if (v != null)
            v.setVisibility(visibility);
        return v;
    }

    public <T extends View> T setViewClickListener(String id, OnClickListener onClickListener) {
        View v = findView(id);
        if (v != null)
            v.setOnClickListener(onClickListener);
        return (T) v;
    }

    public TextView setViewText(String id, Spanned text) {
        TextView tv = findView(id);
        if (tv != null)
            tv.setText(text);
        return tv;
    }

    public TextView setViewText(String id, String text) {
        TextView tv = findView(id);
        if (tv != null)
            tv.setText(text);
        return tv;
    }

    public TextView setTitle(String title) {
        TextView tv = findView("tv_title_trl");
        if (tv != null)
            tv.setText(title);
        return tv;
    }

    /**
     * Only direct children change; their descendants keep their own enabled state.
     */
    public void setChildrenEnabled(boolean enabled) {
        ViewGroup viewGroup = (ViewGroup) this.contentView;
        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; ++i) {
            final View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
        }
    }

    public interface BaseViewListener {
        void close();
    }
}
