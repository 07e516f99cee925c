/*
 * Builds the SDK's server calls as RxJava Observables on an ApiService obtained from service().
 * Most methods fill a parameter map in which account, mobile and password fields are encrypted by
 * AesUrlUtil, keyed on a seconds timestamp from tts() or on an auth or SMS code, and return the
 * call unsubscribed. Login, register and token refresh all pass their responses to
 * handleLoginResponse, which stores the LoginBean in GameSdkImpl and decrypts the User. initSdk
 * and downloadHotUpdate subscribe by themselves, running on the io scheduler and delivering to the
 * main thread.
 */
package network;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableEmitter;
import a.a.a.io.reactivex.ObservableOnSubscribe;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Consumer;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;
import a.a.a.okhttp3.ResponseBody;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.config.AppConfig;
import app.h5pay.LoadingDialog;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import dialogs.HotUpdateDialog;

import com.pelmevo.gamesdk.GameSdkImpl;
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
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.DexLoader2;
import com.pelmevo.gamesdk.utils.HashUtils;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.Logger;

import sdk.thirdparty.CrashReporter;
import sdk.thirdparty.GdtManager;
import sdk.thirdparty.OaidHelper;
import sdk.thirdparty.TurboManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's requests over ApiService. Except initSdk, each method only builds the request, so the
 * caller picks the threads. Fields named tts carry epoch seconds as text and key the encrypted
 * account or mobile sent beside them.
 */
public class GameSdkRepository {
    /**
     * Created lazily by getInstance, which is synchronized so that two threads calling at the same
     * moment cannot each create an instance.
     */
    private static GameSdkRepository instance;

    public static synchronized GameSdkRepository getInstance() {
        if (instance == null) {
            instance = new GameSdkRepository();
        }
        return instance;
    }

    public GameSdkRepository() {
    }

    /**
     * Every request method calls this, so each call asks RetrofitClient2's shared instance to
     * create an ApiService.
     */
    public ApiService service() {
        return RetrofitClient2.getInstance().create(ApiService.class);
    }

