/*
 * Wraps the account, payment and start-up endpoints declared in AccountService behind methods that
 * build request maps and attach response handling. Each method gets a service proxy from
 * HttpClient and returns its gz. Login, registration and token refresh all go through
 * handleLoginResponse, which stores the LoginBean on SdkCore and decrypts the User. Account
 * identifiers are encrypted with a seconds timestamp that is also sent as tts. initSdk runs the
 * start-up sequence: host lookup, OAID lookup, analytics setup, then activation, and reports the
 * outcome to the SdkCore listener.
 */
package com.pelmevo.gamesdk.api2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelmevo.gamesdk.bean.AddSacountBean;
import com.pelmevo.gamesdk.bean.AuthCodeBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.bean.InitBean;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.RetUserBean;
import com.pelmevo.gamesdk.bean.ServiceBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.bean.SyncGameDataBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.config.SdkConfig;
import com.pelmevo.gamesdk.analytics.BaiduReporter;
import com.pelmevo.gamesdk.analytics.BuglyHelper;
import com.pelmevo.gamesdk.analytics.GdtHelper;
import com.pelmevo.gamesdk.analytics.OaidHelper;
import com.pelmevo.gamesdk.analytics.OceanEngineReporter;
import com.pelmevo.gamesdk.analytics.TurboAgentHelper;
import com.pelmevo.gamesdk.ui.widget.LoadingDialog;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.HashUtil;
import com.pelmevo.gamesdk.utils.observer.BaseObserver;
import com.pelmevo.gamesdk.SdkCore;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.d;
import t.t.t.nn.nn.c.t_2;
import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;

public class AccountApi {
    private static AccountApi instance;

    public static synchronized AccountApi getInstance() {
        AccountApi accountApi = new AccountApi();
        instance = accountApi;
        return accountApi;
    }

    /**
     * Type and page go to the service exactly as given; nothing is checked here.
     */
    public gz<BaseResponse<CanuseCommonBean>> getVoucherList(String type, String page) {
        return HttpClient.getInstance().create(AccountService.class).getVoucherList(type, page);
    }

