/*
 * Central singleton of the game SDK, which the host game drives through the SdkBridge methods and
 * the forwarded Activity lifecycle callbacks. initSdk must run first: it stores the host activity,
 * listener and config, and sends device details to AccountApi; later a non-null InitBean must be
 * supplied through setInitBean before login() will proceed. Login, payment, logout and role-sync
 * calls each hand a parameter map to AccountApi and react to its response by opening dialogs or
 * calling the host's SDKListener. The user, loginBean, autoLogin and static loggedIn fields form
 * the shared session state that cleanLoginStatus resets on the UI thread.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelmevo.gamesdk.analytics.BaiduReporter;
import com.pelmevo.gamesdk.analytics.BuglyHelper;
import com.pelmevo.gamesdk.analytics.GdtHelper;
import com.pelmevo.gamesdk.analytics.OceanEngineReporter;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api.ActivityListener;
import com.pelmevo.gamesdk.api.SdkBridge;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.InitBean;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.SyncGameDataBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.config.SdkConfig;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.open.bean.PayData;
import com.pelmevo.gamesdk.ui.activity.ContainerActivity;
import com.pelmevo.gamesdk.ui.activity.ContainerLandscapeActivity;
import com.pelmevo.gamesdk.ui.account.AccountCenterDialog;
import com.pelmevo.gamesdk.ui.account.AccountSelectDialog;
import com.pelmevo.gamesdk.ui.account.AutonymDialog;
import com.pelmevo.gamesdk.ui.account.ForcedOfflineDialog;
import com.pelmevo.gamesdk.ui.account.GameExitDialog;
import com.pelmevo.gamesdk.ui.account.LoginDialog;
import com.pelmevo.gamesdk.ui.account.QuickLoginDialog;
import com.pelmevo.gamesdk.ui.account.WebDialog;
import com.pelmevo.gamesdk.ui.account.WebDialog2;
import com.pelmevo.gamesdk.ui.floating.FloatWindow;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.account.UserCenterView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.callback.EmptyCallback;
import com.pelmevo.gamesdk.ui.widget.loading.callback.ErrorCallback;
import com.pelmevo.gamesdk.ui.widget.loading.callback.LoadingCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.SpUtils2;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.fr4;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.xe;

public class SdkCore implements ActivityListener, SdkBridge {

    private Activity activity;
    /**
     * Receivers for onActivityResult and onRequestPermissionsResult, called in the order they were
     * added; a plain ArrayList, so listeners must not add or remove entries from inside those
     * callbacks.
     */
    private List<ActivityListener> listeners = new ArrayList<>();
    private SdkConfig config;
    private User user;
    private InitBean initBean;
    private static SdkCore instance;
    private PelmevoGamesApi.SDKListener sdkListener;
    public final static String SDK_VERSION = "7.1.4";
    private LoginBean loginBean;
    private ForcedOfflineDialog offlineDialog;
    /**
     * Starts true, so the first login() with a stored user opens QuickLoginDialog;
     * cleanLoginStatus sets it to false so the next login() after logout or a forced offline opens
     * the full LoginDialog.
     */
    private boolean autoLogin = true;
    /**
     * Only stored and returned here; this class never reads it itself.
     */
    private List<InetAddress> ipAddresses;

    private SdkCore() {
    }

    /**
     * Synchronized so two threads calling it at the same time cannot create two instances.
     */
    public synchronized static SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public PelmevoGamesApi.SDKListener getSdkListener() {
        return sdkListener;
    }

    public InitBean getInitBean() {
        return initBean;
    }

    public User getUser() {
        return user;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public List<InetAddress> getIpAddresses() {
        return ipAddresses;
    }

    /**
     * Must be called before any other entry point, because the other methods read activity,
     * sdkListener or config. Any exception is caught and printed, so a failed init leaves initBean
     * unset and login() will refuse to continue.
     */
    @Override
    public void initSdk(Activity activity, PelmevoGamesApi.SDKListener sdkListener) {
        try {
            this.activity = activity;
            this.sdkListener = sdkListener;
            //读取配置文件
            if (config == null) {
                // Config is built only once; a later initSdk with a new activity keeps the first
                // SdkConfig.
                this.config = new SdkConfig(activity);
            }
            // Local variable that shadows the user field; it holds the last stored user, which may
            // exist before anyone logs in during this session.
            User user = UserStore.getInstance().getLastUser();
            BuglyHelper.getInstance().init(this.activity);
            BuglyHelper.getInstance().setUserData("GameAppId", config.getAppId());
            BuglyHelper.getInstance().setUserData("SdkServerUrl", config.getServerHost());
            // The reporter is initialised only when the config has a non-empty app id for it.
            if (!TextUtils.isEmpty(config.getBytedanceAppId())) {
                OceanEngineReporter.getInstance().init2(this.activity, config.getBytedanceAppId(), config.getAppId());
            }
            //LoadingManager
            LoadingViewManager.beginBuilder()
                    .addCallback(new ErrorCallback())
                    .addCallback(new LoadingCallback())
                    .addCallback(new EmptyCallback())
                    .setDefaultCallback(LoadingCallback.class)
                    .commit();

            Map<String, String> map = new HashMap<>();
            // A missing stored user is sent as uid "0".
            map.put("uid", user == null ? "0" : user.getUid());
            map.put("factor", Build.MANUFACTURER);
            map.put("model", Build.MODEL);
            map.put("system", Build.VERSION.RELEASE);
            // Reads the activity assigned a few lines above, so this step depends on that
            // assignment coming first.
            map.put("pixel", Util.getPixels(SdkCore.getInstance().getActivity()));
            AccountApi.getInstance().initSdk(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops with a toast while initBean is null. With a stored user and autoLogin still true it
     * opens QuickLoginDialog straight away; otherwise it may first show a web tip page and then
     * always opens LoginDialog.
     */
    @Override
    public void login() {

        if (initBean == null) {
            ToastUtil.showToastOnUiThread("初始化失败不可登录！请联系客服！");
            LogUtils.logErrorIfDebug("初始化失败不可登录！请联系客服！");
            return;
        }
        // Closes any open SDK dialogs so the login dialog does not stack on top of them.
        BaseDialog2.dismissAll();
        User lastUser = UserStore.getInstance().getLastUser();
        LogUtils.logInfoIfDebug("最后一个登录的用户", JsonUtil2.instance.toJson(lastUser));
        //判断是否需要自动登录
        if (lastUser != null && SdkCore.getInstance().isAutoLogin()) {
            new QuickLoginDialog(SdkCore.getInstance().getActivity(), lastUser).show();
        } else {
            gz.t(new xe<Boolean>() {
                @Override
                public void t(fr4<Boolean> emitter) {
                    String url = initBean.getTipshow_Path();
                    boolean b = SpUtils2.getInstance().getBoolean("FuLiDialog1TAG", false);
                    // Shows the tip only if the URL is non-empty, the type is not 0, and it is not
                    // type 3 already marked as shown. Example: type 3 with the flag false shows it
                    // and sets the flag, so the next login with type 3 skips it; type 1 or 2 shows
                    // it on every login.
                    if (!TextUtils.isEmpty(url) && initBean.getTipshow_Type() != 0 && !(initBean.getTipshow_Type() == 3 && b)) {
                        // The flag is written before the dialog opens, so a type 3 tip counts as
                        // shown even if the user never reaches its dismissal.
                        SpUtils2.getInstance().putBoolean5("FuLiDialog1TAG", true);
                        WebDialog2 dialog = new WebDialog2(SdkCore.getInstance().getActivity());
                        // The same two emitter calls as the no-tip branch run only when the tip
                        // dialog closes, so LoginDialog cannot open underneath the tip page.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                emitter.t(true);
                                emitter.t_();
                            }
                        });
                        dialog.loadUrl(url);
                        dialog.show();
                    } else {
                        emitter.t(true);
                        emitter.t_();
                    }
                }
            }).yq(t.t.t.nn.nn.t.nn.t_2.t())
                    .t(t.t.t.nn.nn.t.nn.t_2.t())
                    .v(new y<Boolean, guv<Boolean>>() {
                        @Override
                        public guv<Boolean> t(Boolean aBoolean) {
                            return gz.t(aBoolean);
                        }
                    }).ple(new ErrorObserver() {
                @Override
                public void a_(Object o) {
                    onTipsClosed((Boolean) o);
                }

                // The Boolean is ignored: whatever value arrives, LoginDialog opens.
                public void onTipsClosed(Boolean aBoolean) {
                    new LoginDialog(SdkCore.getInstance().getActivity()).show();
                }
            });
        }

    }

    /**
     * Does nothing but log when no user is logged in. The request map always carries the main uid,
     * and adds suid when a sub-account is present.
     */
    @Override
    public void logout() {
        if (user == null) {
            LogUtils.logErrorIfDebug("logout 请先登录");
            return;
        }
        BaseDialog2.dismissAll();
        String uid = user.getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        User.SuserBean suserBean = user.getSuserBean();
        if (suserBean != null) {
            // With a sub-account, the id later handed to onLogout is the suid, not the main uid.
            uid = suserBean.getSuid();
            map.put("suid", uid);
        }
        // Copied into a final local so the anonymous callback below can capture it.
        final String userId = uid;
        AccountApi.getInstance().logout(map)
                .gz(new RetryWithDelay(1, 500))
                .t(new RxTransformers().loadingDialog(SdkCore.getInstance().getActivity(), "正在退出..."))
                .nn(new t.t.t.nn.nn.c.t_2() {
                    @Override
                    public void t() {
                        SdkCore.getInstance().getSdkListener().onLogout(userId);
                    }
                })
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object o) {
                        onLogoutResponse((BaseResponse) o);
                    }

                    public void onLogoutResponse(BaseResponse<Object> response) {
                    }

                    // Local login state is cleared from this override, after calling the super
                    // implementation, rather than from the empty response handler, so clearing
                    // does not depend on what the server replies.
                    @Override
                    public void t(t.t.t.nn.nn.yq.yq disposable) {
                        super.t(disposable);
                        cleanLoginStatus();
                    }
                });
    }


    /**
     * Needs the activity from initSdk. Runs on the UI thread because it closes dialogs, activities
     * and the floating window; when called from a background thread, the fields are reset only
     * once the posted Runnable runs.
     */
    public void cleanLoginStatus() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfoIfDebug("cleanLoginStatus" + Thread.currentThread().getName());
                BaseDialog2.dismissAll();
                ContainerLandscapeActivity.closeAll();
                UserCenterView.personCentre = null;
                // Hides the floating window, then removes it.
                FloatWindow.getInstance(activity).hide();
                FloatWindow.getInstance(activity).remove();
                loginBean = null;
                user = null;
                loggedIn = false;
                // Turns off quick login so the next login() shows the full LoginDialog.
                SdkCore.getInstance().setAutoLogin(false);
            }
        });
    }

    /**
     * Returns null in every case, including when the activity is missing. Action 1 opens the
     * agreement page and 2 the privacy page in a WebDialog; any other number does nothing.
     */
    @Override
    public Object callAction(int i, Object... params) {
        if (activity == null) {
            LogUtils.logErrorIfDebug("mActivity不能为空");
            return null;
        }
        switch (i) {
            case 1: {
                WebDialog dialog = new WebDialog(activity);
                dialog.loadUrl(ApiUrls.buildAgreementUrl());
                dialog.show();
            }
            break;
            case 2: {
                WebDialog dialog = new WebDialog(activity);
                dialog.loadUrl(ApiUrls.buildPrivacyUrl());
                dialog.show();
            }
            break;
        }
        return null;
    }

    @Override
    public void gameExit() {
        GameExitDialog gameExitDialog = new GameExitDialog(SdkCore.getInstance().getActivity());
        gameExitDialog.show();
    }

    /**
     * Shows a toast and stops unless a user is logged in. The PayData fields are copied under the
     * server's parameter names, and an order request is sent while a loading dialog shows.
     */
    @Override
    public void pay(final PayData payData) {
        final User user = SdkCore.getInstance().getUser();
        if (user == null) {
            ToastUtil.showToastOnUiThread("请先登录");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("cporder", payData.getCporder());
        params.put("sid", payData.getSid());
        params.put("amount", payData.getAmount());
        params.put("item_id", payData.getItem_id());
        params.put("item_name", payData.getItem_name());
        params.put("extra", payData.getExtra());
        params.put("role_id", payData.getRole_id());
        params.put("role_name", payData.getRole_name());

        LogUtils.logInfoIfDebug("Fcm", SdkCore.getInstance().getUser().getFcm());
        LogUtils.logInfoIfDebug("UserType", user.getType());
        AccountApi.getInstance().createPayment(params).t(new RxTransformers().loadingDialog(getInstance().getActivity(), "生成订单中...")).ple(new ErrorObserver() {

            @Override
            public void a_(Object o) {
                onOrderResponse((BaseResponse) o);
            }

            public void onOrderResponse(BaseResponse<Order> response) {
                // The result is read before checking success, but it is used only on the success
                // branch.
                Order order = response.getResult();
                if (response.isSuccess()) {
                    // The order from the server gets the game's own order id copied onto it before
                    // being passed on in the Bundle.
                    order.setCpOrder(payData.getCporder());
                    BaseDialog2.dismissAll();
                    ContainerLandscapeActivity.closeAll();
                    Bundle extras = new Bundle();
                    extras.putSerializable("Order", order);
                    // Opens ContainerActivity with page code 22, and the Order passed under the
                    // "Order" key.
                    ContainerActivity.start(activity, 22, extras);
                } else {
                    // Code 300 builds a dialog using the server message as its tip; its card
                    // button closes every dialog and opens AccountSelectDialog.
                    if (response.getCode() == 300) {
                        AutonymDialog autonymDialog = new AutonymDialog(getInstance().getActivity(), null, new AutonymDialog.AutonymListener() {
                            @Override
                            public void onCardClick(AutonymDialog dialog) {
                                BaseDialog2.dismissAll();
                                new AccountSelectDialog(activity).show();
                            }

                            @Override
                            public void onCloseClick(AutonymDialog dialog) {
                                BaseDialog2.dismissAll();
                            }
                        });
                        autonymDialog.setTips(response.getMessage());
                        autonymDialog.setCardText("开始绑定");
                    } else {
                        // Any other failure shows a toast with the message and the code, e.g.
                        // message "x" with code 500 gives "x(500)".
                        ToastUtil.showToastOnUiThread(String.format("%s(%s)", response.getMessage(), response.getCode()));
                    }
                }
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void setInitBean(InitBean initBean) {
        this.initBean = initBean;
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.logInfoIfDebug("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        LogUtils.logInfoIfDebug("onStart");
    }

    /**
     * Resume and pause are the only lifecycle callbacks passed on to the reporters; the rest only
     * log.
     */
    @Override
    public void onResume(Activity activity) {
        LogUtils.logInfoIfDebug("onResume");
        OceanEngineReporter.getInstance().onResume(activity);
        GdtHelper.getInstance().checkPermissionAndStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.logInfoIfDebug("onPause");
        OceanEngineReporter.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtils.logInfoIfDebug("onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtils.logInfoIfDebug("onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtils.logInfoIfDebug("onDestroy");

    }

    /**
     * Passes the result to every registered listener in the order they were added, then logs the
     * two codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logInfoIfDebug(requestCode, resultCode);
        for (ActivityListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        Log.e("JJYX", requestCode + "     " + resultCode);
    }

    /**
     * Registered listeners receive the permission result first; the reporter gets it last.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
            BaiduReporter.getInstance().onPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Does nothing but log when no user is logged in. Role data goes to three places: the helper's
     * user data under the same keys as the request, reporter events for data types 2 and 4 only,
     * and the server sync request.
     */
    @Override
    public void synchroniGameData(GameRoleData gameRoleData) {
        if (user == null) {
            LogUtils.logInfoIfDebug("请先登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sid", gameRoleData.getServer_id());
        params.put("sname", gameRoleData.getServer_name());
        params.put("role_id", gameRoleData.getRole_id());
        params.put("role_name", gameRoleData.getRole_name());
        // Numeric fields become strings by appending them to an empty string, because the
        // parameter map holds only strings.
        params.put("role_level", "" + gameRoleData.getRole_level());
        params.put("role_ctime", "" + gameRoleData.getRole_create_time());
        params.put("data_type", "" + gameRoleData.getData_type());

        BuglyHelper.getInstance().setUserData("sid", gameRoleData.getServer_id());
        BuglyHelper.getInstance().setUserData("sname", gameRoleData.getServer_name());
        BuglyHelper.getInstance().setUserData("role_id", gameRoleData.getRole_id());
        BuglyHelper.getInstance().setUserData("role_name", gameRoleData.getRole_name());
        BuglyHelper.getInstance().setUserData("role_level", "" + gameRoleData.getRole_level());
        BuglyHelper.getInstance().setUserData("role_ctime", "" + gameRoleData.getRole_create_time());
        BuglyHelper.getInstance().setUserData("data_type", "" + gameRoleData.getData_type());

            // Type 2 logs a role-creation event with the role name; type 4 logs a level-up event
            // and passes the level to GdtHelper; other types send no event, and nothing is sent if
            // the reporter is not initialised.
            if (BaiduReporter.getInstance().isInitialized()) {
                if (gameRoleData.getData_type() == 2) {
                    BaiduReporter.getInstance().logEvent("CREATE_ROLE", "RoleName", gameRoleData.getRole_name());
                } else if (gameRoleData.getData_type() == 4) {
                    BaiduReporter.getInstance().logEvent("UPGRADE", "Level", gameRoleData.getRole_level());
                    GdtHelper.getInstance().onUpdateLevel(gameRoleData.getRole_level());
                }
            }

        AccountApi.getInstance().syncGameData(params)
                .gz(new RetryWithDelay(1, 500))
                .yq(t.t.t.nn.nn.z.nn.nn())
                .t(t.t.t.nn.nn.t.nn.t_2.t())
                .ple(new ErrorObserver() {

                    @Override
                    public void a_(Object o) {
                        onSyncResponse((BaseResponse) o);
                    }

                    // Success reports code 0 to the host listener; failure passes on the server's
                    // code and message. Exceptions thrown inside, including from the listener, are
                    // caught and only logged.
                    public void onSyncResponse(BaseResponse<SyncGameDataBean> response) {
                        try {
                            if (response.isSuccess()) {
                                SdkCore.getInstance().getSdkListener().onSyncGameData(0, "同步成功");
                                SyncGameDataBean result = response.getResult();
                                int fuLiTipNum = SpUtils2.getInstance().getInt("fuLiTipNum", 0);
                                // Opens the account centre on tab 1 whenever the server count is
                                // above the stored count, adding one to the stored count each
                                // time. Example: stored 0, tipNum 2 opens it and stores 1, the
                                // next sync opens it again and stores 2, and after that it stays
                                // closed until tipNum rises.
                                if (result != null && result.getTipNum() > fuLiTipNum) {
                                    AccountCenterDialog dialog = new AccountCenterDialog(SdkCore.getInstance().getActivity());
                                    dialog.show();
                                    dialog.selectTab(1);
                                    SpUtils2.getInstance().putInt5("fuLiTipNum", ++fuLiTipNum);
                                }
                            } else {
                                SdkCore.getInstance().getSdkListener().onSyncGameData(response.getCode(), response.getMessage());
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorIfDebug("同步失败:" + e.getMessage());
                        }
                    }
                });
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The same listener can be added twice and will then be called twice; removeListener removes
     * only one of those entries.
     */
    public void addListener(ActivityListener onActivityResult) {
        listeners.add(onActivityResult);
    }

    public void removeListener(ActivityListener onActivityResult) {
        listeners.remove(onActivityResult);
    }

    /**
     * Ignored unless initSdk has set the activity and a user is logged in. The uid shown in the
     * dialog is the sub-account suid when one exists.
     */
    public void onForcedOffline(final String message) {
        LogUtils.logInfoIfDebug("forcedOffline");
        LogUtils.logInfoIfDebug("PelmeVo", "forcedOffline");
        LogUtils.logInfoIfDebug("Thread:", Thread.currentThread().getName());
        if (this.activity == null || user == null) {
            return;
        }
        // The id is read before cleanLoginStatus, which sets user to null, and at once when this
        // is called on the UI thread.
        String uid = user.getUid();
        User.SuserBean suserBean = user.getSuserBean();
        if (suserBean != null) {
            uid = suserBean.getSuid();
        }

        // Cleanup and the dialog are both queued to the UI thread in this order, so the dismissAll
        // inside cleanup cannot close the new offline dialog.
        cleanLoginStatus();
        final String finalUid = uid;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes any earlier offline dialog so repeated calls leave only one on screen.
                if (offlineDialog != null) {
                    offlineDialog.dismiss();
                    offlineDialog = null;
                }
                offlineDialog = new ForcedOfflineDialog(activity, finalUid);
                offlineDialog.setMessage(message);
                offlineDialog.show();
            }
        });
    }

    public void setIpAddresses(List<InetAddress> ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    /**
     * Static and public; inside this class it is only ever set to false, in cleanLoginStatus.
     */
    public static boolean loggedIn = false;
}
