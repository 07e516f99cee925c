/*
 * Screen that binds a username and password to the signed-in account. Watchers on both fields copy
 * their text into username and password, and the bind button is enabled once each holds at least 6
 * characters. A click sends the username, with the password passed through CryptoUtils.encrypt, to
 * AccountApi.bindAccount. The loading holder is created lazily over the bind button when the
 * observer's t(disposable) runs. On success the returned user data is decrypted and merged into
 * the SdkCore user, then saved through UserStore; the user center info is reloaded and the view
 * goes back.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.LoadStatus;
import com.pelmevo.gamesdk.ui.widget.loading.callback.StateCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.HashMap;
import java.util.Map;

public class BindUserView extends BaseView implements View.OnClickListener {
    private View backView;
    private EditText userNameEdit;
    private JJEditTextLayout passwordLayout;
    private Button bindButton;
    /**
     * Not set in the constructor. It is attached the first time the request observer's
     * t(disposable) runs and is reused afterwards.
     */
    public LoadingViewHolder loadService;
    /**
     * Both start empty, so the first button check disables binding.
     */
    private String username = "";
    private String password = "";

    public BindUserView(Context context) {
        super(context);
        // Views are looked up and wired here in the constructor; initView only sets the title.
        this.backView = setViewClickListener("rl_back_jjyx", this);
        this.userNameEdit = (EditText) findViewByName("et_bind_user_name_jjyx");
        this.passwordLayout = (JJEditTextLayout) findViewByName("et_bind_user_pass_jjyx");
        this.passwordLayout.setPassInput(true);
        this.passwordLayout.setHint("密码：6-20个字符组合");
        this.bindButton = (Button) setViewClickListener("bt_bund_commit1_trl", this);
        this.userNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                BindUserView.this.username = s.toString();
                BindUserView.this.updateBindButton();
            }
        });
        this.passwordLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                BindUserView.this.password = s.toString();
                BindUserView.this.updateBindButton();
            }
        });
        // Applies the rule once to the empty fields so the button starts disabled.
        updateBindButton();
    }

    private void updateBindButton() {
        // For example, 'player' (6) with 'abc123' (6) enables the button, and either value at 5
        // characters disables it. No upper bound is checked here, although the hint mentions 20.
        this.bindButton.setEnabled(this.username.length() >= 6 && this.password.length() >= 6);
    }

    @Override
    public void initView(Context context) {
        setTitle("绑定账号");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == this.backView.getId()) {
            this.baseViewListener.onBack();
        } else if (id == this.bindButton.getId()) {
            Map<String, String> params = new HashMap<>();
            params.put("username", this.username);
            // The password is sent through CryptoUtils.encrypt, while the copy stored locally
            // later uses encryptForStorage.
            params.put("passwd", CryptoUtils.encrypt(this.password));
            AccountApi.getInstance().bindAccount(params).gz(new RetryWithDelay(4L, 500L)).yq(t.t.t.nn.nn.z.nn.nn()).t(t.t.t.nn.nn.t.nn.t_2.t()).nn(new t.t.t.nn.nn.c.t_2() {
                @Override
                public void t() {
                    BindUserView.this.loadService.showContent();
                }
            }).ple(new ErrorObserver() {
                @Override
                public void a_(Object o) {
                    // The delivered object is cast to BaseResponse and handed to onResponse below.
                    onResponse((BaseResponse) o);
                }

                public void onResponse(BaseResponse<LoginBean> responseBean) {
                    if (responseBean.isSuccess()) {
                        LoginBean loginBean = responseBean.getResult();
                        // The user payload is decrypted with the secret from the same response,
                        // then parsed as JSON into a User whose token, username and type are
                        // copied below.
                        String UserStr = CryptoUtils.decryptUserInfo(loginBean.getUser(), loginBean.getSecrect());
                        User user = JsonUtil2.helper.fromJson(UserStr, User.class);
                        LogUtils.logInfoIfDebug(user.getUsername());
                        // Fields are copied onto the existing SdkCore user object rather than
                        // replacing it, so its other fields are kept when it is saved through
                        // UserStore.
                        User saveUser = SdkCore.getInstance().getUser();
                        saveUser.setPasswd(CryptoUtils.encryptForStorage(BindUserView.this.password));
                        saveUser.setSecrect(loginBean.getSecrect());
                        saveUser.setToken(user.getToken());
                        saveUser.setUsername(user.getUsername());
                        saveUser.setType(user.getType());
                        UserStore.getInstance().saveUser(saveUser);
                        ToastUtil.showToastOnUiThread("绑定成功");
                        // Refreshes the user center through its static instance before leaving, so
                        // that instance must already exist.
                        UserCenterView.instance.getPersonCentreInfo();
                        BindUserView.this.baseViewListener.onBack();
                        return;
                    }
                    ToastUtil.showToastOnUiThread(responseBean.getMessage());
                }

                @Override
                public void t(t.t.t.nn.nn.yq.yq disposable) {
                    super.t(disposable);
                    // First call only: attaches the holder over the bind button and sets its
                    // loading message. Later calls reuse the existing holder.
                    if (BindUserView.this.loadService == null) {
                        BindUserView.this.loadService = LoadingViewManager.getInstance().attach(BindUserView.this.bindButton, new StateCallback.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                            }
                        });
                        BindUserView.this.loadService.showState(LoadStatus.Loading.class);
                        TextView textView = (TextView) BindUserView.this.loadService.getView().findViewById(ResourceUtil.getViewId(BindUserView.this.context, "tv_loadingImageView_message_trl"));
                        textView.setText("请稍候...");
                    }
                    // Shows Loading on every call, including a second time right after the holder
                    // is created.
                    BindUserView.this.loadService.showState(LoadStatus.Loading.class);
                }
            });
        }
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_bind_user_layout";
    }
}
