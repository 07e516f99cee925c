/*
 * Base class for the SDK's fragments. onCreateView caches the hosting ContainerActivity, its
 * context and a LoadingDialog, then inflates the layout named by getLayoutName, looked up by name
 * through ResourceUtil, and stores it in rootView. onActivityCreated then calls initView, so
 * subclasses can rely on rootView, activity and context being set at that point. setTitle wires up
 * the shared title bar found inside rootView, and the BaseCallback methods drive the loading
 * dialog.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.callback.BaseCallback;
import com.pelmevo.gamesdk.ui.activity.ContainerActivity;
import com.pelmevo.gamesdk.ui.widget.LoadingDialog;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public abstract class BaseFragment extends Fragment implements BaseCallback {
    /**
     * Set only when getLayoutName returns a non-empty name; otherwise it stays null.
     */
    public View rootView;
    public ContainerActivity activity;
    public Context context;
    public LayoutInflater layoutInflater;

    LoadingDialog loadingDialog;

    /**
     * 获取当前布局资源名
     *
     * @return 布局资源名，为空时不加载布局
     */
    public abstract String getLayoutName();

    public abstract void initView();

    /**
     * Returning true lets the back press proceed. Subclasses return false once they have handled
     * it themselves, as WebViewFragment does when it steps back through page history.
     */
    public boolean handleBackPress() {
        return true;
    }

    @Override
    public void onCancel() {
        loadingDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Only replaces the dialog's message; it does not show the dialog.
     */
    public void showLoadingDialog(String msg) {
        loadingDialog.setMessage(msg);
    }

    @Override
    public void onFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (ContainerActivity) getActivity();
        context = getActivity();
        layoutInflater = LayoutInflater.from(context);

        loadingDialog = new LoadingDialog(context);

        //首先根据layoutName来加载布局
        String layoutName = getLayoutName();
        // A null or empty layout name falls back to Fragment's default view and leaves the
        // rootView field unassigned.
        if (TextUtils.isEmpty(layoutName)) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View rootView = inflater.inflate(ResourceUtil.getLayoutId(context, layoutName), container, false);
        // Match-parent params are set on the inflated root, so it fills its parent in both
        // directions whatever the layout file declares.
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The local variable shadows the field until this line, which assigns the field and
        // returns the same view.
        return this.rootView = rootView;
    }

    public void setTitle(String title) {
        // Both title-bar views are optional: a layout without them just skips the title text or
        // the back handler. The back button goes through activity.onBackPressed rather than
        // finish.
        RelativeLayout back = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_back_jjyx"));
        TextView titleTextView = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_title_trl"));
        if (titleTextView != null) {
            titleTextView.setText(title);
        }

        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToastOnUiThread(msg);
    }
}
