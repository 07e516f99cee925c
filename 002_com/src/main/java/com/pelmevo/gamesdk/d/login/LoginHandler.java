/*
 * Turns an account response into a completed game login. Each entry point gets a User from
 * AccountApi, sets its passwd field for its own case and calls onUserReceived. That method stores
 * the user, chooses a sub-account when the init config enables them, either automatically or
 * through SubAccountDialog, and then calls checkRealName. checkRealName finishes at once or goes
 * through the real-name dialogs first. onLoginSuccess is the shared end point: it sets Bugly user
 * data, marks SdkCore logged in, shows the login UI, calls the SDK listener's onLogin and requests
 * the login menu.
 */
package com.pelmevo.gamesdk.d.login;

import android.app.Activity;
import android.text.TextUtils;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.BuglyHelper;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.AuthCodeBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.SyncGameDataBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constants.SdkKeys;
import com.pelmevo.gamesdk.callback.BaseCallback;
import com.pelmevo.gamesdk.ui.account.AccountCenterDialog;
import com.pelmevo.gamesdk.ui.account.AutonymDialog;
import com.pelmevo.gamesdk.ui.account.NoticeDialog;
import com.pelmevo.gamesdk.ui.account.RealNameDialog;
import com.pelmevo.gamesdk.ui.account.SubAccountDialog;
import com.pelmevo.gamesdk.ui.floating.FloatWindow;
import com.pelmevo.gamesdk.ui.floating.TopHintWindow;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.SpUtils2;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;

public class LoginHandler extends BaseRequest {
    /**
     * Used only by loginWithPhone and loginWithPhoneCode, as the argument to progressIndicator.
     */
    private BaseCallback callback;

    public LoginHandler(BaseCallback callback) {
        this.callback = callback;
    }

