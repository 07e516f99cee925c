/*
 * Lets the signed-in user bind a phone number to the account, or unbind the number already on it.
 * The mode comes from the static UserCenterView.personCentre when the view is built. Text watchers
 * on the phone and code fields copy their text into phone and code and then decide whether the
 * commit button is enabled. Commit sends the code and the mobile number, encrypted with the login
 * secret, to AccountApi.bindMobile or unbindMobile. A successful reply carries a LoginBean whose
 * encrypted user JSON is decrypted and merged into SdkCore's current user, after which the user
 * centre reloads and the listener is notified.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.d.login.PhoneBindRequest;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.LoadCallbacks;
import com.pelmevo.gamesdk.ui.widget.loading.callback.Callback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.PhoneMaskUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.HashMap;
import java.util.Map;

import t.t.t.nn.nn.c.t_2;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.yq.yq;

public class PhoneBindView extends BaseView implements View.OnClickListener {
    private View backButton;
    private JJEditTextLayout phoneLayout;
    private EditText codeEdit;
    private SendCodeTextView sendCodeView;
    private TextView commitButton;
    /**
     * A value of 1 means bind mode and any other value means unbind. It comes from
     * PersonCentre.getType(), or is forced to 1 when no PersonCentre exists.
     */
    private int bindType;
    /**
     * Latest text of the phone and code fields, kept current by the watchers. Both start empty, so
     * the length checks never see null.
     */
    private String phone = "";
    private String code = "";
    /**
     * Snapshot of UserCenterView.personCentre taken at construction; in unbind mode the mobile
     * sent to the server is read from this object.
     */
    private PersonCentre personCentre;
    /**
     * Created on the first commit in t(yq) below and reused after that, so it is null until the
     * first request.
     */
    public LoadingViewHolder loadingView;
    PhoneBindRequest bindRequest;

    public PhoneBindView(Context context) {
        super(context);
        personCentre = UserCenterView.personCentre;
        // With no PersonCentre there is no stored mobile to unbind, so the view falls back to bind
        // mode.
        if (personCentre == null){
            bindType = 1;
        }else {
            bindType = personCentre.getType();
        }
        bindRequest = new PhoneBindRequest(this);
        backButton = setViewClickListener("rl_back_jjyx",this);
        int textValueColor = context.getResources().getColor(
                ResourceUtil.getColorId(context,"theme_text_value_color")
        );
        String username = SdkCore.getInstance().getUser().getUsername();
        // The resolved color int is written into the font tag as a decimal string by %s. The label
        // stays white and only the username takes the theme color.
        Spanned userText = Html.fromHtml(
                String.format("<font color=\"white\">账号: </font><font color=%s>%s</font>",
                        textValueColor, username)
        );
        setSpannedText("textview1_trl",userText);
        // Only a type above 1 shows the masked current number. personCentre is non-null in this
        // branch because a null one forces bindType to 1.
        if (bindType>1){
            Spanned phoneText = Html.fromHtml(
                    String.format("<font color=\"white\">手机号码: </font><font color=%s>%s</font>",
                            textValueColor, PhoneMaskUtil.mask(personCentre.getMobile()))
            );
            setSpannedText("textview2_trl",phoneText);
            setViewVisibility("textview2_trl",View.VISIBLE);
        }else {
            setViewVisibility("textview2_trl",View.GONE);
        }
        phoneLayout = (JJEditTextLayout) findViewByName("edittext_layout");
        // Restricts typing to numbers, matching the minimum length of 11 checked in
        // updateCommitState.
        phoneLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneLayout.setHint("请输入手机号码");
        codeEdit = (EditText) findViewByName("et_identi1_trl");
        sendCodeView = (SendCodeTextView) findViewByName("tv_send_identi1_trl");
        // The code sender is told which flow it serves: "bind" for type 1, "unbind" for any other
        // type.
        sendCodeView.setCodeType(bindType == 1 ? "bind" : "unbind");
        commitButton = (TextView) setViewClickListener("bt_bund_commit1_trl",this);
        phoneLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                updateCommitState();
            }
        });

        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                updateCommitState();
            }
        });
        // Runs once with both fields empty, so the button starts disabled. In unbind mode this
        // call also hides the phone field and hands the stored mobile to the code sender before
        // any typing.
        updateCommitState();
    }

    /**
     * Merges the server's user into the existing SdkCore user rather than replacing it, so fields
     * not copied here, such as the username, are kept. Type, nickname, token and uid come from the
     * decrypted user and the secret from the LoginBean. The LoginBean and the merged user are then
     * stored in SdkCore and persisted through UserStore.
     */
    private void saveLoginInfo(LoginBean loginBean, User user){
        User lastUser = SdkCore.getInstance().getUser();
        lastUser.setType(user.getType());
        lastUser.setNickname(user.getNickname());
        lastUser.setSecrect(loginBean.getSecrect());
        lastUser.setToken(user.getToken());
        lastUser.setUid(user.getUid());
        SdkCore.getInstance().setLoginBean(loginBean);
        SdkCore.getInstance().setUser(lastUser);
        UserStore.getInstance().saveUser(lastUser);
    }
    /**
     * Bind mode needs at least 11 phone characters and 2 code characters: 11 digits with a 4-digit
     * code enables the button, 10 digits do not. Unbind mode hides the phone field, ignores it,
     * and reads the number from UserCenterView.personCentre on every call.
     */
    private void updateCommitState(){
        if (bindType == 1){
            sendCodeView.setPhoneNumber(phone);
            commitButton.setEnabled(phone.length() >= 11 && code.length() >= 2);
        }else {
            phoneLayout.setVisibility(GONE);
            sendCodeView.setPhoneNumber(UserCenterView.personCentre.getMobile());
            commitButton.setEnabled(code.length() >= 2);
        }
    }

    @Override
    public void initView(Context context) {
        // Title and button text both follow bindType: bind phone for 1, unbind phone otherwise.
        String title = bindType == 1 ? "绑定手机" : "解绑手机";
        setTitle(title);
        commitButton.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onClick(View v) {
        int v1 = v.getId();
        // Back only notifies the listener; here it is called without the null check used on the
        // success path.
        if (v1 == backButton.getId()){
            baseViewListener.onEvent();
        }else if (v1 == commitButton.getId()){
            Map<String,String> params = new HashMap<>();
            // The code is sent as typed, while the mobile number is encrypted with the secret of
            // the current LoginBean, so SdkCore must already hold a LoginBean.
            params.put("code",code);
            gz<BaseResponse<LoginBean>> post;
            if (bindType == 1){
                params.put("mobile", CryptoUtils.encrypt(phone,SdkCore.getInstance().getLoginBean().getSecrect()));
                post = AccountApi.getInstance().bindMobile(params);
            }else {
                // Unbind sends the number stored on the PersonCentre captured in the constructor,
                // not anything typed.
                params.put("mobile",CryptoUtils.encrypt(personCentre.getMobile(),SdkCore.getInstance().getLoginBean().getSecrect()));
                post = AccountApi.getInstance().unbindMobile(params);
            }
            // RetryWithDelay is built with 4 and 500, and the reply goes to the ErrorObserver
            // below. The t_2 callback calls showSuccess on loadingView, which only exists once
            // t(yq) has created it.
            post
                    .gz(new RetryWithDelay(4,500))
                    .yq(t.t.t.nn.nn.z.nn.nn())
                    .t(t.t.t.nn.nn.t.nn.t_2.t())
                    .nn(new t_2() {
                        @Override
                        public void t() {
                            loadingView.showSuccess();
                        }
                    })
                    .ple(new ErrorObserver() {
                        @Override
                        public void a_(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<LoginBean> response) {
                            if (response.isSuccess()){
                                LoginBean loginBean = response.getResult();
                                // The result's user field is encrypted. It is decrypted with the
                                // secret carried in the same LoginBean and parsed as User JSON
                                // before the merge.
                                String originB = CryptoUtils.decrypt(loginBean.getUser(), loginBean.getSecrect());
                                User user = JsonUtil2.json.fromJson(originB, User.class);
                                saveLoginInfo(loginBean,user);
                                ToastUtil.showToastOnUiThread(bindType == 1 ? "绑定成功" : "解绑成功");
                                // A live user centre reloads its PersonCentre so the new bind
                                // state shows, and the listener then leaves this page.
                                if (UserCenterView.instance!=null){
                                    UserCenterView.instance.getPersonCentreInfo();
                                }
                                if (baseViewListener!=null){
                                    baseViewListener.onEvent();
                                }

                            }else {
                                // On failure the server message is shown and the view stays open,
                                // so the user can submit again.
                                ToastUtil.showToastOnUiThread(response.getMessage());
                            }
                        }

                        @Override
                        public void t(yq disposable) {
                            super.t(disposable);
                            // 首次请求时在提交按钮上创建加载视图
                            if (loadingView == null){
                                loadingView = LoadingViewManager.getInstance().register(commitButton, new Callback.OnReloadListener() {
                                    @Override
                                    public void onReload(View view) {
                                    }
                                });
                                loadingView.showCallback(LoadCallbacks.LoadingCallback.class);
                                TextView textView = loadingView.getLoadLayout().findViewById(
                                        ResourceUtil.getViewId(context,"tv_loadingImageView_message_trl")
                                );
                                textView.setText("请稍候...");
                            }
                            // Runs on every request, so on the first one the loading callback is
                            // shown twice. Later requests only reach this line and reuse the
                            // holder placed over the commit button.
                            loadingView.showCallback(LoadCallbacks.LoadingCallback.class);
                        }
                    });
        }
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_bund_layout";
    }
}
