/*
 * Sends a phone bind or unbind request for the logged-in account and, on success, stores the
 * refreshed login data the server returns. Both flows encrypt the phone with the secret of the
 * current LoginBean. They run the request on an io thread and handle the reply on the main thread.
 * The returned user is then decrypted with the new secret and passed to saveUser, which updates
 * the SDK's shared user, the login bean and the UserManager copy.
 */
package account;

import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.app.Activity;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.JsonUtils;

import account.ui.BindPhonePage;
import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;
import network.GameSdkRepository;
import sdk.thirdparty.UserManager;

import java.util.HashMap;
import java.util.Map;

public class AccountBinder {
    public BindPhonePage view;

    public AccountBinder(BindPhonePage view) {
        this.view = view;
    }

    /**
     * Requires GameSdkImpl to already hold a LoginBean, because its secret is the key used to
     * encrypt the phone; the verification code is sent as entered.
     */
    public void unbindPhone(final Activity activity, String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AesUrlUtil.encryptDecodedWithKey(phone,
                GameSdkImpl.getInstance().getLoginBean().getSecrect()));
        params.put("code", code);
        GameSdkRepository.getInstance()
                .unbindMobile(params)
                .retryWhen(new RetryWithDelay(4, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginBean>>() {
                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        if (response.isSuccess()) {
                            LoginBean loginBean = response.getResult();
                            String secret = loginBean.getSecrect();
                            // The user payload is decrypted with the secret from this response,
                            // not the one used to encrypt the request, because the reply carries
                            // the secret that saveUser then stores.
                            String userStr = AesUrlUtil.decryptUserData(loginBean.getUser(), secret);
                            User aUser = JsonUtils.gson.fromJson(userStr, User.class);
                            saveUser(loginBean, aUser);
                            ToastUtil.showToast("解绑成功");
                            // Only the success path sets RESULT_OK on the activity; a failed reply
                            // leaves the result as it was and just shows the server message.
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as unbindPhone but through bindMobile; the phone is encrypted with the current
     * login secret.
     */
    public void bindPhone(final Activity activity, String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AesUrlUtil.encryptDecodedWithKey(phone,
                GameSdkImpl.getInstance().getLoginBean().getSecrect()));
        params.put("code", code);
        GameSdkRepository.getInstance()
                .bindMobile(params)
                .retryWhen(new RetryWithDelay(4, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginBean>>() {
                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        if (response.isSuccess()) {
                            LoginBean loginBean = response.getResult();
                            String secret = loginBean.getSecrect();
                            // As in unbindPhone, the secret from the response decrypts the user
                            // before saveUser replaces the stored login state.
                            String userStr = AesUrlUtil.decryptUserData(loginBean.getUser(), secret);
                            User aUser = JsonUtils.gson.fromJson(userStr, User.class);
                            saveUser(loginBean, aUser);
                            ToastUtil.showToast("绑定成功");
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Copies type, nickname, token and uid from the decrypted user, and the secret from loginBean,
     * onto the User returned by GameSdkImpl.getUser(), then writes that user back; any other field
     * of that user keeps its previous value.
     */
    public final void saveUser(LoginBean loginBean, User aUser) {
        User user = GameSdkImpl.getInstance().getUser();
        user.setType(aUser.getType());
        user.setNickname(aUser.getNickname());
        user.setSecrect(loginBean.getSecrect());
        user.setToken(aUser.getToken());
        user.setUid(aUser.getUid());

        // The login bean, the in-memory user and UserManager's saved user are updated in this
        // order, so all three end up with the secret from loginBean.
        GameSdkImpl.getInstance().setLoginBean(loginBean);
        GameSdkImpl.getInstance().setUser(user);
        UserManager.getInstance().saveUser(user);
    }
}