    public gz<BaseResponse<LoginBean>> modifyUser(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).modifyUser(map);
    }

    public gz<BaseResponse<Order>> createPayment(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).createPayment(map);
    }

    public gz<BaseResponse<OrderStatusQueryBean>> queryOrderStatus(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).queryOrderStatus(map);
    }

    public gz<BaseResponse<SyncGameDataBean>> syncGameData(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).syncGameData(map);
    }

    public gz<BaseResponse<PersonCentre>> getPersonCentre() {
        return HttpClient.getInstance().create(AccountService.class).getPersonCentre();
    }

    /**
     * Looks up the accounts tied to a mobile number after SMS verification. The timestamp is final
     * so the response callback can reuse the exact tts value that encrypted the mobile, and the
     * returned names are encrypted with that same value.
     */
    public gz<BaseResponse<RetUserBean>> retrieveUser(String mobile, final String code) {
        HashMap hashMap = new HashMap();
        // Seconds since the epoch as a string: for example 12345678 ms becomes "12345" after the
        // long division.
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        hashMap.put("tts", timestamp);
        hashMap.put("mobile", CryptoUtils.encryptAccount(mobile, timestamp));
        hashMap.put("code", code);
        hashMap.put("type", "ret");
        return HttpClient.getInstance().create(AccountService.class).retrieveUser(hashMap).d(new d<BaseResponse<RetUserBean>>() {
            @Override
            public void t(BaseResponse<RetUserBean> baseResponse) {
                // Only successful responses are changed; a failed response, or one whose user list
                // is null, is left as it came.
                ArrayList arrayList = new ArrayList();
                if (baseResponse.isSuccess()) {
                    List user = baseResponse.getResult().getUser();
                    if (user != null) {
                        for (String userName : (List<String>) user) {
                            LogUtils.logInfoIfDebug("userName", userName);
                            LogUtils.logInfoIfDebug("tts", timestamp);
                            arrayList.add(CryptoUtils.encryptUserName(userName, timestamp));
                        }
                        // The list is rewritten in place rather than replaced, so the same
                        // response object now carries the encrypted names. The temporary list is
                        // needed because the loop cannot modify the list it is iterating over.
                        user.clear();
                        user.addAll(arrayList);
                    }
                }
            }
        });
    }

    public gz<BaseResponse<LoginBean>> unbindMobile(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).unbindMobile(map);
    }

    /**
     * Requests the authcode that loginByMobile and loginByPassword later read from AuthCodeBean.
     * Its ts comes from Util.getTsTen, not from the seconds tts used elsewhere.
     */
    public gz<BaseResponse<AuthCodeBean>> requestAuthCode() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", "login");
        hashMap.put("ts", Util.getTsTen());
        return HttpClient.getInstance().create(AccountService.class).requestAuthCode(hashMap);
    }

    public gz<BaseResponse> sendSmsCode(String mobile, String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
        // Reading tts back from the map keeps the encryption key identical to the value sent,
        // since both come from one computed string.
        hashMap.put("mobile", CryptoUtils.encryptAccount(mobile, (String) hashMap.get("tts")));
        hashMap.put("type", type);
        // The callback only shows a toast on success and returns the same response through gz.t,
        // so callers still have to check isSuccess themselves.
        return HttpClient.getInstance().create(AccountService.class).sendSmsCode(hashMap).v(new y<BaseResponse, guv<BaseResponse>>() {
            @Override
            public guv<BaseResponse> t(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    ToastUtil.showToastOnUiThread("发送成功!");
                }
                return gz.t(baseResponse);
            }
        });
    }

    /**
     * authCodeBean must be non-null; its authcode is sent as a separate field next to the SMS
     * code.
     */
    public gz<User> loginByMobile(String mobile, String code, AuthCodeBean authCodeBean) {
        HashMap hashMap = new HashMap();
        hashMap.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("mobile", CryptoUtils.encryptAccount(mobile, (String) hashMap.get("tts")));
        hashMap.put("code", code);
        hashMap.put("authcode", authCodeBean.getAuthcode());
        return HttpClient.getInstance().create(AccountService.class).mobileLogin(hashMap).v(new y<BaseResponse<LoginBean>, guv<User>>() {
            @Override
            public guv<User> t(BaseResponse<LoginBean> baseResponse) {
                // These events fire only for successful responses, as on the registration paths.
                if (baseResponse.isSuccess()) {
                    OceanEngineReporter.getInstance().onEventLogin("login", true);
                    GdtHelper.getInstance().onLogin("phoneLogin");
                }
                // Failures also reach handleLoginResponse, which turns them into an error carrying
                // the server message.
                return AccountApi.this.handleLoginResponse(baseResponse);
            }
        });
    }

    public gz<BaseResponse<Object>> cancelAccount(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).cancelAccount(map);
    }

    public gz<BaseResponse<LinkedList<ServiceBean>>> getServiceList() {
        return HttpClient.getInstance().create(AccountService.class).getServiceList();
    }

    public gz<BaseResponse<HashMap<String, Integer>>> verifyIdentity(String name, String cardId) {
        return HttpClient.getInstance().create(AccountService.class).verifyIdentity(name, cardId);
    }

    public gz<BaseResponse<LoginBean>> bindMobile(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).bindMobile(map);
    }

    public gz<BaseResponse<Object>> logout(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).logout(map);
    }

    /**
     * The int page is turned into text by concatenation, so 2 becomes "2".
     */
    public gz<BaseResponse<PayRecord>> getPayRecords(int page, String year, String month) {
        return HttpClient.getInstance().create(AccountService.class).getPayRecords(page + "", year, month);
    }

    /**
     * Shared by every login, registration and refresh path. On failure it returns gz.nn with an
     * Exception holding the server message instead of throwing. On success the LoginBean is stored
     * on SdkCore before the user payload is decrypted with its secret and parsed, so SdkCore
     * already holds the bean if parsing fails afterwards.
     */
    public gz<User> handleLoginResponse(BaseResponse<LoginBean> baseResponse) {
        if (!baseResponse.isSuccess()) {
            return gz.nn(new Exception(baseResponse.getMessage()));
        }
        LoginBean result = baseResponse.getResult();
        SdkCore.getInstance().setLoginBean(result);
        User user = JsonUtil2.INSTANCE.fromJson(CryptoUtils.decryptPayload(result.getUser(), result.getSecrect()), User.class);
        // The secret is copied onto User because refreshSession later includes it in the token
        // hash.
        user.setSecrect(result.getSecrect());
        LogUtils.logInfoIfDebug("密码登录原始数据" + user.getUid());
        // Tags crash reports with the uid.
        BuglyHelper.getInstance().setUserData("SdkMainUid", user.getUid());
        return gz.t(user);
    }

    /**
     * Builds a refresh token by prefixing the stored token with eight characters of a hash, then
     * sends it and handles the reply like any login. The user needs uid, token and secret set,
     * which a User from handleLoginResponse has.
     */
    public gz<User> refreshSession(User user) {
        SdkConfig config = SdkCore.getInstance().getConfig();
        // The hash covers uid + appId + oaid + secret concatenated in that order. substring(16,
        // 24) keeps the 8 characters at indices 16 to 23, so the hash string must be at least 24
        // characters long or a StringIndexOutOfBoundsException is thrown.
        String oaid = OaidHelper.getInstance().getOaid();
        // Token prefix: part of a hash over uid, app id, OAID and the user secret
        String tokenPrefix = HashUtil.hash(user.getUid() + config.getAppId() + oaid + user.getSecrect()).substring(16, 24);
        HashMap hashMap = new HashMap();
        hashMap.put("appid", SdkCore.getInstance().getConfig().getAppId());
        // The server receives prefix followed by token: prefix "a1b2c3d4" and token "XYZ" give
        // "a1b2c3d4XYZ".
        hashMap.put("refresh_token", tokenPrefix + user.getToken());
        return HttpClient.getInstance().create(AccountService.class).refreshToken(hashMap).v(new y<BaseResponse<LoginBean>, guv<User>>() {
            @Override
            public guv<User> t(BaseResponse<LoginBean> baseResponse) {
                return AccountApi.this.handleLoginResponse(baseResponse);
            }
        });
    }

    public gz<BaseResponse<AddSacountBean>> addAccount(User user, String subAccountName) {
        HashMap hashMap = new HashMap();
        hashMap.put("sname", subAccountName);
        return HttpClient.getInstance().create(AccountService.class).addAccount(hashMap);
    }

    public gz<Integer> fetchCount(String first, String second) {
        return null;
    }

    /**
     * The authcode is used twice: as the key for encrypting the password and as its own field. The
     * username is encrypted with the seconds tts like the other account fields. Unlike
     * loginByMobile, no analytics events are fired here.
     */
    public gz<User> loginByPassword(String username, String password, AuthCodeBean authCodeBean) {
        HashMap hashMap = new HashMap();
        hashMap.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("username", CryptoUtils.encryptAccount(username, (String) hashMap.get("tts")));
        hashMap.put("passwd", CryptoUtils.encryptPasswordWithAuthCode(password, authCodeBean.getAuthcode()));
        hashMap.put("authcode", authCodeBean.getAuthcode());
        return HttpClient.getInstance().create(AccountService.class).login(hashMap).v(new y<BaseResponse<LoginBean>, guv<? extends User>>() {
            @Override
            public guv<? extends User> t(BaseResponse<LoginBean> baseResponse) {
                return AccountApi.this.handleLoginResponse(baseResponse);
            }
        });
    }

    /**
     * Registration uses two different timestamps: tts in seconds keys the mobile encryption, while
     * ts from Util.getTsTen keys the password encryption and is also sent.
     */
    public gz<User> registerByMobile(String mobile, String password, String code) {
        HashMap hashMap = new HashMap();
        hashMap.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("mobile", CryptoUtils.encryptAccount(mobile, (String) hashMap.get("tts")));
        String tsTen = Util.getTsTen();
        hashMap.put("passwd", CryptoUtils.encryptPasswordWithTs(password, tsTen));
        hashMap.put("ts", tsTen);
        hashMap.put("code", code);
        return HttpClient.getInstance().create(AccountService.class).registerMobile(hashMap).v(new y<BaseResponse<LoginBean>, guv<User>>() {
            @Override
            public guv<User> t(BaseResponse<LoginBean> baseResponse) {
                // Success fires both register and login events; the returned User comes from the
                // same handleLoginResponse as a normal login.
                if (baseResponse.isSuccess()) {
                    OceanEngineReporter.getInstance().onEventRegister("register", true);
                    TurboAgentHelper.getInstance().onRegister();
                    GdtHelper.getInstance().onRegister("phoneRegiter");
                    GdtHelper.getInstance().onLogin("phoneLogin");
                }
                return AccountApi.this.handleLoginResponse(baseResponse);
            }
        }).q(new y<User, User>() {
            @Override
            public User t(User user) {
                BaiduReporter.getInstance().logEvent("REGISTER", "Uid", user.getUid());
                return user;
            }
        });
    }

    /**
     * Mobile and username share one tts. The new password is encrypted with the SMS code as its
     * key, and the code is also sent on its own. type "ret" matches retrieveUser.
     */
    public gz<BaseResponse<Object>> resetPassword(String mobile, String username, String newPassword, String code) {
        HashMap hashMap = new HashMap();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        hashMap.put("tts", timestamp);
        hashMap.put("mobile", CryptoUtils.encryptAccount(mobile, timestamp));
        hashMap.put("username", CryptoUtils.encryptAccount(username, timestamp));
        hashMap.put("newpw", CryptoUtils.encryptNewPassword(newPassword, code));
        hashMap.put("code", code);
        hashMap.put("type", "ret");
        return HttpClient.getInstance().create(AccountService.class).resetPassword(hashMap);
    }

    /**
     * Needs the activity and config already set on SdkCore. The two host lookups at the top run at
     * once on the calling thread, before any step of the chain. The chain then stores the
     * addresses, fetches the OAID, sets up analytics and finally sends the caller's map to
     * activate.
     */
    public void initSdk(Map<String, String> map) {
        final Activity activity = SdkCore.getInstance().getActivity();
        SdkConfig config = SdkCore.getInstance().getConfig();
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("初始化中...");
        loadingDialog.show();
        ArrayList arrayList = new ArrayList();
        // The server host is resolved against two resolver addresses, giving a two-element list
        // that is stored on SdkCore unchanged.
        arrayList.add(new DnsResolver().resolveHost(config.getServerHost(), "223.5.5.5"));
        arrayList.add(new DnsResolver().resolveHost(config.getServerHost(), "223.6.6.6"));
        gz.t(arrayList).yq(t.t.t.nn.nn.z.nn.nn()).t(t.t.t.nn.nn.z.nn.nn()).v(new y<List<InetAddress>, guv<String>>() {
            @Override
            public guv<String> t(List<InetAddress> list) {
                LogUtils.logInfoIfDebug("DNS解析成功:", list);
                // Addresses are stored before the OAID lookup starts, so they are already set on
                // SdkCore when the later steps run.
                SdkCore.getInstance().setIpAddresses(list);
                return OaidHelper.getInstance().fetchOaid(activity);
            }
        }).v(new y<String, guv<String>>() {
            @Override
            public guv<String> t(String oaid) {
                LogUtils.logInfoIfDebug("MyOAID", oaid);
                // The OAID is handed to analytics before privacy settings are applied. The next
                // reporter's init result is only logged by the following step.
                BaiduReporter.getInstance().setOaid(oaid);
                BaiduReporter.getInstance().applyPrivacySettings();
                return TurboAgentHelper.getInstance().init(SdkCore.getInstance().getActivity(), config.getTurboAgentAppId(), config.getTurboAgentName());
            }
        }).v(new y<String, guv<BaseResponse<InitBean>>>() {
            @Override
            public guv<BaseResponse<InitBean>> t(String ksOaid) {
                LogUtils.logInfoIfDebug("ksOAID", ksOaid);
                // On any error, retry the activation request after one second
                return HttpClient.getInstance().create(AccountService.class).activate(map).gz(new y<gz<Throwable>, guv<?>>() {
                    @Override
                    public guv<?> t(gz<Throwable> errors) {
                        // Each error shows its message as a toast and returns a 1000 ms delay. No
                        // attempt count is kept, so this repeats for as long as errors keep
                        // arriving.
                        return errors.v(new y<Throwable, guv<?>>() {
                            @Override
                            public guv<?> t(Throwable throwable) {
                                LogUtils.logErrorIfDebug("初始化错误");
                                throwable.printStackTrace();
                                ToastUtil.showToastOnUiThread(throwable.getMessage());
                                return gz.nn(1000L, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                });
            }
        }).nn(new t_2() {
            @Override
            public void t() {
                // Closes the loading dialog opened at the start; the initialisation result is
                // reported separately by the observer below.
                loadingDialog.dismiss();
            }
        }).t(t.t.t.nn.nn.t.nn.t_2.t()).ple(new BaseObserver() {
            @Override
            public void t(t.t.t.nn.nn.yq.yq disposable) {
                super.t(disposable);
            }

            // Success stores InitBean on SdkCore and reports code 0 with a null message to the SDK
            // listener. Failure reports the server code and message, then shows a dialog that back
            // or an outside touch cannot close; its only button ends the process with exit status
            // 1.
            public void handleInitResponse(BaseResponse<InitBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    LogUtils.logInfoIfDebug("初始化成功");
                    InitBean result = baseResponse.getResult();
                    SdkCore.getInstance().setInitBean(result);
                    SdkCore.getInstance().getSdkListener().onInit(0, null);
                    return;
                }
                LogUtils.logInfoIfDebug(baseResponse.getMessage());
                SdkCore.getInstance().getSdkListener().onInit(baseResponse.getCode(), baseResponse.getMessage());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("初始化失败 请退出重试!");
                builder.setMessage(String.format("code:%s  msg:%s", new Object[]{Integer.valueOf(baseResponse.getCode()), baseResponse.getMessage()}));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(1);
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }

            @Override
            public void a_(Object obj) {
                // The value arriving here is the activation response from the last chained step,
                // so the cast to BaseResponse matches it.
                handleInitResponse((BaseResponse) obj);
            }
        });
    }

    public gz<BaseResponse<SignUrl>> payOrder(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).payOrder(map);
    }

    public gz<BaseResponse<SyncGameDataBean>> getLoginMenu() {
        return HttpClient.getInstance().create(AccountService.class).getLoginMenu();
    }

    /**
     * Uses the same two-timestamp scheme as registerByMobile, but keyed to the username. Success
     * fires register events only, with no login event.
     */
    public gz<User> registerByUsername(String username, String password) {
        HashMap hashMap = new HashMap();
        hashMap.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("username", CryptoUtils.encryptAccount(username, (String) hashMap.get("tts")));
        String tsTen = Util.getTsTen();
        hashMap.put("passwd", CryptoUtils.encryptPasswordWithTs(password, tsTen));
        hashMap.put("ts", tsTen);
        return HttpClient.getInstance().create(AccountService.class).registerAccount(hashMap).v(new y<BaseResponse<LoginBean>, guv<User>>() {
            @Override
            public guv<User> t(BaseResponse<LoginBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    OceanEngineReporter.getInstance().onEventRegister("register", true);
                    TurboAgentHelper.getInstance().onRegister();
                    GdtHelper.getInstance().onRegister("accountRegister");
                }
                return AccountApi.this.handleLoginResponse(baseResponse);
            }
        }).q(new y<User, User>() {
            @Override
            public User t(User user) {
                BaiduReporter.getInstance().logEvent("REGISTER", "Uid", user.getUid());
                return user;
            }
        });
    }

    public gz<BaseResponse<LoginBean>> bindAccount(Map<String, String> map) {
        return HttpClient.getInstance().create(AccountService.class).bindAccount(map);
    }
}
