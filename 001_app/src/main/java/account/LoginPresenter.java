/*
 * Drives the sign-in flows. Account/password and phone-code logins first fetch an auth code and
 * then log in with it, while registration and saved-session relogin call the repository directly.
 * Each successful path reaches selectSuser, which stores the user, picks or asks for a sub-account
 * when the init config enables them, and passes on to checkFcm. checkFcm either finishes at once
 * or opens the real-name prompt, whose listener calls back into onLoginSuccess. That method then
 * publishes the user to the crash reporter, the floating menu and the host's SdkListener, and
 * starts any session countdown.
 */
package account;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import app.callback.BaseCallback;
import app.config2.SdkKeys;
import app.floatball.FloatMenu;
import app.floatball.HoverTipPopup;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import app.ui.BaseDialog2;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.AuthCodeBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SyncGameDataBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.SpUtils;

import dialogs.AutonymDialog;
import dialogs.NoticeDialog;
import dialogs.SubAccountDialog;

import network.GameSdkRepository;

import sdk.thirdparty.CountdownTimer;
import sdk.thirdparty.CrashReporter;
import sdk.thirdparty.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户登录请求器的模式
 */
public class LoginPresenter extends BasePresenter {

    /**
     * Both register methods hand this to LoadingTransformer.attach, so their loading indicator
     * follows this callback.
     */
    public BaseCallback callback;

    public LoginPresenter(BaseCallback callback) {
        this.callback = callback;
    }

    /**
     * 检查实名
     */
    public final void checkFcm(User user) {
        // fcm 1 marks a verified user. Any other value, including 0, opens AutonymDialog with a
        // FcmDialogListener that routes back into this presenter instead of finishing login here.
        if (user.getFcm() == 1) {
            //已经实名
            onLoginSuccess(user);
        } else {
            //未实名
            new AutonymDialog(GameSdkImpl.getInstance().getActivity(), user,
                    new FcmDialogListener(this, user));
        }
    }

