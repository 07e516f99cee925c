/*
 * Binds a username and password to the account currently held by SdkCore. initView first resolves
 * the views by resource name and makes the fragment their click listener. A commit click checks
 * both fields, sends the username and the encrypted password through AccountApi.bindAccount, and
 * shows a loading dialog while the request runs. On success the returned user data is decrypted
 * with the returned secret and merged into SdkCore's current user, which UserStore saves before
 * the screen closes; on failure the server message is shown as a toast.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.HashMap;
import java.util.Map;

public class BindUserFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These four view fields stay null until initViews fills them; onClick reads all of them, so
     * no click can be handled before initView has run.
     */
    EditText usernameEdit;
    EditText passwordEdit;
    View commitButton;
    View passwordToggle;

    /**
     * The fragment handles both views itself, so onClick must tell them apart by view id; this
     * runs only after both views have been found, because calling it earlier would dereference
     * null.
     */
    private void bindListeners(){
        commitButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
    }

    private void initViews(Context context) {
        // Ids are looked up by name at runtime through ResourceUtil, so each name must exist in
        // the layout named by getLayoutName.
        commitButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_bind_user_commit_jjyx"));
        passwordToggle = rootView.findViewById(ResourceUtil.getViewId(context, "iv_bind_user_jjyx"));
        usernameEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_bind_user_name_jjyx"));
        passwordEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_bind_user_pass_jjyx"));
        bindListeners();
    }

    @Override
    public String getLayoutName() {
        return "trl_bind_user_layout";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == commitButton.getId()){
            String username = usernameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            // The username is checked first, so when both fields are empty only the username gets
            // the error and focus, and no request is sent.
            if (TextUtils.isEmpty(username)){
                usernameEdit.setError("用户名不能为空");
                usernameEdit.setFocusable(true);
                usernameEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(password)){
                passwordEdit.setError("密码不能为空");
                passwordEdit.setFocusable(true);
                passwordEdit.requestFocus();
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("username",username);
            // The password goes to the server in CryptoUtils.encrypt form, but it is stored
            // locally in CryptoUtils.encryptLocal form further down, so the two copies differ.
            params.put("passwd", CryptoUtils.encrypt(password));
            // The request is wrapped in a RetryWithDelay built with 4 and 500, and in a loading
            // dialog tied to the activity; a_ receives the parsed response.
            AccountApi.getInstance()
                    .bindAccount(params)
                    .gz(new RetryWithDelay(4, 500))
                    .t(new RxTransformers().loadingDialog(activity,"正在绑定..."))
                    .ple(new ErrorObserver<BaseResponse<LoginBean>>() {
                        @Override
                        public void a_(BaseResponse<LoginBean> loginBeanBaseResponse) {
                            handleBindResult(loginBeanBaseResponse);
                        }

                        public void handleBindResult(BaseResponse<LoginBean> loginBeanBaseResponse){
                            // Only a successful response carries a LoginBean, and its user field
                            // can only be read after decrypting it with the secret sent alongside
                            // it.
                            if (loginBeanBaseResponse.isSuccess()){
                                LoginBean resultData = loginBeanBaseResponse.getResult();
                                // The user payload comes back encrypted with the returned secret
                                String decryptUser = CryptoUtils.decryptUserInfo(resultData.getUser(), resultData.getSecrect());
                                User user = JsonUtil2.gson.fromJson(decryptUser, User.class);
                                LogUtils.logInfoIfDebug(user.getUsername());

                                // The existing user object is updated in place instead of being
                                // replaced, so any fields not set here keep their current values.
                                User user1 = SdkCore.getInstance().getUser();
                                // The password is the plain text captured in onClick, encrypted
                                // again for local storage.
                                user1.setPasswd(CryptoUtils.encryptLocal(password));
                                user1.setSecrect(resultData.getSecrect());
                                user1.setToken(user.getToken());
                                user1.setUsername(user.getUsername());
                                user1.setType(user.getType());
                                UserStore.getInstance().saveUser(user1);
                                ToastUtil.showShortToast("绑定成功");
                                // Pressing back programmatically closes the bind screen only after
                                // the user has been saved.
                                activity.onBackPressed();
                            }else
                                ToastUtil.showToastOnUiThread(loginBeanBaseResponse.getMessage());

                        }
                    });
        }else if (v.getId() == passwordToggle.getId()){
            // The selected state flips first, so the new state drives visibility: a first tap
            // selects the icon and passes true to Util.showPassword.
            passwordToggle.setSelected(!passwordToggle.isSelected());
            Util.showPassword(passwordEdit, passwordToggle.isSelected());
        }
    }

    @Override
    public void initView() {
        setTitle("绑定账号");
        initViews(context);
    }
}
