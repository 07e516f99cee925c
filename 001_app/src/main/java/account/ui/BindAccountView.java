/*
 * Binds a username and password to the signed-in user. The constructor wires the fields and
 * watchers, keeps username and password in step with the inputs, and enables commit only when both
 * have at least 6 characters. On commit the password is encrypted into a request map and
 * bindAccount is called with retries; the loading popup is made lazily on subscribe and reset in
 * doFinally. A successful reply carries an encrypted user that is decrypted with the returned
 * secret. Its token, username and type are copied onto the SDK's current User, which is then saved
 * before the personal centre is refreshed and the view closes.
 */
package account.ui;

import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.ResourceIds;
import app.h5pay.ToastUtil;
import network.GameSdkRepository;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import popupitem.BaseItem;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;
import sdk.thirdparty.UserManager;
import app.loadsir.LoadSirStates;
import app.ui.BaseTemplateView;
import app.ui2.SimpleTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class BindAccountView extends BaseTemplateView implements View.OnClickListener {

    public EditText usernameEdit;
    public JJEditTextLayout passwordLayout;
    public Button commitButton;
    public PopupWrapper loader;
    public View backView;
    public String username = "";
    public String password = "";

    public BindAccountView(Context context) {
        super(context);
        // Views and watchers are set up in the constructor, so the first updateCommitButton call
        // at its end already sees both fields.
        this.backView = setViewClickListener("rl_back_jjyx", this);
        this.usernameEdit = (EditText) findView("et_bind_user_name_jjyx");
        this.passwordLayout = (JJEditTextLayout) findView("et_bind_user_pass_jjyx");
        this.passwordLayout.setPassInput(true);
        this.passwordLayout.setHint("密码：6-20个字符组合");
        this.commitButton = (Button) setViewClickListener("bt_bund_commit1_trl", this);
        this.usernameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                username = s.toString();
                updateCommitButton();
            }
        });
        this.passwordLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                updateCommitButton();
            }
        });
        updateCommitButton();
    }

    /**
     * Only a lower bound is checked. For example, username "player1" (7) with password "abc12" (5)
     * stays disabled until a sixth password character is typed.
     */
    private void updateCommitButton() {
        this.commitButton.setEnabled(this.username.length() >= 6 && this.password.length() >= 6);
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_bind_user_layout";
    }

    @Override
    public void initView(Context context) {
        setTitle("绑定账号");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == this.backView.getId()) {
            this.baseViewListener.close();
        } else if (id == this.commitButton.getId()) {
            // The username is sent as typed. The password is encrypted with encryptUrl and stored
            // under "passwd".
            Map<String, String> params = new HashMap<>();
            params.put("username", BindAccountView.this.username);
            params.put("passwd", AesUrlUtil.encryptUrl(BindAccountView.this.password));
            GameSdkRepository.getInstance().bindAccount(params)
                    .retryWhen(new RetryWithDelay(4, 500))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            loader.showDefault();
                        }
                    }).subscribe(new BaseObserver<BaseResponse<LoginBean>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // The popup is built once, anchored to the commit button, and reused on later
                    // commits. Its loading message text is set only when it is first created.
                    if (loader == null) {
                        loader = PopupBuilder.getInstance().create(commitButton, new BaseItem.ClickCallback() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        loader.showCallback(LoadSirStates.LoadingState.class);
                        TextView tv = (TextView) loader.getPopupView().findViewById(ResourceIds.getIdResId(context, "tv_loadingImageView_message_trl"));
                        tv.setText("请稍候...");
                    }
                    loader.showCallback(LoadSirStates.LoadingState.class);
                }

                @Override
                public void onNext(BaseResponse<LoginBean> loginBeanBaseResponse) {
                    if (loginBeanBaseResponse.isSuccess()) {
                        LoginBean loginBean = loginBeanBaseResponse.getResult();
                        // The user payload arrives encrypted. It is decrypted with the secret from
                        // the same response and then parsed as a User.
                        String json = AesUrlUtil.decryptUrlWithKey(loginBean.getUser(), loginBean.getSecrect());
                        User user = JsonUtils.gson.fromJson(json, User.class);

                        // The SDK's current User is updated field by field, keeping its other
                        // data, and then saved through UserManager.
                        User u = GameSdkImpl.getInstance().getUser();

                        // The stored password uses encryptRaw, unlike the encryptUrl form sent in
                        // the request.
                        u.setPasswd(AesUrlUtil.encryptRaw(password));
                        u.setSecrect(loginBean.getSecrect());
                        u.setToken(user.getToken());
                        u.setUsername(user.getUsername());
                        u.setType(user.getType());

                        UserManager.getInstance().saveUser(u);
                        ToastUtil.showToast("绑定成功");
                        // Reaches the personal centre through its static instance so it reloads
                        // its info after binding.
                        UserCenterLayout.instance.getPersonCentreInfo();
                        baseViewListener.close();
                    } else {
                        ToastUtil.showToast(loginBeanBaseResponse.getMessage());
                    }
                }
            });
        }
    }
}
