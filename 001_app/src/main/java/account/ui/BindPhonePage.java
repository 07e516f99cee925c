/*
 * Lets the signed-in user bind a new mobile number or unbind the one on their profile, using a
 * verification code. The constructor picks the mode from the cached user-centre profile, wires two
 * text watchers that copy input into fields, and calls updateState to set the submit button. On
 * submit, onClick encrypts the number with the current login secret and calls the matching
 * repository endpoint off the main thread, with a loading popup around the request. A successful
 * response is decrypted and merged into the SDK user by saveUser, after which the user centre is
 * refreshed and the page closes.
 */
package account.ui;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import account.AccountBinder;
import app.h5pay.ToastUtil;
import app.loadsir.LoadSirStates;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;
import app.ui.BaseTemplateView;
import app.ui2.SimpleTextWatcher;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.MaskUtil;
import com.pelmevo.gamesdk.utils.ResourceIds;
import network.GameSdkRepository;
import popupitem.BaseItem;
import sdk.thirdparty.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号码的界面
 */

public class BindPhonePage extends BaseTemplateView implements View.OnClickListener {
    /**
     * 1 means bind mode and any other value means unbind mode; it is the profile's type, or 1 when
     * no profile is cached.
     */
    public int bindType;
    public AccountBinder presenter;
    public View backButton;
    public JJEditTextLayout phoneLayout;
    public EditText codeInput;
    public TextView commitButton;
    /**
     * Starts empty rather than null, so updateState can measure length before anything is typed.
     */
    public String phone = "";
    public String verifyCode = "";
    /**
     * Created on the first submit in onSubscribe and reused by later submits on this page.
     */
    public PopupWrapper pageLoader;
    public SendCodeTextView sendCodeView;
    public PersonCentre personInfo;

