/*
 * Rewrites every outgoing request to carry a shared set of parameters, logs the exchange and
 * reacts to the server's response code. Common values from SdkCore, AppInfo and the device helpers
 * are URL-encoded and set as headers. They are also merged into POST form bodies or GET query
 * strings. After the call the body is parsed as BaseResponse. Code 100 runs the synchronized
 * refreshToken and replays the request once. Code 101, or a refresh that yields no token, aborts
 * with an IOException whose message is MyTokenInterceptor. lastTokenRefreshTime is static, so the
 * refresh throttle is shared by all instances.
 */
package com.pelmevo.gamesdk.api2;

import android.text.TextUtils;
import android.util.Log;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.analytics.AppInfo;
import com.pelmevo.gamesdk.analytics.ChannelReader;
import com.pelmevo.gamesdk.analytics.OaidHelper;
import com.pelmevo.gamesdk.analytics.TurboAgentHelper;
import com.pelmevo.gamesdk.analytics.UserStore;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.QuickLoginUserBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.config.SdkConfig;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.constants.SdkKeys;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.HashUtil;
import com.pelmevo.gamesdk.utils.JsonUtil2;
import com.pelmevo.gamesdk.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import t.t.t.t.t.t.i;
import t.t.t.yq.fr4;
import t.t.t.yq.mxe;
import t.t.t.yq.of;
import t.t.t.yq.ofs;
import t.t.t.yq.q;
import t.t.t.yq.wst;
import t.t.t.yq.xe;
import t.t.t.yq.yg0;
import t.t.t.yq.yz;

/**
 * 请求拦截器
 * retrofit添加公共请求头和token刷新
 */
public class TokenInterceptor implements yg0 {


