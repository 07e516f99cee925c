/*
 * Screen for creating a sub-account. The name field's watcher copies its text into nameText and
 * enables the add button only for a 6 to 10 character length. A click sends the current SdkCore
 * user and the typed name to AccountApi.addAccount, and the loading holder over the scroll view
 * shows its Loading state while the request runs. On a successful response the new sub-user goes
 * to the listener given through setListener and the view goes back; otherwise the server message
 * is shown as a toast. The success path calls the listener without a null check, so setListener
 * must be called first.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.AddSacountBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.LoadStatus;
import com.pelmevo.gamesdk.ui.widget.loading.callback.StateCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

public class AddChildView extends BaseView implements View.OnClickListener {
    private JJEditTextLayout name;
    private Button addButton;
    private ScrollView scrollView;
    private View backView;
    /**
     * Mirrors the name field through the watcher. It starts empty, so the button check treats an
     * untouched field as too short.
     */
    private String nameText = "";
    /**
     * Public holder over the scroll view. Its Loading state covers the form during an add request
     * and until the delayed first update.
     */
    public LoadingViewHolder loadService;
    PublicBean<User.SuserBean> listener;

    public AddChildView(Context context) {
        super(context);
    }

    public void setListener(PublicBean<User.SuserBean> listener) {
        this.listener = listener;
    }

    @Override
    public void initView(Context context) {
        setTitle("添加子账号");
        this.scrollView = (ScrollView) findViewByName("trl_scrollView");
        this.name = (JJEditTextLayout) findViewByName("et_bt_add_child_jjyx");
        this.name.setHint("小号名称不能大于10个字符");
        this.backView = setViewClickListener("rl_back_jjyx", this);
        this.addButton = (Button) setViewClickListener("bt_add_child_jjyx", this);
        this.name.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                AddChildView.this.nameText = s.toString();
                AddChildView.this.updateAddButton();
            }
        });
        // Attaches the loading holder to the scroll view; its reload listener only switches back
        // to Loading when the error root is clicked.
        this.loadService = LoadingViewManager.getInstance().attach(this.scrollView, new StateCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload reacts only when the clicked view's id equals the view id resource
                // "trl_loadsir_err_root", resolved against the SDK activity.
                if (v.getId() == ResourceUtil.getViewId(SdkCore.getInstance().getActivity(), "trl_loadsir_err_root")) {
                    AddChildView.this.loadService.showState(LoadStatus.Loading.class);
                }
            }
        });
        // Posted to the main looper 10 ms after setup. It applies the button rule to the
        // still-empty name, which disables the button, and swaps the holder to its content view.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AddChildView.this.updateAddButton();
                AddChildView.this.loadService.showContent();
            }
        }, 10L);
    }

    /**
     * Enables the button only for 6 to 10 characters inclusive. 'abcde' (5 characters) and any
     * 11-character name give a disabled button at half alpha, while 'abcdef' gives an enabled one
     * at full alpha. The isEmpty test also covers a null nameText.
     */
    private void updateAddButton() {
        if (TextUtils.isEmpty(this.nameText) || this.nameText.length() < 6 || this.nameText.length() > 10) {
            this.addButton.setEnabled(false);
            this.addButton.setAlpha(0.5f);
            return;
        }
        this.addButton.setEnabled(true);
        this.addButton.setAlpha(1.0f);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == this.backView.getId()) {
            this.baseViewListener.onBack();
        } else if (id == this.addButton.getId()) {
            User user = SdkCore.getInstance().getUser();
            // The name sent is read from the layout itself, not from nameText.
            String name = this.name.getText();
            // Loading is shown before the request chain is built, so the form is covered from the
            // moment of the click.
            this.loadService.showState(LoadStatus.Loading.class);
            AccountApi.getInstance().addAccount(user, name).gz(new RetryWithDelay(4L, 500L)).yq(t.t.t.nn.nn.z.nn.nn()).t(t.t.t.nn.nn.t.nn.t_2.t()).nn(new t.t.t.nn.nn.c.t_2() {
                @Override
                public void t() {
                    // Swaps the holder back to content. This is the only place in the add flow
                    // that does so.
                    AddChildView.this.loadService.showContent();
                }
            }).ple(new ErrorObserver() {
                @Override
                public void a_(Object o) {
                    // The delivered object is cast to BaseResponse and handed to onResponse below.
                    onResponse((BaseResponse) o);
                }

                // On success the sub-user from the result goes to the listener first, and only
                // then does the view go back.
                public void onResponse(BaseResponse<AddSacountBean> responseBean) {
                    if (responseBean.isSuccess()) {
                        AddSacountBean addSacountBean = responseBean.getResult();
                        Intent intent = new Intent();
                        intent.putExtra("SuserBean", addSacountBean.getSuser());
                        AddChildView.this.listener.onCallback(addSacountBean.getSuser());
                        AddChildView.this.baseViewListener.onBack();
                        return;
                    }
                    // A non-success response leaves the view open and shows the server message as
                    // a toast from the UI thread.
                    ToastUtil.showToastOnUiThread(responseBean.getMessage());
                }
            });
        }
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_add_child_layout";
    }
}