    public BindPhonePage(Context context) {
        super(context);
        personInfo = UserCenterLayout.personCentre;
        // With no cached profile there is no current number to unbind, so the page falls back to
        // bind mode.
        if (personInfo == null)
            bindType = 1;
        else
            bindType = personInfo.getType();
        presenter = new AccountBinder(this);
        backButton = setViewClickListener("rl_back_jjyx", this);
        int color = context.getResources().getColor(ResourceIds.getColorResId(context, "theme_text_value_color"));
        String username = GameSdkImpl.getInstance().getUser().getUsername();
        setViewText("textview1_trl", Html.fromHtml(String.format("<font color=\"white\">账号: </font><font color=%s>%s</font>", color, username)));

        // Only types above 1 show the masked current number, while unbind mode covers every type
        // other than 1.
        if (bindType > 1) {
            setViewText("textview2_trl", Html.fromHtml(String.format("<font color=\"white\">手机号码: </font><font color=%s>%s</font>", color, MaskUtil.maskMobile(personInfo.getMobile()))));
            setViewVisibility("textview2_trl", VISIBLE);
        } else {
            setViewVisibility("textview2_trl", GONE);
        }
        phoneLayout = (JJEditTextLayout) findView("edittext_layout");
        phoneLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneLayout.setHint("请输入手机号码");

        codeInput = (EditText) findView("et_identi1_trl");
        sendCodeView = (SendCodeTextView) findView("tv_send_identi1_trl");
        // The send-code widget is told which action the code is for, so the requested code matches
        // the endpoint that onClick calls.
        sendCodeView.setCodeType(bindType == 1 ? "bind" : "unbind");
        commitButton = (TextView) setViewClickListener("bt_bund_commit1_trl", this);

        phoneLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                updateState();
            }
        });

        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString();
                updateState();
            }
        });
        // Runs once before any typing, so the button starts disabled and unbind mode hides the
        // phone field at once.
        updateState();
    }


    /**
     * Recomputes the button state after each edit of either field. For example, a 10-digit phone
     * number with a 4-digit code leaves bind mode disabled, while 11 digits and 2 code characters
     * enable it.
     */
    private void updateState() {
        if (bindType == 1) {
            sendCodeView.setPhoneNumber(phone);
            commitButton.setEnabled(phone.length() >= 11 && verifyCode.length() >= 2);
        } else {
            // Unbind mode takes no typed number: the code is sent to the profile's mobile and only
            // the code length matters.
            phoneLayout.setVisibility(GONE);
            sendCodeView.setPhoneNumber(UserCenterLayout.personCentre.getMobile());
            commitButton.setEnabled(verifyCode.length() >= 2);
        }
    }

    @Override
    public void initView(Context context) {
        String title;
        if (bindType == 1) {
            title = ("绑定手机");
        } else {
            title = ("解绑手机");
        }
        setTitle(title);
        commitButton.setText(title);
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_bund_layout";
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(final View v) {
        int vid = v.getId();
        if (vid == backButton.getId()) {
            baseViewListener.close();
        } else if (vid == commitButton.getId()) {
            Observable<BaseResponse<LoginBean>> observable = null;
            final Map<String, String> params = new HashMap<>();
            params.put("code", verifyCode);
            if (bindType == 1) {
                // The mobile number is encrypted with the secret of the current login bean.
                // Binding goes through bindMobile, and unbinding through unbindMobile with
                // the profile's number.
                String encryptMobile = AesUrlUtil.encryptDecodedWithKey(phone, GameSdkImpl.getInstance().getLoginBean().getSecrect());
                params.put("mobile", encryptMobile);
                observable = GameSdkRepository.getInstance().bindMobile(params);
            } else {
                String encryptMobile = AesUrlUtil.encryptDecodedWithKey(personInfo.getMobile(), GameSdkImpl.getInstance().getLoginBean().getSecrect());
                params.put("mobile", encryptMobile);
                observable = GameSdkRepository.getInstance().unbindMobile(params);
            }
            // The request runs on the io scheduler and its result is handled on the main thread.
            // doFinally hides the loader on success, error or disposal.
            observable.retryWhen(new RetryWithDelay(4, 500))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            pageLoader.showDefault();
                        }
                    })
                    .subscribe(new BaseObserver<BaseResponse<LoginBean>>(){
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // onSubscribe runs before any terminal event, so pageLoader always
                            // exists by the time doFinally calls showDefault on it.
                            if (pageLoader == null) {
                                pageLoader = PopupBuilder.getInstance().create(commitButton, new BaseItem.ClickCallback() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                pageLoader.showCallback(LoadSirStates.LoadingState.class);
                                TextView tv_loading_msg = (TextView) pageLoader.getPopupView().findViewById(ResourceIds.getIdResId(context, "tv_loadingImageView_message_trl"));
                                tv_loading_msg.setText("请稍候...");
                            }
                            pageLoader.showCallback(LoadSirStates.LoadingState.class);
                        }

                        @Override
                        public void onNext(BaseResponse<LoginBean> response) {
                            if (response.isSuccess()) {
                                LoginBean result = response.getResult();
                                // The user payload is decrypted with the secret returned in this
                                // same response, not with the secret used to encrypt the request.
                                String jsonStr = AesUrlUtil.decryptUrlWithKey(result.getUser(), result.getSecrect());
                                User userBoundExternal = JsonUtils.gson.fromJson(jsonStr, User.class);
                                saveUser(result, userBoundExternal);
                                ToastUtil.showToast(bindType == 1 ? "绑定成功" : "解绑成功");
                                // Asks the user centre, if it is open, to reload the profile so it
                                // shows the new binding state.
                                if (UserCenterLayout.instance != null)
                                    UserCenterLayout.instance.getPersonCentreInfo();

                                if (baseViewListener != null)
                                    baseViewListener.close();
                            } else {
                                // On failure the page stays open with its input intact, so the
                                // user can correct it and submit again.
                                ToastUtil.showToast(response.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 保存绑定后的用户信息
     *
     * @param loginBean 登录bean，包含秘钥secret
     * @param user      用户信息
     */
    public final void saveUser(LoginBean loginBean, User user) {
        // Updates the existing SDK user in place rather than replacing it, so fields not copied
        // here, such as the username, are kept. Only type, nickname, token and uid come from the
        // decrypted user, while the secret comes from the login bean. The new login bean and the
        // merged user are then stored on the SDK and saved through UserManager.
        com.pelmevo.gamesdk.bean.User mUser = GameSdkImpl.getInstance().getUser();
        mUser.setType(user.getType());
        mUser.setNickname(user.getNickname());
        mUser.setSecrect(loginBean.getSecrect());
        mUser.setToken(user.getToken());
        mUser.setUid(user.getUid());
        GameSdkImpl.getInstance().setLoginBean(loginBean);
        GameSdkImpl.getInstance().setUser(mUser);
        UserManager.getInstance().saveUser(mUser);
    }
}