    /**
     * 账号、密码正式登录请求
     */
    public void loginByAccount(final String account, final String password) {
        // The activity is used only to look up the loggingIn string for the loading indicator.
        final Context context = GameSdkImpl.getInstance().getActivity();
        // Auth code first: a successful result is fed into loginByAccountAuth. A failed auth-code
        // response toasts its message and completes empty, so onNext never runs and no login
        // request is sent.
        GameSdkRepository.getInstance().getAuthCode().flatMap(new Function<BaseResponse<AuthCodeBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<AuthCodeBean> response) throws Exception {
                if (response.isSuccess()) {
                    AuthCodeBean resp = response.getResult();
                    return GameSdkRepository.getInstance().loginByAccountAuth(account, password, resp);
                } else {
                    ToastUtil.showToast(response.getMessage());
                    return Observable.empty();
                }
            }
        })
                .retryWhen(new RetryWithDelay(0, 500))
                .compose(new LoadingTransformer<User>()
                        .attach(GameSdkImpl.getInstance().getActivity(),
                                context.getResources().getString(ResourceIds.getStringResId(context,
                                        "loggingIn"))))
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(User user) {
                        // The typed password is stored on the user encrypted with encryptRaw, so
                        // the copy that selectSuser saves carries it.
                        user.setPasswd(AesUrlUtil.encryptRaw(password));
                        selectSuser(user);
                    }
                });
    }

    /**
     * Logs in again with a stored user through quickLogin. On error it clears loading, turns
     * verification off on GameSdkImpl and restarts the regular login flow.
     */
    public void reloginSaved(final User loginUser) {
        GameSdkRepository.getInstance().quickLogin(loginUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(0, 500))
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseDialog2.dismissLoading();
                        GameSdkImpl.getInstance().setVerifyEnabled(false);
                        GameSdkImpl.getInstance().login();
                    }

                    @Override
                    public void onNext(User item) {//接收服务器返回的数据
                        BaseDialog2.dismissLoading();
                        // The server's user gets type, username and passwd copied from the saved
                        // user before selectSuser stores it.
                        item.setType(loginUser.getType());
                        item.setUsername(loginUser.getUsername());
                        item.setPasswd(loginUser.getPasswd());
                        selectSuser(item);
                    }
                });
    }

    /**
     * 是开启子用户，需要显示子用户选择弹窗
     */
    public void selectSuser(final User user) {
        // The user is stored globally and persisted before any sub-account choice. onLoginSuccess
        // saves it again once the sub-account and fcm are settled.
        GameSdkImpl.getInstance().setUser(user);
        UserManager.getInstance().saveUser(user);
        // opensuser 0 skips sub-accounts; any other value needs one attached to the user before
        // checkFcm.
        int opensuser = GameSdkImpl.getInstance().getInitBean().getOpensuser();
        if (opensuser == 0) {
            checkFcm(user);
        } else {
            SpUtils userSpUitls = SpUtils.getInstance(SdkKeys.userStoreKey);
            // Suid of a previously chosen sub-account, or null when none is stored.
            String userStoreSuid = userSpUitls.getString("suserUser1", null);
            User.SuserBean searchSubUser = null;

            List<User.SuserBean> suserBeanList = user.getSuser();
            if (suserBeanList != null && suserBeanList.size() > 0) {
                // With a single sub-account, it is taken only if its status is 1. With several,
                // the stored suid picks one, again only with status 1. For example, list [A status
                // 1, B status 1] with stored suid B selects B without a dialog; with no stored
                // suid the dialog is shown.
                if (suserBeanList.size() == 1) {
                    for (User.SuserBean suserBean : suserBeanList) {
                        if (suserBean.getStatus() == 1) {
                            searchSubUser = suserBean;
                            break;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(userStoreSuid)) {
                        for (User.SuserBean suserBean : suserBeanList) {
                            if (userStoreSuid.equals(suserBean.getSuid())) {
                                if (suserBean.getStatus() == 1) {
                                    searchSubUser = suserBean;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // No usable match, which includes a null or empty list, opens SubAccountDialog. The
            // chosen suid is written under suserUser1 before the user goes on to checkFcm.
            if (searchSubUser == null) {
                SubAccountDialog subAccountDialog = new SubAccountDialog(GameSdkImpl.getInstance().getActivity());
                subAccountDialog.setCallback(new PublicBean<User.SuserBean>() {
                    @Override
                    public void onCallback(User.SuserBean subUser) {
                        SpUtils.getInstance("jjyx_user").putString("suserUser1", subUser.getSuid());
                        user.setSuserBean(subUser);
                        checkFcm(user);
                    }
                });
                subAccountDialog.show();
            } else {
                user.setSuserBean(searchSubUser);
                checkFcm(user);
            }
        }
    }

    /**
     * 账号注册
     */
    public void registerByAccount(final String account, final String password) {
        // Registration has no auth-code step; the new user goes through the same selectSuser path
        // as a login.
        GameSdkRepository.getInstance().registerByAccount(account, password)
                .retryWhen(new RetryWithDelay(0, 200))
                .compose(new LoadingTransformer<User>().attach(callback))
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onNext(User result) {
                        result.setPasswd(AesUrlUtil.encryptRaw(password));
                        selectSuser(result);
                    }
                });
    }

    /**
     * 手机号注册
     */
    public void registerByPhone(final String phone, final String password, String code) {
        GameSdkRepository.getInstance().registerByPhone(phone, password, code)
                .retryWhen(new RetryWithDelay(0, 200))
                .compose(new LoadingTransformer<User>().attach(callback))
                .subscribe(new BaseObserver<User>() {
                    // Toasts the raw error message here instead of calling BaseObserver's onError.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(User result) {
                        // The typed password is encrypted and stored as passwd.
                        result.setPasswd(AesUrlUtil.encryptRaw(password));
                        selectSuser(result);
                    }
                });
    }

    /**
     * Last step of each login path, reached from checkFcm directly or through the real-name
     * listeners and FcmCallback.
     */
    public final void onLoginSuccess(User user) {
        // Crash reports are tagged with the main uid and, when a sub-account was picked, its suid
        // and name.
        CrashReporter.getInstance().setUserId(user.getUid());
        User.SuserBean childUser = user.getSuserBean();
        if (childUser != null) {
            CrashReporter.getInstance().putUserData("SdkChildUid", childUser.getSuid());
            CrashReporter.getInstance().putUserData("SdkChildName", childUser.getSname());
        }
        // Verification is switched back on here, after a failed reloginSaved turned it off.
        GameSdkImpl.getInstance().setVerifyEnabled(true);
        UserManager.getInstance().saveUser(user);
        GameSdkImpl.loggedIn = true;
        BaseDialog2.dismissLoading();
        Context context = GameSdkImpl.getInstance().getActivity();
        HoverTipPopup popup = new HoverTipPopup();
        popup.show(context.getResources().getString(ResourceIds.getStringResId(context, "loginSuccess")), user.getType());

        // The user's type serves as the floating menu's screen orientation; it is the same value
        // the popup above receives.
        FloatMenu.getInstance(GameSdkImpl.getInstance().getActivity()).show();
        FloatMenu.getInstance(GameSdkImpl.getInstance().getActivity()).setScreenOrientation(user.getType());

        // A non-empty opennews in the login config opens the notice dialog; null or empty skips
        // it.
        String opennews = GameSdkImpl.getInstance().getLoginBean().getOpennews();
        if (!TextUtils.isEmpty(opennews)) {
            Logger.logInfo("公告:", opennews);
            NoticeDialog noticeDialog = new NoticeDialog(GameSdkImpl.getInstance().getActivity());
            noticeDialog.show();
        }

        // With a sub-account attached, its suid rather than the main uid goes to the host as the
        // user id. Both branches pair the id with the main account token.
        User.SuserBean actualUser = user.getSuserBean();

        Map<String, Object> loginData = new HashMap<>();
        if (actualUser != null) {
            loginData.put("userId", actualUser.getSuid());
            loginData.put("userToken", user.getToken());
            GameSdkImpl.getInstance().getSdkListener().onLogin(actualUser.getSuid(), user.getToken());
        } else {
            loginData.put("userId", user.getUid());
            loginData.put("userToken", user.getToken());
            GameSdkImpl.getInstance().getSdkListener().onLogin(user.getUid(), user.getToken());
        }
        if (!TextUtils.isEmpty(user.getExtra())) {
            loginData.put("extra", user.getExtra());
        }

        // Fetches the session countdown after login through a new GameSdkRepository; errors only
        // reach BaseObserver's onError.
        new GameSdkRepository().fetchLoginMenu()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SyncGameDataBean>>(false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<SyncGameDataBean> response) {
                        try {
                            // countdown is multiplied by 1000 before starting the timer, so 3600
                            // starts 3,600,000. Zero or negative starts nothing, and an exception
                            // from a missing result is caught and only printed.
                            int countdown = response.getResult().getCountdown();
                            if (countdown > 0) {
                                CountdownTimer.getInstance().start(countdown * 1000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 手机验证码登录
     */
    public void loginByPhoneCode(final String phone, final String code) {
        final Context context = GameSdkImpl.getInstance().getActivity();
        // Same auth-code-first pattern as loginByAccount, but the login request carries the phone
        // and its verification code.
        GameSdkRepository.getInstance().getAuthCode().flatMap(new Function<BaseResponse<AuthCodeBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<AuthCodeBean> response) throws Exception {
                if (response.isSuccess()) {
                    AuthCodeBean resp = response.getResult();
                    return GameSdkRepository.getInstance().loginByAuthCode(phone, code, resp);
                } else {
                    ToastUtil.showToast(response.getMessage());
                    return Observable.empty();
                }
            }
        })
                .retryWhen(new RetryWithDelay(0, 500))
                .compose(new LoadingTransformer<User>()
                        .attach(GameSdkImpl.getInstance().getActivity(),
                                context.getResources().getString(ResourceIds.getStringResId(context, "loggingIn"))))
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(User user) {//接收服务器返回的数据
                        // Code logins set passwd to an empty string, so no typed password is
                        // stored from this path.
                        user.setPasswd("");
                        selectSuser(user);
                    }
                });
    }
}
