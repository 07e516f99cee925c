/*
 * Sends the old and new passwords, each encrypted with encryptUrlSecret, to modifyPassword and
 * holds the reply until at least 500 ms have passed since the call began, so the loading state
 * stays up that long. The view's loader popup is created lazily when the request subscribes, shows
 * loading while waiting, and returns to its default in doFinally. A successful reply is decrypted
 * into a User whose passwd and secret are refreshed. The global login state and the saved user are
 * then updated, and the dialog is dismissed.
 */
package account;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

import account.ui.RevisePasswordView;

import android.view.View;
import android.widget.TextView;

import app.h5pay.ToastUtil;
import app.menu.PopupBuilder;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;

import network.GameSdkRepository;

import sdk.thirdparty.UserManager;

import app.loadsir.LoadSirStates.LoadingState;

import popupitem.BaseItem.ClickCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Changes the password through modifyPassword with type "mod", showing a loading state on
 * view.loader.
 */
public class PasswordChanger {
    /**
     * Supplies loader, commitButton and context. loader may start null; it is created on the first
     * subscribe and reused by later calls.
     */
    public RevisePasswordView view;

    public PasswordChanger(RevisePasswordView view) {
        this.view = view;
    }

    /**
     * 修改密码请求
     */
    public void changePassword(String oldPassword, final String newPassword) {
        final Map map = new HashMap();
        map.put("oldpw", AesUrlUtil.encryptUrlSecret(oldPassword));
        map.put("newpw", AesUrlUtil.encryptUrlSecret(newPassword));
        map.put("type", "mod");
        //记录开始时间
        final long startTime = System.currentTimeMillis();
        GameSdkRepository.getInstance().modifyPassword(map)
                .flatMap(new Function<BaseResponse<LoginBean>, ObservableSource<BaseResponse<LoginBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<LoginBean>> apply(final BaseResponse<LoginBean> response) throws Exception {
                        // delay is the time already spent, so a reply after 120 ms waits another
                        // 380 ms, and one after 700 ms waits 0.
                        long delay = System.currentTimeMillis() - startTime;
                        //保证请求至少耗时500毫秒
                        return Observable.timer(delay >= 500 ? 0 : 500 - delay, TimeUnit.MILLISECONDS)
                                .flatMap(new Function<Long, ObservableSource<BaseResponse<LoginBean>>>() {
                                    @Override
                                    public ObservableSource<BaseResponse<LoginBean>> apply(Long aLong) throws Exception {
                                        return Observable.just(response);
                                    }
                                });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(4, 500))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.loader.showDefault();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (view.loader == null) {
                            // The popup is anchored to commitButton, and its click callback does
                            // nothing.
                            view.loader = PopupBuilder.getInstance().create(view.commitButton, new ClickCallback() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            view.loader.showCallback(LoadingState.class);
                            //重置提示语
                            TextView loadingTips = (TextView) view.loader.getPopupView().findViewById(ResourceIds.getIdResId(view.context, "tv_loadingImageView_message_trl"));
                            loadingTips.setText("请稍后...");
                        }
                        view.loader.showCallback(LoadingState.class);
                    }

                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        // The server message is toasted for both success and failure.
                        ToastUtil.showToast(response.getMessage());
                        if (response.isSuccess()) {
                            LoginBean loginBean = response.getResult();
                            // The user payload arrives encrypted with the returned secrect and is
                            // decrypted with it before being parsed into a User.
                            String userStr = AesUrlUtil.decryptUrlWithKey(loginBean.getUser(), loginBean.getSecrect());
                            Logger.logInfo("修改密码用户原始数据");
                            User user = JsonUtils.gson.fromJson(userStr, User.class);
                            // passwd becomes the new password encrypted with encryptRaw, the same
                            // form the login paths store, and secrect is kept from the reply.
                            user.setPasswd(AesUrlUtil.encryptRaw(newPassword));
                            user.setSecrect(loginBean.getSecrect());
                            // The login bean, current user and persisted user are replaced before
                            // the dialog closes. A failed reply leaves all of them, and the
                            // dialog, as they were.
                            GameSdkImpl.getInstance().setLoginBean(loginBean);
                            GameSdkImpl.getInstance().setUser(user);
                            UserManager.getInstance().saveUser(user);
                            view.dismiss();
                        }
                    }
                });
    }
}
