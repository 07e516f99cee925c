/*
 * Lets the user attach a username and password to the current account through a form. initView
 * sets the title, looks up the form views and routes the commit button and the password toggle to
 * onClick. onClick either flags the first empty field or sends the bind request with the password
 * encrypted. On success the returned user is decrypted and copied onto the in-memory user from
 * GameSdkImpl, UserManager saves that user, and the page closes through the host activity's back
 * action.
 */
package app.account.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.GameSdkImpl;

import network.GameSdkRepository;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import app.h5pay.ToastUtil;
import sdk.thirdparty.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The four view fields are assigned only in initViews, so onClick relies on initView having run
 * first.
 */
public class BindAccountPage extends BaseFragment implements View.OnClickListener {

    public View commitButton;
    public View passwordToggle;
    public EditText passwordInput;
    public EditText usernameInput;

    private void setupListeners() {
        commitButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
    }

    private void initViews(Context c) {
        // View ids are resolved by name at runtime through ResourceIds, so a mismatch with the
        // layout's id names shows up only when the page runs.
        commitButton = rootView.findViewById(ResourceIds.getIdResId(context, "bt_bind_user_commit_jjyx"));
        passwordToggle = rootView.findViewById(ResourceIds.getIdResId(context, "iv_bind_user_jjyx"));
        usernameInput = rootView.findViewById(ResourceIds.getIdResId(context, "et_bind_user_name_jjyx"));
        passwordInput = rootView.findViewById(ResourceIds.getIdResId(context, "et_bind_user_pass_jjyx"));
        setupListeners();
    }

    @Override
    public void initView() {
        setupTitleBar("绑定账号");
        initViews(context);
    }

    @Override
    public void onClick(View view) {
        // The username is checked before the password, so with both fields empty only the username
        // field shows an error and gets focus.
        if (view.getId() == commitButton.getId()) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            View focusView;

            if (TextUtils.isEmpty(username)) {
                usernameInput.setError("用户名不能为空");
                focusView = usernameInput;
            } else if (TextUtils.isEmpty(password)) {
                passwordInput.setError("密码不能为空");
                focusView = passwordInput;
            }else {
                // Only the password is encrypted for transport; the username is sent as typed,
                // with nothing trimmed.
                Map<String, String> data = new HashMap<>();
                data.put("username", username);
                data.put("passwd", AesUrlUtil.encryptUrl(password));
                // retryWhen with RetryWithDelay(4, 500) resubscribes to the bind call on error, so
                // one tap can send the bind request more than once before an error reaches the
                // observer.
                GameSdkRepository.getInstance().bindAccount(data)
                        .retryWhen(new RetryWithDelay(4, 500))
                        .compose(new LoadingTransformer<BaseResponse<LoginBean>>()
                                .withLoading(hostActivity, "正在绑定..."))
                        .subscribe(new BaseObserver<BaseResponse<LoginBean>>() {
                            @Override
                            public void onNext(BaseResponse<LoginBean> response) {
                                if (response.isSuccess()) {
                                    LoginBean result = response.getResult();
                                    // The user payload is encrypted with the returned secret
                                    String body = AesUrlUtil.decryptUrlWithKey(result.getUser(), result.getSecrect());
                                    User user = JsonUtils.gson.fromJson(body, User.class);
                                    Logger.logInfo("bind account success");
                                    // The existing local user object is updated in place, so
                                    // fields not copied from the response keep their old values;
                                    // the stored password uses encryptRaw, a different form from
                                    // the encryptUrl value sent to the server.
                                    User local = GameSdkImpl.getInstance().getUser();
                                    local.setPasswd(AesUrlUtil.encryptRaw(password));
                                    local.setSecrect(result.getSecrect());
                                    local.setToken(user.getToken());
                                    local.setUsername(user.getUsername());
                                    local.setType(user.getType());
                                    UserManager.getInstance().saveUser(local);
                                    ToastUtil.showErrorToast("绑定成功");
                                    // The page is left only after the updated user has been saved.
                                    hostActivity.onBackPressed();
                                } else {
                                    ToastUtil.showToast(response.getMessage());
                                }
                            }
                        });
                // Returning here skips the focus handling below, which only the two
                // validation-failure branches need.
                return;
            }
            focusView.setFocusable(true);
            focusView.requestFocus();
        } else if (view.getId() == passwordToggle.getId()) {
            // The toggle's selected state decides whether the password is shown; each tap flips it
            // and applies the new state to the input.
            passwordToggle.setSelected(!passwordToggle.isSelected());
            Util.showPassword(passwordInput, passwordToggle.isSelected());
        }
    }

    @Override
    public String getLayoutName() {
        return "trl_bind_user_layout";
    }
}
