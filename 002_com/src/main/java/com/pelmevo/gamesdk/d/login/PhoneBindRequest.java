/*
 * Binds or unbinds a phone number for the logged-in account. The number is encrypted with the
 * current LoginBean secret and sent with the verification code. A successful reply carries a new
 * encrypted User, which is merged into SdkCore's current user and saved. bindPhone and unbindPhone
 * differ only in the AccountApi call and in their log and toast texts. Both depend on SdkCore
 * already holding a LoginBean and a User.
 */
package com.pelmevo.gamesdk.d.login;

import android.app.Activity;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.view.account.PhoneBindView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.HashMap;
import java.util.Map;

import t.t.t.nn.nn.t.nn.t_2;
import t.t.t.nn.nn.z.nn;

/**
 * 绑定/解绑手机
 */
public class PhoneBindRequest {

    private PhoneBindView view;

    public PhoneBindRequest(PhoneBindView view) {
        this.view = view;
    }

    /**
     * 更新用户信息
     */
    private void updateUser(LoginBean loginBean, User user) {
        // Copies only type, nickname, token and uid from the decrypted user, plus the secret from
        // loginBean, onto the User taken from SdkCore. Every other field on it keeps its current
        // value.
        User rawData = SdkCore.getInstance().getUser();
        rawData.setType(user.getType());
        rawData.setNickname(user.getNickname());
        rawData.setSecrect(loginBean.getSecrect());
        rawData.setToken(user.getToken());
        rawData.setUid(user.getUid());
        // The LoginBean is set as a whole. The merged rawData is then set back on SdkCore and
        // persisted through UserStore.
        SdkCore.getInstance().setLoginBean(loginBean);
        SdkCore.getInstance().setUser(rawData);
        UserStore.getInstance().saveUser(rawData);
    }

    public void bindPhone(final Activity activity, String mobile, String vCode) {
        Map<String, String> params = new HashMap<>();
        // Only the mobile number is encrypted; the verification code goes in as typed.
        params.put("mobile", CryptoUtils.encrypt(mobile, SdkCore.getInstance().getLoginBean().getSecrect()));
        params.put("code", vCode);
        AccountApi.getInstance().bindMobile(params)
                .gz(new RetryWithDelay(4, 500))
                .yq(((nn) null).nn())
                .t(((t_2) null).t())
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<LoginBean>) errMsg);
                    }

                    private void handleResponse(BaseResponse<LoginBean> baseResponse) {

                        // On success the reply is decrypted with the secret it carries itself, not
                        // the one the number was encrypted with. The decrypted user is logged and
                        // merged via updateUser. The activity's result is set to RESULT_OK without
                        // finishing it.
                        if (baseResponse.isSuccess()) {
                            LoginBean loginBean = baseResponse.getResult();
                            String userStr = CryptoUtils.decrypt(loginBean.getUser(), loginBean.getSecrect());
                            LogUtils.logInfoIfDebug("手机绑定用户原始数据" + userStr);
                            User user = JsonUtil2.gson.fromJson(userStr, User.class);
                            LogUtils.logInfoIfDebug(JsonUtil2.gson.toJson(user));
                            updateUser(loginBean, user);
                            ToastUtil.showToastOnUiThread("绑定成功");
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            ToastUtil.showToastOnUiThread(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 解绑手机
     */
    public void unbindPhone(final Activity activity, String mobile, String vCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", CryptoUtils.encrypt(mobile, SdkCore.getInstance().getLoginBean().getSecrect()));
        params.put("code", vCode);
        AccountApi.getInstance().unbindMobile(params)
                .gz(new RetryWithDelay(4, 500))
                .yq(((nn) null).nn())
                .t(((t_2) null).t())
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object errMsg) {
                        this.handleResponse((BaseResponse<LoginBean>) errMsg);
                    }

                    // Same steps as in bindPhone, so after unbinding the user's type, nickname,
                    // token and uid are the values in the server's reply.
                    private void handleResponse(BaseResponse<LoginBean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            LoginBean loginBean = baseResponse.getResult();
                            String userStr = CryptoUtils.decrypt(loginBean.getUser(), loginBean.getSecrect());
                            LogUtils.logInfoIfDebug("手机解绑用户原始数据" + userStr);
                            User user = JsonUtil2.gson.fromJson(userStr, User.class);
                            LogUtils.logInfoIfDebug(JsonUtil2.gson.toJson(user));
                            updateUser(loginBean, user);
                            ToastUtil.showToastOnUiThread("解绑成功");
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            // A failure shows the server message and leaves SdkCore, UserStore and
                            // the activity result untouched.
                            ToastUtil.showToastOnUiThread(baseResponse.getMessage());
                        }
                    }
                });
    }
}
