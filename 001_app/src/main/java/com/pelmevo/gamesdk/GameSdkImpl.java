/*
 * Holds the SDK's session state (host activity, game listener, config, init and login data,
 * current user and role) and carries out the SDK operations that PelmevoGamesApi forwards to it.
 * initSdk stores the activity and listener, creates the AppConfig, starts the crash, ad and
 * analytics helpers, and reports device details to the server. login will not run until
 * setInitBean has supplied a non-null InitBean. logout, pay and synchroniGameData send requests
 * through GameSdkRepository and then either answer the game through SDKListener or open follow-up
 * dialogs. logout and forcedOffline wipe the session through cleanLoginStatus, and UI work is
 * posted with runOnUiThread on the activity that initSdk stored.
 */
package com.pelmevo.gamesdk;

import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.config2.ApiConfig;
import app.container.ContainerActivity;
import app.floatball.FloatBallManager;
import app.floatball.FloatMenu;
import app.h5pay.ToastUtil;
import app.loadsir.LoadSirStates;
import app.menu.PopupBuilder;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import app.ui.BaseDialog2;

import sdk.ActivityListener;
import sdk.SdkApi;

import account.ui.UserCenterLayout;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.InitBean;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.SyncGameDataBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.open.bean.GameRoleData;
import com.pelmevo.gamesdk.open.bean.PayData;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.SpUtils;
import com.pelmevo.gamesdk.utils.Util;

import dialogs.AutonymDialog;
import dialogs.CenterDialog;
import dialogs.ExitDialog;
import dialogs.ForcedOfflineDialog;
import dialogs.H5Dialog;
import dialogs.LoginDialog;
import dialogs.PayDialog;
import dialogs.QuickLoginDialog;
import dialogs.WebDialog;

import network.GameSdkRepository;

