/*
 * Sends an encrypted old/new password pair to AccountApi.modifyUser. On success it rebuilds the
 * logged-in User from the encrypted reply, stores it in SdkCore and UserStore, and saves the new
 * password in its saved form. ChangePasswordView's loadService is shared state: the observer
 * creates it on first use and calls t(nn_2.yq.class) on it, and a step placed before ple calls its
 * t() method. Before the response is handled, it is paired with a wait that tops the time since
 * the call started up to 500 ms.
 */
package com.pelmevo.gamesdk.d.login;

import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.view.account.ChangePasswordView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.nn.nn.ple;
import com.pelmevo.gamesdk.ui.widget.nn.nn_2;
import com.pelmevo.gamesdk.ui.widget.nn.t.t_2.t_3;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.t.nn.t_2;
import t.t.t.nn.nn.yq.yq;
import t.t.t.nn.nn.z.nn;

public class PasswordChanger {

    private ChangePasswordView view;

    public PasswordChanger(ChangePasswordView view) {
        this.view = view;
    }


    /**
     * Both passwords go through CryptoUtils.encryptPassword before sending. newpw is also captured
     * for the success path, where it is stored through a different method.
     */
    public void changePassword(String oldpw, final String newpw) {
        Map<String, String> params = new HashMap<>();
        params.put("oldpw", CryptoUtils.encryptPassword(oldpw));
        params.put("newpw", CryptoUtils.encryptPassword(newpw));
        params.put("type", "mod");
        final long startTime = System.currentTimeMillis();
        AccountApi.getInstance().modifyUser(params)
                .v(new y<BaseResponse<LoginBean>, guv<BaseResponse<LoginBean>>>() {
                    @Override
                    public guv<BaseResponse<LoginBean>> t(final BaseResponse<LoginBean> response) {
                        // Gap to a 500 ms floor: a reply after 120 ms gives time = 380, and one
                        // after 600 ms gives 0. The same response object is then re-emitted
                        // through gz.t(response) once gz.nn(time, MILLISECONDS) yields.
                        long endTime = System.currentTimeMillis();
                        long useTime = endTime - startTime;
                        long time = 0;
                        if (useTime < 500L) {
                            time = 500L - useTime;
                        }
                        return gz.nn(time, TimeUnit.MILLISECONDS).v(new y<Long, guv<BaseResponse<LoginBean>>>() {
                            @Override
                            public guv<BaseResponse<LoginBean>> t(Long aLong) {
                                return gz.t(response);
                            }
                        });
                    }
                })
                .yq(((nn) null).nn())
                .t(((t_2) null).t())
                .gz(new RetryWithDelay(4, 500))
                .nn(new t.t.t.nn.nn.c.t_2() {
                    @Override
                    public void t() {
                        view.loadService.t();
                    }
                })
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<LoginBean>) errMsg);
                    }

                    public void handleResponse(BaseResponse<LoginBean> response) {
                        // The server message is shown whether or not the change succeeded.
                        ToastUtil.showToastOnUiThread(response.getMessage());
                        if (response.isSuccess()) {
                            LoginBean loginBean = response.getResult();
                            String userStr = CryptoUtils.decrypt(loginBean.getUser(), loginBean.getSecrect());
                            LogUtils.logInfoIfDebug("修改密码用户原始数据" + userStr);
                            User user = JsonUtil2.gson.fromJson(userStr, User.class);
                            // The password kept on the user comes from the local newpw via
                            // encryptSavedPassword, not from the decrypted server data. The secret
                            // from loginBean is copied onto the user as well.
                            user.setPasswd(CryptoUtils.encryptSavedPassword(newpw));
                            user.setSecrect(loginBean.getSecrect());
                            SdkCore.getInstance().setLoginBean(loginBean);
                            SdkCore.getInstance().setUser(user);

                            UserStore.getInstance().saveUser(user);
                            view.isKeyboardShown();

                        }
                    }

                    @Override
                    public void t(yq disposable) {
                        super.t(disposable);
                        if (view.loadService == null) {
                            view.loadService = ple.t().t(view.commitView, new t_3() {
                                @Override
                                public void t(View view) {
                                }
                            });
                            view.loadService.t(nn_2.yq.class);
                            // The message TextView is found by the resource name shown, resolved
                            // through ResourceUtil against view.context.
                            TextView tv = (TextView) view.loadService.nn().findViewById(ResourceUtil.getId(view.context, "tv_loadingImageView_message_trl"));
                            tv.setText("请稍后...");
                        }
                        view.loadService.t(nn_2.yq.class);
                    }
                });

    }
}