    /**
     * Zero means no refresh has succeeded yet, which always passes the ten-second check in
     * refreshToken.
     */
    private static long lastTokenRefreshTime = 0;
    /**
     * Logging only. Any exception while printing the URL is swallowed. POST requests print their
     * fields only when the body is a form body, GET requests print their query parameters, and
     * other methods log just URL and headers.
     */
    public static void logRequest(yz request) {
        try {
            LogUtils.logInfoIfDebug("Request URL: ", request.t().toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        // 打印请求头
        mxe headers = request.yq();
        for (String name : headers.nn()) {
            LogUtils.logInfoIfDebug("Request Headers: ", name, ":", headers.t(name));
        }

        if (request.nn().equalsIgnoreCase("POST")) {
            // 打印请求体
            fr4 body = request.ple();
            if (body instanceof wst) {
                wst formBody = (wst) body;
                for (int i = 0; i < formBody.t(); i++) {
                    LogUtils.logInfoIfDebug("Request Form Body: ", formBody.nn(i), ":", formBody.ple(i));
                }
            } else if (body instanceof of) {
                // JSON请求体不打印
            }
        }
        else if (request.nn().equalsIgnoreCase("GET")) {
            // 打印请求的查询参数
            q url = request.t();
            for (String name : url.nq()) {
                LogUtils.logInfoIfDebug("Request Query Parameter: ", name, ":", url.yq(name));
            }
        }
    }

    /**
     * Values may be null or empty, for example with no AppInfo value or no OAID; t drops those
     * before encoding. tts is whole seconds, so 12345 ms becomes 12. simulator carries the system
     * property string only when the config flag equals 1, and "0" otherwise.
     */
    private Map<String, String> buildCommonParams()
    {
        LoginBean loginBean = SdkCore.getInstance().getLoginBean();
        User user = SdkCore.getInstance().getUser();
        SdkConfig config = SdkCore.getInstance().getConfig();

        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("os", "Android");
        commonParams.put("version", "7.1.4");
        commonParams.put("signature", AppInfo.getInstance().getSignatureMd5());
        commonParams.put("appid", SdkCore.getInstance().getConfig().getAppId());
        commonParams.put("versionCode", AppInfo.getInstance().getVersionCode());
        commonParams.put("versionName", AppInfo.getInstance().getVersionName());
        commonParams.put("packageName", AppInfo.getInstance().getPackageName());
        commonParams.put("appName", AppInfo.getInstance().getAppName());
        commonParams.put("tts", String.valueOf(System.currentTimeMillis()/1000));
        commonParams.put("devid", OaidHelper.getInstance().getOaid());

        commonParams.put("simulator", SdkCore.getInstance().getConfig().getSimulatorCheckEnable() == 1 ? AppInfo.getInstance().getSysProperty() : "0");
        commonParams.put("channelid", ChannelReader.getInstance().getChannel(SdkCore.getInstance().getActivity(), true));

        // ks_oaid falls back to "0" instead of being left out, so this key is always present.
        if(TextUtils.isEmpty(TurboAgentHelper.getInstance().getOaid())){
            commonParams.put("ks_oaid", "0");
        }else{
            commonParams.put("ks_oaid", TurboAgentHelper.getInstance().getOaid());
        }

        if(loginBean != null){
            commonParams.put("secrect", loginBean.getSecrect());
        }

        // Without a user, token, uid and suid are all left out, and suid also needs a non-null
        // suser bean.
        if (user != null) {
            commonParams.put("token", user.getToken());
            commonParams.put("uid", String.valueOf(user.getUid()));
            if (user.getSuserBean() != null) {
                commonParams.put("suid", user.getSuserBean().getSuid());
            }
        }
        return commonParams;
    }


    /**
     * Always throws. The offline handling is posted to the UI thread, and the thrown IOException
     * aborts the current call. ErrorObserver recognises this message and shows no toast.
     * getActivity() must be non-null.
     */
    private void forceRelogin(String message) throws IOException {
        // UI线程
        SdkCore.getInstance().getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // 重新登陆
                        SdkCore.getInstance().onForcedOffline(message);
                    }
                }
        );
        // 拦截global request
        throw new IOException("MyTokenInterceptor");
    }

    /**
     * The whole body is buffered and then read as text from the buffer, and t repeats these steps
     * afterwards to parse the same body. The text is tried as a JSON object and as a JSON array,
     * and whichever parse fails is silently skipped.
     */
    private void logResponse(yz request , xe response) {
            try {
                LogUtils.logInfoIfDebug("On Request URL: ", request.t().toString());
                LogUtils.logInfoIfDebug("On Request code: ", response.yq());

                t.t.t.ple.i source = response.ei1().yq();
                source.nn(Long.MAX_VALUE); // 缓冲整个响应体
                String responseBody = source.ple().guv().q();
                try {
                    if (SdkKeys.logEnabled) {
                        Log.i("PelmeVo",responseBody);
                    }
                }catch (Exception e)
                {

                }
                try {
                    LogUtils.logInfoIfDebug(new JSONObject(responseBody).toString(4));
                }catch (Exception e)
                {

                }
                try {
                    LogUtils.logInfoIfDebug(System.getProperty("line.separator") + new JSONArray(responseBody).toString(4));
                }catch (Exception e)
                {

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    // 同时只能有一个线程去刷新token
    public synchronized String refreshToken(yz original){
        String newToken = "";
        // 防止重刷检测
        if (System.currentTimeMillis() - lastTokenRefreshTime < 10 * 1000) {
            // Within ten seconds of the last success, the current token is returned with no
            // network call. Since the method is synchronized, threads queued behind a refresh get
            // the new token here. Example: the last success was at 100000 ms and now is 105000 ms;
            // 5000 < 10000, so there is no request.
            return SdkCore.getInstance().getUser().getToken();
        }
        try {
            SdkConfig config = SdkCore.getInstance().getConfig();
            User user = SdkCore.getInstance().getUser();

            String tag = OaidHelper.getInstance().getOaid();
            String appId = config.getAppId();
            String uid = String.valueOf(user.getUid());
            String secrect = user.getSecrect();
            // The refresh token is prefixed with eight characters, indices 16 to 23 of
            // HashUtil.hash over uid, appId, OAID tag and secret joined in that order. The hash
            // must be at least 24 characters long, or substring throws.
            String prefixCheckStr = HashUtil.hash(uid + appId + tag + secrect);
            String prefix = prefixCheckStr.substring(16, 24);

            wst formBody = new wst.t_2()
                    .t("appid", config.getAppId())
                    .t("refresh_token", prefix + user.getToken())
                    .t();

            // A separate ofs instance sends the refresh, not the chain being intercepted.
            ofs client = new ofs();
            // Resolved with java.net.URL rules against the server host, so a path that starts with
            // "/" replaces the host's own path.
            URL url = new URL(new URL(SdkCore.getInstance().getConfig().getServerHost()), ApiUrls.getRefreshTokenPath());
            String urlWithParams = url.toString();

            yz request = new yz.t_2()
                    .t(urlWithParams)
                    .t(formBody)
                    .ple();
            logRequest(request);
            xe response = client.t(request).nn();
            logResponse(request, response);

            String responseBody = response.ei1().d();
            LogUtils.logInfoIfDebug("refreshAuth");
            LogUtils.logInfoIfDebug(responseBody);

            Type type = new t.t.t.t.t.t.yq.t_2<BaseResponse<LoginBean>>() {}.nn();
            // The generic type captured above makes getResult return a LoginBean.
            BaseResponse<LoginBean> responseEntity = new i().t(responseBody, type);

            if (responseEntity.isSuccess()) {
                LoginBean loginBean = responseEntity.getResult();
                SdkCore.getInstance().setLoginBean(loginBean);

                User saveUser = null;
                // The user payload is decrypted with the returned secret and parsed into
                // QuickLoginUserBean. Its uid picks the stored user to update, so findUser must
                // return a user for that uid.
                String dataStr = CryptoUtils.decrypt(loginBean.getUser(), loginBean.getSecrect());
                QuickLoginUserBean quickLoginUserBean = JsonUtil2.INSTANCE.fromJson(dataStr, QuickLoginUserBean.class);

                LogUtils.logInfoIfDebug(String.format("刷新Token加密数据解析%s", dataStr));
                LogUtils.logInfoIfDebug(String.format("刷新Token%s", JsonUtil2.INSTANCE.toJson(quickLoginUserBean)));

                saveUser = UserStore.getInstance().findUser(quickLoginUserBean.getUid());
                saveUser.setSecrect(loginBean.getSecrect());
                saveUser.setToken(quickLoginUserBean.getToken());


                SdkCore.getInstance().setUser(saveUser);
                UserStore.getInstance().saveUser(saveUser);

                // The timestamp moves only on success, so a failed refresh does not block an
                // immediate retry.
                lastTokenRefreshTime = System.currentTimeMillis();
                newToken = quickLoginUserBean.getToken();
            } else {
                // forceRelogin throws an IOException that the catch below swallows, so the caller
                // receives an empty token and aborts the request.
                forceRelogin(responseEntity.getMessage());
            }

        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return newToken;
    }

    @Override
    public xe t(yg0.t_2 chain) throws IOException {
        // Each request is rebuilt. The encoded common values become headers. A POST gets a new
        // form body with the common values first and then the original form fields; a POST whose
        // body is not a form body ends up with only the common values. A GET gets the values
        // appended as query parameters, and other methods only get the headers.
        yz request = chain.t();

        Map<String, String> commonParams = buildCommonParams();
        Map<String, String> encodedparams = new HashMap<>();
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            // Null and empty values are dropped, and the rest are URL-encoded as UTF-8, so "a b"
            // becomes "a+b". The encoded form is used for headers, form and query alike.
            if(!TextUtils.isEmpty(entry.getValue())) {
                encodedparams.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }

        // 请求Token
        mxe headers = mxe.t(encodedparams); // 请求头
        request = request.c()
                .t(headers)
                .ple();

        // The method comparison here is case-sensitive, unlike the one in logRequest.
        if(request.nn().equals("POST")) {
            fr4 requestBody = request.ple();
            wst.t_2 formBuilder = new wst.t_2();
            for (Map.Entry<String, String> entry : encodedparams.entrySet()) {
                formBuilder.t(entry.getKey(), entry.getValue());
            }
            if (requestBody instanceof wst) {
                wst formBody = (wst) requestBody;
                for (int i = 0; i < formBody.t(); i++) {
                    formBuilder.t(formBody.nn(i), formBody.ple(i));
                }
            }
            request = request.c()
                    .t("POST", formBuilder.t())
                    .ple();
        }else if(request.nn().equals("GET")){
            q.t_2 newUrlBuilder = request.t().q();
            for (Map.Entry<String, String> entry : encodedparams.entrySet()) {
                newUrlBuilder.t(entry.getKey(), entry.getValue());
            }
            q newUrl = newUrlBuilder.yq();
            request = request.c().t(newUrl).ple();
        }

        // 日志打印
         logRequest(request);

        xe response = chain.t(request);

        logResponse(request, response);

        // Same buffered read as in logResponse. Parsing to the raw BaseResponse is enough because
        // only getCode and getMessage are used.
        t.t.t.ple.i source = response.ei1().yq();
        source.nn(Long.MAX_VALUE); // 缓冲整个响应体
       String responseBody = source.ple().guv().q();
       BaseResponse<?> responseEntity = null;
       try {
           responseEntity = new i().t(responseBody, BaseResponse.class);
       } catch (Exception e) {
           e.printStackTrace();
       }
       // A body that fails to parse leaves responseEntity null, so the response passes through
       // unchanged.
       if (responseEntity == null) {
           return response;
       }

        // Code 100 triggers one refresh and a single replay with "token" set to the new value. The
        // replayed response is returned without checking its code again, and if the refresh gives
        // no token the request is aborted instead.
        if (responseEntity.getCode() == 100) {
            // token过期刷新
            String newToken = refreshToken(request);
            if (TextUtils.isEmpty(newToken)) {
                response.close();
                throw new IOException("MyTokenInterceptor");
            }

            // The replay copies the original headers, sets token to newToken, and keeps the
            // original method and body.
            q.t_2 newUrlBuilder = request.t().q().t(request.t().yq()).c(request.t().ei1());
            yz.t_2 builder = request.c();
            builder.t(request.yq());
            builder.t("token", newToken);
            builder.t(request.nn(), request.ple());
            builder.t(newUrlBuilder.yq());
            yz newRequest = builder.ple();
            logRequest(newRequest);
            // The first response is discarded, so it is closed before the replay is sent.
            response.close();
            response = chain.t(newRequest);
            logResponse(newRequest, response);
        } else if (responseEntity.getCode() == 101) {
            // Code 101 closes the response, and forceRelogin always throws, so nothing is returned
            // on this path.
            response.close();
            forceRelogin(responseEntity.getMessage());
        }

       return response;
    }
}
