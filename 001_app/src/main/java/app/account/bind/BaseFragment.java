/*
 * Base class for the screens hosted in ContainerActivity. onCreateView stores the host, context,
 * inflater and a LoadingDialog, then inflates the layout whose resource name getLayoutName
 * returns. onActivityCreated then calls initView, so by the time subclasses set up their views,
 * rootView and context are already filled in. The BaseCallback hooks tie the shared dialog to
 * request progress: onStart shows it and onFinish dismisses it.
 */
package app.account.bind;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback.BaseCallback;
import app.container.ContainerActivity;
import app.h5pay.LoadingDialog;
import app.h5pay.ToastUtil;

import com.pelmevo.gamesdk.utils.ResourceIds;

public abstract class BaseFragment
        extends Fragment implements BaseCallback {
    /**
     * Set by casting getActivity(), so the fragment can only be hosted by a ContainerActivity; any
     * other host throws ClassCastException in onCreateView.
     */
    public ContainerActivity hostActivity;
    public View rootView;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Created anew in every onCreateView; showLoading, onFinish and showLoadingMessage all act on
     * this one instance.
     */
    public LoadingDialog loadingDialog;

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * BaseCallback's start. Fragment calls onStart() itself before it is resumed, so only a request
     * started on a resumed fragment shows the loading.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isResumed()) {
            showLoading();
        }
    }

    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    /*
    初始化
     */
    public abstract void initView();

    /*
    设置标题
     */
    public void setupTitleBar(String title) {
        // Views are looked up by resource name, and both lookups are null-checked, so a layout
        // without a title bar still works.
        RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(ResourceIds.getIdResId(context, "rl_back_jjyx"));
        TextView tvTitle = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_title_trl"));
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (rlBack != null) {
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击返回键
                    hostActivity.onBackPressed();
                }
            });
        }
    }
    // 布局的名称
    public abstract String getLayoutName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        hostActivity = (ContainerActivity) getActivity();
        // Assigns context and the inflater field in one step; initView and setupTitleBar later
        // depend on context.
        this.inflater = LayoutInflater.from(context = getActivity());
        loadingDialog = new LoadingDialog(context);


        String layoutName= getLayoutName();
        // With no layout name, the default Fragment view is returned and rootView stays unset, so
        // any subclass that reads rootView needs a non-empty name.
        if (TextUtils.isEmpty(layoutName)) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(ResourceIds.getLayoutResId(context, layoutName), container,false);

        // Replaces whatever layout params the inflated root had, so the screen fills its parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(lp);


        return rootView;
    }
    /**
     * Default answer to a back press; WebViewFragment returns false after it has consumed the
     * press by going back in its own history.
     */
    public boolean handleBack() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    @Override
    public void onFinish() {
        loadingDialog.dismiss();
    }


    /**
     * Only changes the text; the dialog is shown by showLoading.
     */
    public void showLoadingMessage(String message) {
        loadingDialog.setMessage(message);
    }


}