import sdk.thirdparty.ByteDanceInfo;
import sdk.thirdparty.ChatManager;
import sdk.thirdparty.CountTracker;
import sdk.thirdparty.CountdownTimer;
import sdk.thirdparty.CrashReporter;
import sdk.thirdparty.GdtManager;
import sdk.thirdparty.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GameSdkImpl implements ActivityListener, SdkApi {
    public static String version = "7.2.3";

    public Activity activity;
    public PelmevoGamesApi.SDKListener sdkListener;
    public AppConfig config;
    public InitBean initBean;
    public LoginBean loginBean;
    public User user;
    public GameRoleData gameRoleData;
    /**
     * Chooses the login screen: while it is true and a last user exists, login offers
     * QuickLoginDialog. cleanLoginStatus sets it to false, so after a logout or forced offline the
     * full LoginDialog appears even for a remembered user.
     */
    public boolean verifyEnabled = true;

    /**
     * Integer-keyed strings handed out by getDataMap; cleanLoginStatus empties it, so its entries
     * last only for one login session.
     */
    public Map<Integer, String> dataMap = new HashMap<>();
    /**
     * Receivers for onActivityResult and onRequestPermissionsResult, each called only when its
     * handlesActivityResult or handlesPermissionsResult returns true. The ArrayList keeps
     * duplicates, so a listener added twice is called twice. It must not be modified from inside
     * those callbacks, because the for-each loops would then throw
     * ConcurrentModificationException.
     */
    public List<ActivityListener> listeners = new ArrayList<>();
    /**
     * Kept so forcedOffline can dismiss the previous offline dialog before showing a new one,
     * leaving at most one on screen.
     */
    public ForcedOfflineDialog offlineDialog;
    /**
     * The alert last shown by showAlert, dismissed before the next one replaces it; it is never
     * set back to null.
     */
    public AlertDialog alertDialog;

    public static GameSdkImpl instance;

    /**
     * Lazily creates the object on the first call; synchronized so two threads calling at once
     * cannot create two. Most methods here reach state through this instance rather than through
     * this, which is the same object as long as the SDK is used only via getInstance.
     */
    public static synchronized GameSdkImpl getInstance() {
        if (instance == null) {
            instance = new GameSdkImpl();
        }
        return instance;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    @Override
    public Object callAction(int actionId, Object... extras) {
        if (activity == null) {
            Logger.logError("mActivity不能为空");
            return null;
        }
        switch (actionId) {
            case 1: {
                WebDialog webDialog = new WebDialog(activity);
                webDialog.loadUrl(ApiConfig.getAgreementUrl());
                webDialog.show();
                break;
            }
            case 2: {
                WebDialog webDialog = new WebDialog(activity);
                webDialog.loadUrl(ApiConfig.getPrivacyUrl());
                webDialog.show();
                break;
            }
        }
        return null;
    }

    public Map<Integer, String> getDataMap() {
        return dataMap;
    }

    public PelmevoGamesApi.SDKListener getSdkListener() {
        return sdkListener;
    }

    @Override
    public void gameExit() {
        // Uses the activity that initSdk stored; PelmevoGamesApi posts this call to the UI thread
        // before it runs.
        new ExitDialog(instance.getActivity()).show();
    }

    public User getUser() {
        return user;
    }

    @Override
    public void initSdk(Activity activity, PelmevoGamesApi.SDKListener sdkListener) {
        try {
            this.activity = activity;
            this.sdkListener = sdkListener;

            // Created only on the first call, so repeated initSdk calls keep the same AppConfig.
            // Values written into its properties by PelmevoGamesApi.setAppId or setServerHost
            // therefore survive re-initialisation.
            if (config == null) {
                config = new AppConfig(activity);
            }

            User user = UserManager.getInstance().getLastUser();

            activity.setRequestedOrientation(activity.getRequestedOrientation());

            CrashReporter.getInstance().init(activity);
            CrashReporter.getInstance().putUserData("GameAppId", config.getAppId());
            CrashReporter.getInstance().putUserData("SdkServerUrl", config.getServerHost());
            // ByteDance reporting starts only when a ByteDance app id is configured;
            // TextUtils.isEmpty treats null and "" alike, so either one skips it.
            if (!TextUtils.isEmpty(config.getBytedanceAppId())) {
                ByteDanceInfo.getInstance().init(activity, config.getBytedanceAppId(), config.getAppId());
            }

            PopupBuilder.newConfig()
                    .addCallback(new LoadSirStates.LoadErrorState())
                    .addCallback(new LoadSirStates.LoadingState())
                    .addCallback(new LoadSirStates.EmptyState())
                    .setCallbackClass(LoadSirStates.LoadingState.class)
                    .show();

            Map<String, String> map = new HashMap();
            // The remembered user only feeds this reported uid, which falls back to "0" when
            // UserManager has no last user.
            map.put("uid", user == null ? "0" : user.getUid());

            map.put("factor", Build.MANUFACTURER);
            map.put("model", Build.MODEL);
            map.put("system", Build.VERSION.RELEASE);
            map.put("pixel", Util.getPixels(GameSdkImpl.getInstance().getActivity()));

            GdtManager.getInstance().init(activity, true);

            // 上报初始化
            GameSdkRepository.getInstance().initSdk(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login() {
        // initBean is set only through setInitBean, so until that has received a non-null value
        // this only shows a toast and logs an error.
        if (initBean == null) {
            ToastUtil.showToast("初始化失败不可登录！请联系客服！");
            Logger.logError("初始化失败不可登录！请联系客服！");
            return;
        }
        BaseDialog2.closeAll();

        User user = UserManager.getInstance().getLastUser();

        Logger.logInfo("最后一个登录的用户", JsonUtils.gson.toJson(user));

        // A missing last user or verifyEnabled being false leads to LoginDialog; only when both
        // are satisfied does QuickLoginDialog open with that user.
        if (user == null || !GameSdkImpl.getInstance().isVerifyEnabled()) {
            new LoginDialog(GameSdkImpl.getInstance().getActivity()).show();
        } else {
            new QuickLoginDialog(GameSdkImpl.getInstance().getActivity(), user).show();
        }
    }

    @Override
    public void logout() {
        if (user == null) {
            Logger.logError("logout 请先登录");
            return;
        }
        String uid = user.getUid();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);

        User.SuserBean suserBean = user.getSuserBean();

        // A sub-account, when present, adds "suid" to the request and replaces the id handed to
        // onLogout. Example: uid "100" with suid "200" sends {uid=100, suid=200} and reports
        // onLogout("200").
        if (suserBean != null) {
            uid = suserBean.getSuid();
            map.put("suid", uid);
        }

        final String logoutUid = uid;

        // Both doFinally actions run once the request ends, whether by success, error after
        // RetryWithDelay gives up, or disposal. The game therefore receives onLogout and the
        // session is cleared whatever the server answers.
        GameSdkRepository.getInstance()
                .logout(map)
                .retryWhen(new RetryWithDelay(1, 500))
                .compose(new LoadingTransformer().create(GameSdkImpl.getInstance().getActivity(), "正在退出..."))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // 通知游戏
                        GameSdkImpl.getInstance().getSdkListener().onLogout(logoutUid);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        cleanLoginStatus();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {

                    }
                });
    }

    public Activity getActivity() {
        return activity;
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo(requestCode, resultCode);
        // Forwards to each opted-in listener in registration order, then logs both codes under the
        // JJYX tag.
        for (ActivityListener listener : listeners) {
            if (listener.handlesActivityResult()) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
        Log.e("JJYX", requestCode + "     " + resultCode);
    }

    @Override
    public void onCreate(Activity activity) {
        Logger.logInfo("onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Logger.logInfo("onDestroy");
    }

    @Override
    public void onPause(Activity activity) {
        Logger.logInfo("onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opted-in listeners get the result first. CountTracker then receives it on every call,
        // whether or not any listener handled it.
        for (ActivityListener listener : listeners) {
            if (listener.handlesPermissionsResult()) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        CountTracker.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        Logger.logInfo("onRestart");
    }

    /**
     * The only lifecycle hook here that does more than log: each resume calls GdtManager.startApp
     * with the resumed activity.
     */
    @Override
    public void onResume(Activity activity) {
        Logger.logInfo("onResume");
        GdtManager.getInstance().startApp(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Logger.logInfo("onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Logger.logInfo("onStop");
    }

    @Override
    public void pay(final PayData payData) {
        // Paying needs a logged-in user; otherwise only a toast appears and no order is requested.
        if (GameSdkImpl.getInstance().getUser() == null) {
            ToastUtil.showToast("请先登录");
            return;
        }

        final Map<String, String> map = new HashMap();
        //客户端订单号
        map.put("cporder", payData.getCporder());
        map.put("sid", payData.getSid());
        //商品价格
        map.put("amount", payData.getAmount());
        //商品id
        map.put("item_id", payData.getItem_id());
        //道具或产品名称
        map.put("item_name", payData.getItem_name());
        //游戏方额外参数
        map.put("extra", payData.getExtra());
        //	区服内用户所选角色的id
        map.put("role_id", payData.getRole_id());
        //角色名称
        map.put("role_name", payData.getRole_name());

        Logger.logInfo("Fcm", GameSdkImpl.getInstance().getUser().getFcm());
        Logger.logInfo("UserType", user.getType());

        GameSdkRepository.getInstance().createOrder(map)
                .compose(new LoadingTransformer().create(GameSdkImpl.getInstance().getActivity(), "生成订单中..."))
                .subscribe(new BaseObserver<BaseResponse<Order>>() {
                    @Override
                    public void onNext(BaseResponse<Order> orderBaseResponse) {
                        final Order order = orderBaseResponse.getResult();
                        // On success the game's own order number is copied onto the Order, every
                        // BaseDialog2 and container activity is closed, and PayDialog opens with
                        // that order.
                        if (orderBaseResponse.isSuccess()) {
                            order.setCpOrder(payData.getCporder());
                            BaseDialog2.closeAll();
                            ContainerActivity.finishAll();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Order", order);
                            new PayDialog(getActivity(), order).show();
                        } else if (orderBaseResponse.getCode() == 300) {
                            AutonymDialog autonymDialog = new AutonymDialog(GameSdkImpl.getInstance().getActivity(), null, new AutonymDialog.AutonymListener() {
                                @Override
                                public void onCloseClick(AutonymDialog autonymDialog) {
                                    BaseDialog2.closeAll();
                                }

                                @Override
                                public void onCardClick(AutonymDialog autonymDialog) {
                                    BaseDialog2.closeAll();
                                    new CenterDialog(getActivity()).show();
                                }
                            });
                            autonymDialog.setTips(orderBaseResponse.getMessage());
                            autonymDialog.setCardText("开始绑定");
                        } else {
                            // Any other failure becomes a toast of message and code; for example,
                            // message "fail" with code 500 shows "fail(500)".
                            ToastUtil.showToast(String.format("%s(%s)", orderBaseResponse.getMessage(), orderBaseResponse.getCode()));
                        }
                    }
                });
    }

    public InitBean getInitBean() {
        return initBean;
    }

    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    @Override
    public void synchroniGameData(GameRoleData roleData) {
        // Role data is synced only for a logged-in user; otherwise it is logged and dropped, and
        // onSyncGameData is not called.
        if (user == null) {
            Logger.logInfo("请先登录");
            return;
        }
        // Stored first because the chat check below reads the role back through getGameRoleData.
        this.gameRoleData = roleData;
        Map<String, String> map = new HashMap<>();
        //用户选择区服id
        map.put("sid", roleData.getServer_id());
        //用户选择区服名称
        map.put("sname", roleData.getServer_name());
        //当前服务器内用户所选角色的id
        map.put("role_id", roleData.getRole_id());
        //当前服务器内角色名称
        map.put("role_name", roleData.getRole_name());
        //角色等级
        map.put("role_level", roleData.getRole_level() + "");
        //角色创建时间
        map.put("role_ctime", roleData.getRole_create_time() + "");
        //数据类型
        map.put("data_type", roleData.getData_type() + "");

        // The same seven values are attached to crash reports, so later crashes show the last
        // synced server and role.
        CrashReporter.getInstance().putUserData("sid", roleData.getServer_id());
        CrashReporter.getInstance().putUserData("sname", roleData.getServer_name());
        CrashReporter.getInstance().putUserData("role_id", roleData.getRole_id());
        CrashReporter.getInstance().putUserData("role_name", roleData.getRole_name());
        CrashReporter.getInstance().putUserData("role_level", roleData.getRole_level() + "");
        CrashReporter.getInstance().putUserData("role_ctime", roleData.getRole_create_time() + "");
        CrashReporter.getInstance().putUserData("data_type", roleData.getData_type() + "");

        // Only data_type 2 (role creation) and 4 (level up) fire tracking events. Each tracker
        // call has its own try, so one failing blocks neither the others nor the server sync
        // below.
        if (roleData.getData_type() == 2) {
            // 创建角色事件
            try {
                CountTracker.getInstance().trackEvent("CREATE_ROLE", "RoleName", roleData.getRole_name());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ByteDanceInfo.getInstance().reportCreateRole(roleData.getRole_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (roleData.getData_type() == 4) {
            // 升级事件
            try {
                CountTracker.getInstance().trackEvent("UPGRADE", "Level", roleData.getRole_level());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                GdtManager.getInstance().updateLevel(roleData.getRole_level());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ByteDanceInfo.getInstance().reportUpgrade(roleData.getRole_level());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            InitBean bean = GameSdkImpl.getInstance().getInitBean();
            GameRoleData roleData1 = GameSdkImpl.getInstance().getGameRoleData();
            // Chat and the float ball start only when InitBean has a non-empty chat URL and the
            // role id parses as a number above zero. A null InitBean, or a role id such as "abc",
            // throws and is silently skipped, while "0" fails the test. The check repeats on every
            // sync, so each passing sync calls attachAndShow and ChatManager.start again.
            if (!TextUtils.isEmpty(bean.getChatUrl()) && Long.parseLong(roleData1.getRole_id()) > 0 && Long.parseLong(roleData1.getRole_id()) > 0) {
                FloatBallManager.getInstance().init(activity).attachAndShow();
                ChatManager.getInstance().start();
            }
        } catch (Exception ignored) {
        }

        // Runs the request on the io scheduler and delivers its result on the main thread, where
        // the game is told the outcome.
        GameSdkRepository.getInstance().syncGameData(map)
                .retryWhen(new RetryWithDelay(1, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SyncGameDataBean>>() {
                    @Override
                    public void onNext(BaseResponse<SyncGameDataBean> response) {
                        // 通知游戏: 0 "同步成功", or the server's code and msg
                        getSdkListener().onSyncGameData(response.isSuccess() ? 0 : response.getCode(), response.isSuccess() ? "同步成功" : response.getMessage());
                    }
                });
    }

    public void cleanLoginStatus() {
        // All clearing is posted to the UI thread. When this is called from another thread, user
        // and the other fields stay set until the runnable runs; on the UI thread, runOnUiThread
        // runs it at once. initBean, config and activity are kept, so login can follow without a
        // new initSdk.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo("cleanLoginStatus" + Thread.currentThread().getName());
                CountdownTimer.getInstance().cancel();

                // 停止聊天通讯
                ChatManager.getInstance().stop();

                // 注销之前，悬浮球移除
                FloatBallManager.getInstance().detach();

                BaseDialog2.closeAll();
                ContainerActivity.finishAll();
                UserCenterLayout.personCentre = null;
                FloatMenu.getInstance(getActivity()).hide();
                FloatMenu.getInstance(getActivity()).destroy();
                loginBean = null;
                user = null;
                gameRoleData = null;
                dataMap.clear();
                // loggedIn is static, so this reset is seen even by code that never holds the
                // instance.
                loggedIn = false;
                setVerifyEnabled(false);
            }
        });
    }

    public static boolean loggedIn;
    /**
     * Only one notice dialog exists at a time: showNotice dismisses and drops the previous one
     * before creating the next.
     */
    public H5Dialog noticeDialog;

    public void showNotice(final int type, final String url) {
        // Does nothing until initSdk has stored an activity. Otherwise the work is posted to the
        // UI thread, and any exception is printed, not thrown.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (type == 1) {
                        // 当天已关闭通知则不再显示
                        User user = GameSdkImpl.getInstance().getUser();
                        // A type 1 notice is suppressed for the rest of the day once this user's
                        // SpUtils holds today's yyyyMMdd date under DisableNotificationsTime. The
                        // date uses the device's default time zone, and with no logged-in user
                        // nothing is suppressed.
                        if (user != null){
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                            Date date =new Date();
                            SpUtils spUtils = SpUtils.getInstance(user.getUid());
                            if (simpleDateFormat.format(date).equals(spUtils.getString("DisableNotificationsTime"))){
                               return;
                            }
                        }

                        // Type 1 notices also attach and show the float ball before the dialog
                        // opens; other types go straight to the dialog.
                        FloatBallManager.getInstance().init(GameSdkImpl.getInstance().getActivity()).attachAndShow();
                    }
                    if (noticeDialog != null) {
                        noticeDialog.dismiss();
                        noticeDialog = null;
                    }
                    noticeDialog = new H5Dialog(GameSdkImpl.getInstance().getActivity(), type);
                    noticeDialog.loadUrl(url);
                    noticeDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public void setInitBean(InitBean initBean) {
        this.initBean = initBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setGameRoleData(GameRoleData gameRoleData) {
        this.gameRoleData = gameRoleData;
    }

    public void forcedOffline(final String message) {
        Logger.logInfo("forcedOffline");
        Logger.logInfo("PelmeVo", "forcedOffline");
        Logger.logInfo("Thread:", Thread.currentThread().getName());

        // Returns silently without an activity or a logged-in user, so once cleanLoginStatus has
        // run, a further call shows no dialog.
        if (activity == null) {
            return;
        }

        if (user == null) {
            return;
        }

        // The id shown in the dialog is the sub-account suid when one exists, else uid. It is read
        // now because cleanLoginStatus will set user to null.
        String uid = user.getUid();

        User.SuserBean suserBean = user.getSuserBean();
        if (suserBean != null) {
            uid = suserBean.getSuid();
        }

        // 清除登录状态
        cleanLoginStatus();

        final String capturedId = uid;
        // Posted after cleanLoginStatus's runnable from the same thread, so the UI thread runs the
        // clearing, including BaseDialog2.closeAll, before this dialog is created. Any earlier
        // offline dialog is dismissed first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (offlineDialog != null) {
                    offlineDialog.dismiss();
                    offlineDialog = null;
                }
                offlineDialog = new ForcedOfflineDialog(getActivity(), capturedId);
                offlineDialog.setMessage(message);
                offlineDialog.show();
            }
        });
    }

    public void showAlert(final String title, final String message) {
        // Does nothing until initSdk has stored an activity. Otherwise any earlier alert is
        // dismissed, and a new one is shown and kept in alertDialog; its single confirm button
        // just closes it.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialog = builder.show();
            }
        });
    }

    public void setVerifyEnabled(boolean verifyEnabled) {
        this.verifyEnabled = verifyEnabled;
    }

    public AppConfig getConfig() {
        return config;
    }

    public GameRoleData getGameRoleData() {
        return gameRoleData;
    }
}