    /**
     * Whole epoch seconds as text, e.g. 1700000000123 ms gives "1700000000"; two calls within the
     * same second give the same value.
     */
    public static String tts() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 设备激活: fetches the OAID, starts the Kwai SDK, then posts the device data, retrying every
     * second on a network error. Success stores the InitBean, calls onInit(0, null) and shows the
     * update prompt when hot_update_info has status "1"; a refusal calls onInit(code, msg) and
     * shows a dialog whose only button ends the process.
     */
    public void initSdk(final Map<String, String> map) {
        // Activity and config are read from GameSdkImpl when this runs, so both must already be
        // set there before initSdk is called.
        final Activity activity = GameSdkImpl.getInstance().getActivity();
        final AppConfig config = GameSdkImpl.getInstance().getConfig();
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("初始化中...");
        loadingDialog.show();
        // The steps run strictly in order: the OAID fetch, then the Turbo initialization, then the
        // activation request. The OAID itself is only logged and is not added to map.
        OaidHelper.getInstance().fetchOaid(activity).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String oaid) throws Exception {
                Logger.logInfo("MyOAID", oaid);
                return TurboManager.getInstance().initialize(activity, config.getTurboAgentAppId(), config.getTurboAgentName());
            }
        }).flatMap(new Function<String, ObservableSource<BaseResponse<InitBean>>>() {
            @Override
            public ObservableSource<BaseResponse<InitBean>> apply(String ksOaid) throws Exception {
                Logger.logInfo("ksOAID", ksOaid);
                // retryWhen turns each activeScada error into a log line, a toast and a 1-second
                // timer, and each timer tick resubscribes to the request. This retries without
                // limit, so the loading dialog stays up while the network fails. Errors from the
                // two earlier steps are not retried.
                return service().activeScada(map).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Logger.logError("初始化错误");
                                throwable.printStackTrace();
                                ToastUtil.showToast(throwable.getMessage());
                                return Observable.timer(1000, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDialog.dismiss();
            }
        }).subscribe(new BaseObserver<BaseResponse<InitBean>>() {
            @Override
            public void onNext(BaseResponse<InitBean> response) {
                if (response.isSuccess()) {
                    Logger.logInfo("初始化成功");
                    // The InitBean is stored and onInit(0, null) is fired before the hot update
                    // check, so the game sees a finished init even while an update downloads.
                    GameSdkImpl.getInstance().setInitBean(response.getResult());
                    GameSdkImpl.getInstance().getSdkListener().onInit(0, null);
                    InitBean.HotUpdateInfoBean hotUpdate = response.getResult().getHot_update_info();
                    if (hotUpdate != null && "1".equals(hotUpdate.getStatus())) {
                        HotUpdateDialog dialog = new HotUpdateDialog(activity);
                        dialog.show();
                        downloadHotUpdate(hotUpdate, dialog);
                    }
                    // The return keeps a success from falling through to the failure dialog below.
                    return;
                }
                Logger.logInfo(response.getMessage());
                GameSdkImpl.getInstance().getSdkListener().onInit(response.getCode(), response.getMessage());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("初始化失败 请退出重试!");
                builder.setMessage(String.format("code:%s  msg:%s", response.getCode(), response.getMessage()));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog cannot be cancelled, so this button is its only way out, and
                        // it ends the whole process with status 1.
                        System.exit(1);
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Downloads the update into DexLoader2's file off the main thread, hands the dialog the share
     * written so far (of the body's length, or android_down_size where it gives none) and then
     * the restart prompt. DexLoader2 takes the file up at the next start.
     */
    public void downloadHotUpdate(final InitBean.HotUpdateInfoBean hotUpdate, final HotUpdateDialog dialog) {
        // The file is fetched through ScalarRetrofitClient rather than service(), and the body is
        // copied to disk inside Observable.create on the io scheduler.
        ScalarRetrofitClient.getInstance().create(ApiService.class).downloadFile(hotUpdate.getAndroid_down_url())
                .flatMap(new Function<ResponseBody, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(final ResponseBody body) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                // A NumberFormatException from a non-numeric android_down_size
                                // ends the stream with an error before any byte is written.
                                long total = body.contentLength() > 0 ? body.contentLength() : Long.parseLong(hotUpdate.getAndroid_down_size());
                                long written = 0;
                                byte[] buffer = new byte[8192];
                                File target = DexLoader2.updateFile(dialog.getContext());
                                // Bytes go to a ".part" file that is renamed only once the copy
                                // has finished, so the target never holds a half-written update.
                                File part = new File(target.getPath() + ".part");
                                try (InputStream in = body.byteStream();
                                     OutputStream out = new FileOutputStream(part)) {
                                    for (int n; (n = in.read(buffer)) != -1; ) {
                                        out.write(buffer, 0, n);
                                        written += n;
                                        // Progress is sent after every read, so the same
                                        // percentage can repeat. For example, with total 5,000,000
                                        // and 1,250,000 bytes written, (1,250,000 * 100) /
                                        // 5,000,000 gives 25.
                                        emitter.onNext((int) (written * 100 / total));
                                    }
                                }
                                // If the rename fails, the partial file is removed and the
                                // IOException ends the stream with an error, so onComplete and the
                                // restart prompt never come.
                                if (!part.renameTo(target)) {
                                    part.delete();
                                    throw new IOException("rename failed");
                                }
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer progress) {
                        dialog.setProgress(progress);
                    }

                    @Override
                    public void onComplete() {
                        dialog.showUpdateComplete();
                    }
                });
    }

    /**
     * 登录前获取授权码
     */
    public Observable<BaseResponse<AuthCodeBean>> getAuthCode() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "login");
        // This request carries its timestamp under "ts", not "tts".
        map.put("ts", tts());
        return service().requestAuthCode(map);
    }

    /**
     * 账号密码登录: the account is encrypted with tts, the password with the auth code.
     */
    public Observable<User> loginByAccountAuth(String account, String password, AuthCodeBean authCodeBean) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        // tts is put into the map first and read back, so the key used for the account is exactly
        // the value the server receives.
        map.put("username", AesUrlUtil.encryptDecodedWithKey(account, map.get("tts")));
        // The password is keyed on the auth code, which is sent beside it so the server can
        // decrypt it.
        map.put("passwd", AesUrlUtil.encryptDecodedWithKey(password, authCodeBean.getAuthcode()));
        map.put("authcode", authCodeBean.getAuthcode());
        return service().login(map).flatMap(new Function<BaseResponse<LoginBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<LoginBean> response) throws Exception {
                return handleLoginResponse(response);
            }
        });
    }

    /**
     * 手机验证码登录
     */
    public Observable<User> loginByAuthCode(String mobile, String code, AuthCodeBean authCodeBean) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        map.put("mobile", AesUrlUtil.encryptDecodedWithKey(mobile, map.get("tts")));
        map.put("code", code);
        map.put("authcode", authCodeBean.getAuthcode());
        return service().mobileLogin(map).flatMap(new Function<BaseResponse<LoginBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<LoginBean> response) throws Exception {
                if (response.isSuccess()) {
                    // The phone login is reported only on success and before handleLoginResponse;
                    // a failure still goes through handleLoginResponse and becomes an error.
                    GdtManager.getInstance().login("phoneLogin");
                }
                return handleLoginResponse(response);
            }
        });
    }

    /**
     * 账号注册: the account is encrypted with tts, the password with ts, which is sent too.
     */
    public Observable<User> registerByAccount(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        map.put("username", AesUrlUtil.encryptDecodedWithKey(account, map.get("tts")));
        // ts comes from a second call to tts(), so it can be one second later than tts if the
        // calls straddle a second boundary; both are sent.
        String ts = tts();
        map.put("passwd", AesUrlUtil.encryptDecodedWithKey(password, ts));
        map.put("ts", ts);
        return service().registerAccount(map).flatMap(new Function<BaseResponse<LoginBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<LoginBean> response) throws Exception {
                if (response.isSuccess()) {
                    // Register events are reported only on success, before the response is turned
                    // into a User.
                    TurboManager.getInstance().reportRegister();
                    GdtManager.getInstance().register("accountRegister");
                }
                return handleLoginResponse(response);
            }
        });
    }

    /**
     * 手机号注册: the mobile is encrypted with tts, the password with ts.
     */
    public Observable<User> registerByPhone(String mobile, String password, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        map.put("mobile", AesUrlUtil.encryptDecodedWithKey(mobile, map.get("tts")));
        String ts = tts();
        map.put("passwd", AesUrlUtil.encryptDecodedWithKey(password, ts));
        map.put("ts", ts);
        map.put("code", code);
        return service().registerMobile(map).flatMap(new Function<BaseResponse<LoginBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<LoginBean> response) throws Exception {
                if (response.isSuccess()) {
                    TurboManager.getInstance().reportRegister();
                    GdtManager.getInstance().register("phoneRegiter");
                    // A phone registration is also reported as a phone login, since a successful
                    // register returns a logged-in user.
                    GdtManager.getInstance().login("phoneLogin");
                }
                return handleLoginResponse(response);
            }
        });
    }

    /**
     * 用保存的用户刷新token: refresh_token is 8 characters of a hash over uid, AppId, OAID and
     * the user's secret, followed by the saved token.
     */
    public Observable<User> quickLogin(User user) {
        AppConfig config = GameSdkImpl.getInstance().getConfig();
        String oaid = OaidHelper.getInstance().getOaid();
        // The hash is taken over uid, AppId, OAID and the secret in that order, and substring(16,
        // 24) keeps characters 16 to 23, e.g. "01234567" from "0123456789abcdef0123456789abcdef".
        // The hash must be at least 24 characters long. The OAID comes from OaidHelper's getOaid,
        // not from a fresh fetch.
        String prefix = HashUtils.hash(user.getUid() + config.getAppId() + oaid + user.getSecrect()).substring(16, 24);
        Map<String, String> map = new HashMap<>();
        map.put("appid", config.getAppId());
        map.put("refresh_token", prefix + user.getToken());
        return service().refreshToken(map).flatMap(new Function<BaseResponse<LoginBean>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(BaseResponse<LoginBean> response) throws Exception {
                return handleLoginResponse(response);
            }
        });
    }

    /**
     * Turns a login-type response into its User, or into an error holding the server message.
     * The LoginBean is stored first; the user is the JSON that LoginBean.user holds encrypted with
     * LoginBean.secrect, and keeps that secret.
     */
    public Observable<User> handleLoginResponse(BaseResponse<LoginBean> response) {
        if (!response.isSuccess()) {
            // A refusal becomes an Observable error carrying the server message, so subscribers
            // handle it in onError and no LoginBean is stored.
            return Observable.error(new Exception(response.getMessage()));
        }
        LoginBean result = response.getResult();
        // The LoginBean is stored before the user is decrypted, so it stays stored even if
        // decryption or parsing throws.
        GameSdkImpl.getInstance().setLoginBean(result);
        User user = JsonUtils.gson.fromJson(AesUrlUtil.decryptUrlWithKey(result.getUser(), result.getSecrect()), User.class);
        // The secret is copied onto the User so that quickLogin can later hash it into the refresh
        // token.
        user.setSecrect(result.getSecrect());
        Logger.logInfo("登录原始数据", user.getUid());
        // The uid is attached to crash reports so that later crashes carry the signed-in account.
        CrashReporter.getInstance().putUserData("SdkMainUid", user.getUid());
        return Observable.just(user);
    }

    /**
     * 退出登录
     */
    public Observable<BaseResponse<Object>> logout(HashMap<String, String> map) {
        // The caller's map is sent unchanged.
        return service().logout(map);
    }

    /**
     * 注销账号: mobile (encrypted with the login secret) and cancel (the SMS code), or no fields.
     */
    public Observable<BaseResponse<Object>> cancelAccount(HashMap<String, String> map) {
        return service().cancelAccount(map);
    }

    public Observable<BaseResponse<Order>> createOrder(Map<String, String> map) {
        return service().createOrder(map);
    }

    public Observable<BaseResponse<SignUrl>> getSignUrl(Map<String, String> map) {
        return service().pay(map);
    }

    public Observable<BaseResponse<OrderStatusQueryBean>> queryOrderStatus(Map<String, String> map) {
        return service().queryOrder(map);
    }

    public Observable<BaseResponse<SyncGameDataBean>> syncGameData(Map<String, String> map) {
        return service().syncGameData(map);
    }

    public Observable<BaseResponse<SyncGameDataBean>> fetchLoginMenu() {
        return service().getLoginMenu();
    }

    public Observable<BaseResponse<PersonCentre>> getPersonCentre() {
        return service().getUserCenter();
    }

    public Observable<BaseResponse<CanuseCommonBean>> checkCommonUse(String type, String page) {
        return service().getVouchers(type, page);
    }

    public Observable<BaseResponse<PayRecord>> getPayRecords(int page, String year, String month) {
        // The page number goes to the server as decimal text, e.g. 2 as "2".
        return service().getPayRecords(page + "", year, month);
    }

    /**
     * 实名认证
     */
    public Observable<BaseResponse<HashMap<String, Integer>>> verifyIdentity(String name, String cardId) {
        return service().verifyIdentity(name, cardId);
    }

    /**
     * 修改密码: oldpw, newpw, type=mod
     */
    public Observable<BaseResponse<LoginBean>> modifyPassword(Map<String, String> map) {
        return service().modifyUser(map);
    }

    /**
     * 绑定手机: mobile, code
     */
    public Observable<BaseResponse<LoginBean>> bindMobile(Map<String, String> map) {
        return service().bindMobile(map);
    }

    /**
     * 解绑手机: mobile, code
     */
    public Observable<BaseResponse<LoginBean>> unbindMobile(Map<String, String> map) {
        return service().unbindMobile(map);
    }

    /**
     * 绑定账号: username, passwd
     */
    public Observable<BaseResponse<LoginBean>> bindAccount(Map<String, String> map) {
        return service().bindAccount(map);
    }

    /**
     * 添加小号
     */
    public Observable<BaseResponse<AddSacountBean>> addSubAccount(User user, String subAccountName) {
        Map<String, String> map = new HashMap<>();
        // Only sname is sent; the user argument adds no field.
        map.put("sname", subAccountName);
        return service().addAccount(map);
    }

    /**
     * 找回账号: the accounts bound to the mobile.
     */
    public Observable<BaseResponse<RetUserBean>> recoverAccount(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        map.put("mobile", AesUrlUtil.encryptDecodedWithKey(mobile, map.get("tts")));
        map.put("code", code);
        // type "ret" marks this as an account-recovery request, the same value resetPassword sends
        // and the SMS type for recovery.
        map.put("type", "ret");
        return service().getRetUser(map);
    }

    /**
     * 重置密码: mobile and username are encrypted with tts, the new password with the SMS code,
     * which is also sent as it is.
     */
    public Observable<BaseResponse<Object>> resetPassword(String mobile, String username, String newPassword, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        map.put("mobile", AesUrlUtil.encryptDecodedWithKey(mobile, map.get("tts")));
        map.put("username", AesUrlUtil.encryptDecodedWithKey(username, map.get("tts")));
        // The new password is keyed on the SMS code, which is also sent in plain text as "code".
        map.put("newpw", AesUrlUtil.encryptDecodedWithKey(newPassword, code));
        map.put("code", code);
        map.put("type", "ret");
        return service().submitReturn(map);
    }

    /**
     * 发送短信验证码, type: reg, login, ret, bind, unbind or cancel. A successful send is toasted.
     */
    public Observable<BaseResponse> sendSmsCode(String mobile, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("tts", tts());
        map.put("mobile", AesUrlUtil.encryptDecodedWithKey(mobile, map.get("tts")));
        map.put("type", type);
        // doOnNext toasts only on success and passes every response on unchanged, so a refused
        // send still reaches the subscriber as a normal item.
        return service().sendCode(map).doOnNext(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                if (response.isSuccess()) {
                    ToastUtil.showToast("发送成功!");
                }
            }
        });
    }

    /**
     * Sends the SMS code and gives the response code: 0 means sent.
     */
    public Observable<Integer> getStatusCode(String mobile, String type) {
        return sendSmsCode(mobile, type).map(new Function<BaseResponse, Integer>() {
            @Override
            public Integer apply(BaseResponse response) throws Exception {
                // A refused send still emits its code, which is non-zero, rather than an error;
                // only transport failures end the stream with an error.
                return response.getCode();
            }
        });
    }

    /**
     * 客服列表
     */
    public Observable<BaseResponse<LinkedList<ServiceBean>>> getServiceList() {
        // The list is returned as the server sends it, in a LinkedList.
        return service().getServices();
    }
}