    /**
     * SdkCore must already hold an activity and a login bean, since both are dereferenced
     * directly. The order is Bugly data, then the auto-login flag and saved user, then the
     * logged-in flag, and finally the UI and the listener.
     */
    private void onLoginSuccess(User user) {

        BuglyHelper.getInstance().setUserId(user.getUid());
        User.SuserBean currentUser = user.getSuserBean();

        // Sub-account id and name go to Bugly only when a sub-account was selected.
        if (currentUser != null) {
            BuglyHelper.getInstance().setUserData("SdkChildUid",currentUser.getSuid());
            BuglyHelper.getInstance().setUserData("SdkChildName",currentUser.getSname());
        }


        SdkCore.getInstance().setAutoLogin(true);
        //保存用户信息
        UserStore.getInstance().saveUser(user);

        // 设置登录状态

        SdkCore.loggedIn = true;

        BaseDialog2.hideLoading();

        Activity activity = SdkCore.getInstance().getActivity();
        // Both the hint window and the float window offset take the user type.
        new TopHintWindow().show(activity.getResources().getString(ResourceUtil.getStringId(activity, "loginSuccess")),user.getType());
        FloatWindow.getInstance(SdkCore.getInstance().getActivity()).show();
        FloatWindow.getInstance(SdkCore.getInstance().getActivity()).setOffset(user.getType());

        // A non-empty opennews from the login bean opens NoticeDialog. The text itself is only
        // logged here.
        String opennews = SdkCore.getInstance().getLoginBean().getOpennews();
        if (!TextUtils.isEmpty(opennews)) {
            LogUtils.logInfoIfDebug("公告:", opennews);
            NoticeDialog dialog = new NoticeDialog(SdkCore.getInstance().getActivity());
            dialog.show();
        }


        // The game's onLogin receives the selected sub-account's suid when there is one, otherwise
        // the main uid. The token is always the main user's token.
        User.SuserBean activeUser = user.getSuserBean();

        Map<String, String> params = new HashMap<>();

        if (activeUser != null) {
            params.put("userId", activeUser.getSuid());
            params.put("userToken", user.getToken());

            SdkCore.getInstance().getSdkListener().onLogin(activeUser.getSuid(), user.getToken());
        } else {
            params.put("userId", user.getUid());
            params.put("userToken", user.getToken());

            SdkCore.getInstance().getSdkListener().onLogin(user.getUid(), user.getToken());
        }
        if(!TextUtils.isEmpty(user.getExtra())){
            params.put("extra",user.getExtra());
        }


        // The login menu response opens AccountCenterDialog on tab 1 only when the result is
        // non-null and tipNum is 1. Any Throwable while reading it is printed and ignored.
        new AccountApi().getLoginMenu()
                .yq(t.t.t.nn.nn.z.nn.nn())
                .t(t.t.t.nn.nn.t.nn.t_2.t())
                .ple(new ErrorObserver<BaseResponse<SyncGameDataBean>>(false) {
                    @Override
                    public void a_(BaseResponse<SyncGameDataBean> syncDataBeanBaseResponse) {
                        onSyncResult(syncDataBeanBaseResponse);
                    }

                    @Override
                    public void a_(Throwable e) {
                        super.a_(e);
                    }

                    public void onSyncResult(BaseResponse<SyncGameDataBean> syncDataBeanBaseResponse) {


                        try {
                            SyncGameDataBean result = syncDataBeanBaseResponse.getResult();

                            if (result != null && result.getTipNum() == 1) {
                                AccountCenterDialog dialog = new AccountCenterDialog(SdkCore.getInstance().getActivity());
                                dialog.show();
                                dialog.selectTab(1);

                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Any fcm value other than 1 goes to AutonymDialog, where the user can verify or close.
     */
    private void checkRealName(User user) {

        if (user.getFcm() == 1) { // 用户已经实名认证

            onLoginSuccess(user);

        } else { // 用户还没实名认证

            new AutonymDialog(SdkCore.getInstance().getActivity(), user, new AutonymDialog.AutonymListener() {
                @Override
                public void onCardClick(AutonymDialog dialog) {
                    // Once RealNameDialog calls back, fcm is set to 1 on this User before login
                    // completes. The Integer that comes back is cast but not otherwise checked.
                    RealNameDialog realNameDialog = new RealNameDialog(SdkCore.getInstance().getActivity(), new PublicBean() {
                        @Override
                        public void onCallback(Object o) {
                            onVerified((Integer) o);
                        }

                        public void onVerified(Integer result) {
                            BaseDialog2.hideLoading();

                            user.setFcm(1);

                            onLoginSuccess(user);
                        }
                    });
                    realNameDialog.show();
                }

                @Override
                public void onCloseClick(AutonymDialog dialog) {
                    dialog.dismiss();

                    // Closing without verifying still completes login, with a limited-play toast,
                    // when the init config's realname is 0. Any other value calls SdkCore.logout
                    // instead.
                    if (SdkCore.getInstance().getInitBean().getRealname() == 0) {
                        ToastUtil.showToastOnUiThread("未实名用户，仅提供限时体验");

                        onLoginSuccess(user);

                    } else {
                        SdkCore.getInstance().logout();
                    }
                }
            });

        }

    }


    /**
     * The common handler for every login path. The user is set on SdkCore and saved before any
     * dialog appears, so if a sub-account or real-name step is abandoned, the user stays stored
     * without reaching onLoginSuccess.
     */
    public void onUserReceived(User user) {

        SdkCore.getInstance().setUser(user);

        UserStore.getInstance().saveUser(user);


        // 如果没有启用子账号功能

        if (SdkCore.getInstance().getInitBean().getOpensuser() == 0) {

            // 检查实名回调

            checkRealName(user);

            return;

        }


        SpUtils2 prefs = SpUtils2.getInstance(SdkKeys.userPrefsName);

        // The suid saved from an earlier choice, or null if there is none.
        String savedSuid = prefs.getString5("suserUser1", (String) null);

        List<User.SuserBean> subUsers = user.getSuser();

        User.SuserBean selected = null;

        // With exactly one sub-account it is chosen only when its status is 1. With several, the
        // one whose suid equals savedSuid and whose status is 1 is chosen. For example, two
        // entries where the second matches savedSuid with status 1 selects the second. An empty
        // list, an inactive single entry or no match leaves selected null.
        if (subUsers != null && subUsers.size() > 0) {

            if (subUsers.size() == 1) {


                for (User.SuserBean subUser : subUsers) {

                    if (subUser.getStatus() == 1) {

                        selected = subUser;

                        break;

                    }

                }

            } else {

                if (!TextUtils.isEmpty(savedSuid)) {
                    for (User.SuserBean subUser : user.getSuser()) {

                        if (savedSuid.equals(subUser.getSuid()) && subUser.getStatus() == 1) {

                            selected = subUser;

                            break;
                        }
                    }
                }

            }

        }


        // With nothing selected, the picker opens. Its choice is saved under suserUser1 and then
        // goes through the same real-name check as an automatic pick.
        if (selected == null) {

            SubAccountDialog dialog = new SubAccountDialog(SdkCore.getInstance().getActivity());
            dialog.setCallback(new PublicBean() {
                @Override
                public void onCallback(Object o) {
                    onSubAccountSelected((User.SuserBean) o);
                }

                public void onSubAccountSelected(User.SuserBean selectedUser) {


                    // 保存用户默认的子账号。

                    SpUtils2.getInstance("jjyx_user").putString5("suserUser1", selectedUser.getSuid());

                    user.setSuserBean(selectedUser);

                    checkRealName(user);
                }
            });

            dialog.show();

        } else {
            // The automatically selected sub-account becomes the active one before the real-name
            // check.
            user.setSuserBean(selected);

            checkRealName(user);
        }
    }

    // 验证码登录

    public void loginWithAuthCode(String phone, String vCodeStr) {

        // Asks for a fresh auth code first, then logs in with phone, verification code and that
        // code's result. A failed auth-code response shows its message and returns gz.yq()
        // instead. RetryWithDelay(0, 500) and a loading dialog are applied to the whole chain.
        Activity activity = SdkCore.getInstance().getActivity();

        AccountApi.getInstance().requestAuthCode()
                .v(new y<BaseResponse<AuthCodeBean>, guv<User>>() {
                    @Override
                    public guv<User> t(BaseResponse<AuthCodeBean> authCodeBeanBaseResponse) {
                        if (authCodeBeanBaseResponse.isSuccess()) {
                            return AccountApi.getInstance().loginByMobile(phone, vCodeStr, authCodeBeanBaseResponse.getResult());
                        } else {
                            ToastUtil.showToastOnUiThread(authCodeBeanBaseResponse.getMessage());
                            return gz.yq();
                        }
                    }
                })
                .gz(new RetryWithDelay(0, 500))
                .t(new RxTransformers()
                                .loadingDialog(SdkCore.getInstance().getActivity(), activity.getResources().getString(ResourceUtil.getStringId(activity, "loggingIn")))
                )

                .ple(new ErrorObserver<User>() {
                    @Override
                    public void a_(User user) {
                        onUserLoaded(user);
                    }

                    @Override
                    public void a_(Throwable e) {

                        ToastUtil.showToastOnUiThread(e.getMessage());


                    }

                    public void onUserLoaded(User user) {

                        // This login path has no password, so passwd is cleared before the user is
                        // stored.
                        user.setPasswd("");

                        onUserReceived(user);
                    }
                });


    }

    /**
     * Refreshes a saved user's session. On error it hides the loading dialog, turns auto login off
     * and calls SdkCore.login() again.
     */
    public void autoLogin(User user) {


        AccountApi.getInstance().refreshSession(user)
                .yq(t.t.t.nn.nn.z.nn.nn())
                .t(t.t.t.nn.nn.t.nn.t_2.t())
                .gz(new RetryWithDelay(0, 500))
                .ple(new ErrorObserver<User>() {
                    @Override
                    public void a_(User user1) {
                        onUserLoaded(user1);
                    }

                    @Override
                    public void a_(Throwable e) {
                        super.a_(e);
                        BaseDialog2.hideLoading();

                        SdkCore.getInstance().setAutoLogin(false);
                        SdkCore.getInstance().login();


                    }

                    public void onUserLoaded(User user1) {

                        BaseDialog2.hideLoading();

                        // The refreshed user takes type, username and passwd from the saved user,
                        // so those fields are kept in the store after onUserReceived saves it.
                        user1.setType(user.getType());

                        user1.setUsername(user.getUsername());

                        user1.setPasswd(user.getPasswd());

                        onUserReceived(user1);
                    }
                });
    }

    /**
     * Follows the same auth-code-first chain as loginWithAuthCode, but calls loginByPassword.
     * Errors go through ErrorObserver's default handling only.
     */
    public void loginWithPassword(String username, String password) {

        Activity activity = SdkCore.getInstance().getActivity();

        AccountApi.getInstance().requestAuthCode()
                .v(new y<BaseResponse<AuthCodeBean>, guv<User>>() {
                    @Override
                    public guv<User> t(BaseResponse<AuthCodeBean> authCodeBeanBaseResponse) {
                        if (authCodeBeanBaseResponse.isSuccess()) {
                            return AccountApi.getInstance().loginByPassword(username, password, authCodeBeanBaseResponse.getResult());
                        } else {
                            ToastUtil.showToastOnUiThread(authCodeBeanBaseResponse.getMessage());
                            return gz.yq();
                        }
                    }
                })
                .gz(new RetryWithDelay(0, 500))
                .t(new RxTransformers()
                                .loadingDialog(SdkCore.getInstance().getActivity(), activity.getResources().getString(ResourceUtil.getStringId(activity, "loggingIn")))
                )
                .ple(new ErrorObserver<User>() {
                    @Override
                    public void a_(User user) {
                        onUserLoaded(user);
                    }

                    @Override
                    public void a_(Throwable e) {
                        super.a_(e);


                    }

                    public void onUserLoaded(User user) {

                        // The plain password from the caller is replaced by CryptoUtils.encrypt
                        // before the user is stored.
                        user.setPasswd(CryptoUtils.encrypt(password));

                        onUserReceived(user);
                    }
                });


    }

    /**
     * Registers by mobile number with an invite code, applying RetryWithDelay(0, 200) and
     * this.callback as the progress indicator. Errors only show their message as a toast.
     */
    public void loginWithPhone(String phone, String password, String inviteCode) {
        AccountApi.getInstance().registerByMobile(phone, password,inviteCode)
                .gz(new RetryWithDelay(0, 200))
                .t(new RxTransformers()
                                .progressIndicator(this.callback)
                )
                .ple(new ErrorObserver<User>() {
                    @Override
                    public void a_(User user) {
                        onUserLoaded(user);
                    }

                    @Override
                    public void a_(Throwable e) {
                        ToastUtil.showToastOnUiThread(e.getMessage());
                    }

                    public void onUserLoaded(User user) {

                        user.setPasswd(CryptoUtils.encrypt(password));

                        onUserReceived(user);
                    }

                });


    }


    /**
     * Calls registerByUsername with phone as the username. There is no error override, so failures
     * reach ErrorObserver's default a_.
     */
    public void loginWithPhoneCode(String phone, String password) {
        AccountApi.getInstance().registerByUsername(phone, password)
                .gz(new RetryWithDelay(0, 200))
                .t(new RxTransformers()
                                .progressIndicator(this.callback)
                )
                .ple(new ErrorObserver<User>() {
                    @Override
                    public void a_(User user) {
                        onUserLoaded(user);
                    }

                    public void onUserLoaded(User user) {

                        // As in the other password paths, the stored passwd is the encrypted form
                        // of the given password.
                        user.setPasswd(CryptoUtils.encrypt(password));

                        onUserReceived(user);
                    }

                });


    }

}
