/*
 * Adds a shared set of device, app and user parameters to each GET or POST sent through OkHttp and
 * logs traffic with sensitive values masked. It also reacts to the server's business codes.
 * intercept calls buildParams, writes the encoded values as the headers and into the form body or
 * query, proceeds, and peeks at the body as a BaseResponse. Code 100 runs refreshToken and retries
 * once with the new token header. Code 101 forces the user offline through showErrorAndAbort.
 */
package network;

import a.a.a.com.google.gson.Gson;
import a.a.a.com.google.gson.reflect.TypeToken;
import a.a.a.okhttp3.FormBody;
import a.a.a.okhttp3.Headers;
import a.a.a.okhttp3.HttpUrl;
import a.a.a.okhttp3.Interceptor;
import a.a.a.okhttp3.MultipartBody;
import a.a.a.okhttp3.OkHttpClient;
import a.a.a.okhttp3.Request;
import a.a.a.okhttp3.RequestBody;
import a.a.a.okhttp3.Response;
import a.a.a.okhttp3.ResponseBody;
import a.a.a.okio.BufferedSource;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.config2.ApiConfig;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.QuickLoginUserBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.DeviceUtil;
import com.pelmevo.gamesdk.utils.HashUtils;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.Logger;

import sdk.thirdparty.AppInfo;
import sdk.thirdparty.ByteDanceInfo;
import sdk.thirdparty.ChannelReader;
import sdk.thirdparty.OaidHelper;
import sdk.thirdparty.TurboManager;
import sdk.thirdparty.UserManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthInterceptor implements Interceptor {
    /**
     * Milliseconds of the last successful refresh, shared by all instances; refreshToken only sets
     * it on success, so a failed attempt does not start the 10-second skip window.
     */
    public static long lastRefreshTime = 0L;

    public AuthInterceptor() {
    }

    /**
     * Case-insensitive check behind every masking helper, so a name added here is masked in URLs,
     * headers, form fields and JSON alike.
     */
    private static boolean isSensitive(String name) {
        return "token".equalsIgnoreCase(name) || "secrect".equalsIgnoreCase(name) || "refresh_token".equalsIgnoreCase(name);
    }

    private static String maskValue(String name, String value) {
        return isSensitive(name) ? "***" : value;
    }

    /**
     * Returns a masked copy instead of editing the input, to any depth; a sensitive key's value is
     * replaced whole, so {"data":{"token":"abc","uid":7}} becomes
     * {"data":{"token":"***","uid":7}}.
     */
    private static Object redactJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject source = (JSONObject) value;
            JSONObject copy = new JSONObject();
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                copy.put(name, isSensitive(name) ? "***" : redactJson(source.opt(name)));
            }
            return copy;
        }
        if (value instanceof JSONArray) {
            JSONArray source = (JSONArray) value;
            JSONArray copy = new JSONArray();
            for (int i = 0; i < source.length(); ++i) {
                copy.put(redactJson(source.opt(i)));
            }
            return copy;
        }
        return value;
    }

    /**
     * Tries an object, then an array, and returns the text unchanged when neither parses.
     */
    private static String redactBody(String body) {
        try {
            return redactJson(new JSONObject(body)).toString();
        } catch (Exception e) {
        }
        try {
            return redactJson(new JSONArray(body)).toString();
        } catch (Exception e) {
        }
        return body;
    }

    /**
     * setQueryParameter replaces every value of that name, so "?token=abc&x=1" becomes
     * "?token=***&x=1" and a repeated token collapses to one masked entry.
     */
    private static String maskUrl(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String name : url.queryParameterNames()) {
            if (isSensitive(name)) {
                builder.setQueryParameter(name, "***");
            }
        }
        return builder.build().toString();
    }

    /**
     * Only FormBody fields of a POST or query parameters of a GET are logged. The URL step has its
     * own catch so a failure there does not stop header logging.
     */
    public static void logRequest(Request request) {
        try {
            Logger.logInfo("Request URL: ", maskUrl(request.url()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Headers headers = request.headers();
        String[] headerNames = headers.names().toArray(new String[0]);
        int headerCount = headerNames.length;

        for(int index = 0; index < headerCount; ++index) {
            String key = headerNames[index];
            Logger.logInfo("Request Headers: ", key, ":", maskValue(key, headers.get(key)));
        }

        if (request.method().equalsIgnoreCase("POST")) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody)body;

                for(int i = 0; i < formBody.size(); ++i) {
                    Logger.logInfo("Request Form Body: ", formBody.name(i), ":", maskValue(formBody.name(i), formBody.value(i)));
                }
            } else if (body instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody)body;
            }
        } else if (request.method().equalsIgnoreCase("GET")) {
            HttpUrl httpUrl = request.url();
            String[] queryNames = httpUrl.queryParameterNames().toArray(new String[0]);
            int queryCount = queryNames.length;

            for(int index = 0; index < queryCount; ++index) {
                String key = queryNames[index];
                Logger.logInfo("Request Query Parameter: ", key, ":", maskValue(key, httpUrl.queryParameter(key)));
            }
        }

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Null or empty values are dropped and the rest URL-encoded, e.g. "My Game" becomes
        // "My+Game", which keeps header values ASCII as OkHttp requires.
        Map<String, String> params = new HashMap();
        Map<String, String> map = this.buildParams();
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();

        while(iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            if (!TextUtils.isEmpty(entry.getValue())) {
                params.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }

        // 公共参数同时写入请求头，并替换原有请求头
        Request.Builder sourceRequestBuilder = chain.request().newBuilder().headers(Headers.of(params));
        Request sourceRequest = sourceRequestBuilder.build();
        // Other methods go out with the replaced headers only.
        if (sourceRequest.method().equals("POST")) {
            // Common parameters come first, then the original form fields; a POST body that is not
            // a FormBody is replaced by a form of common parameters alone.
            FormBody.Builder newFormBody = new FormBody.Builder();
            Iterator<Map.Entry<String, String>> paramIterator = params.entrySet().iterator();

            while(paramIterator.hasNext()) {
                Map.Entry<String, String> param = paramIterator.next();
                newFormBody.add(param.getKey(), param.getValue());
            }

            Request.Builder newRequest;
            if (sourceRequest.body() instanceof FormBody) {
                FormBody formBody = (FormBody)sourceRequest.body();

                for(int i = 0; i < formBody.size(); ++i) {
                    newFormBody.add(formBody.name(i), formBody.value(i));
                }

                newRequest = sourceRequest.newBuilder().method("POST", newFormBody.build());
            } else {
                newRequest = sourceRequest.newBuilder().method("POST", newFormBody.build());
            }

            sourceRequest = newRequest.build();
        } else if (sourceRequest.method().equals("GET")) {
            // addQueryParameter appends, so a name already in the URL is sent twice.
            HttpUrl.Builder newFormBody = sourceRequest.url().newBuilder();

            Map.Entry<String, String> param;
            for(Iterator<Map.Entry<String, String>> paramIterator = params.entrySet().iterator(); paramIterator.hasNext(); newFormBody.addQueryParameter(param.getKey(), param.getValue())) {
                param = paramIterator.next();
            }

            HttpUrl newFullUrl = newFormBody.build();
            Request.Builder newRequest = sourceRequest.newBuilder().url(newFullUrl);
            sourceRequest = newRequest.build();
        }

        logRequest(sourceRequest);
        Response sourceResponse = chain.proceed(sourceRequest);
        logResponse(sourceRequest, sourceResponse);
        int statusCode = sourceResponse.code();
        Logger.logInfo("statusCode", statusCode);
        // Any status but 200 raises an alert such as "/user/login:500", yet the body is still
        // parsed and the response returned.
        if (statusCode != 200) {
            GameSdkImpl.getInstance().showAlert("SDK发生错误", String.format("%s:%s", sourceRequest.url().encodedPath(), statusCode));
        }

        ResponseBody body = sourceResponse.body();
        BufferedSource source = body.source();
        // Reading a clone of the fully buffered body leaves the original bytes for the caller.
        source.request(Long.MAX_VALUE);
        final String responseBody = source.getBuffer().clone().readUtf8();
        BaseResponse baseResponse = null;
        try {
            // A body Gson cannot read leaves baseResponse null, so the response is returned
            // untouched after the tip check.
            baseResponse = new Gson().fromJson(responseBody, BaseResponse.class);
        } catch (RuntimeException e) {
        }
        // Runs on the UI thread and swallows every exception, so a body without a data object is
        // ignored. tipPath is stored under its tipType and resolved against the server host;
        // tipType 0 shows notice style 1, any other type style 0.
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = (new JSONObject(responseBody)).optJSONObject("data");
                    int tipType = jsonObject.optInt("tipType", 0);
                    String tipPath = jsonObject.optString("tipPath");
                    if (!TextUtils.isEmpty(tipPath)) {
                        GameSdkImpl.getInstance().getDataMap().put(tipType, tipPath);
                        if (tipType == 0) {
                            GameSdkImpl.getInstance().showNotice(1, new URL(new URL(GameSdkImpl.getInstance().getConfig().getServerHost()), tipPath).toString());
                        } else {
                            GameSdkImpl.getInstance().showNotice(0, new URL(new URL(GameSdkImpl.getInstance().getConfig().getServerHost()), tipPath).toString());
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
        if (baseResponse == null) {
            return sourceResponse;
        }
        if (baseResponse.getCode() == 100) {
            // token失效：刷新token后重试原请求
            String token = this.refreshToken(sourceRequest);
            // An empty token means the refresh failed or was aborted, so the call fails instead of
            // returning the expired-token response.
            if (TextUtils.isEmpty(token)) {
                sourceResponse.close();
                throw new IOException("MyTokenInterceptor");
            }
            // The retry keeps the URL, headers and body and only sets the token header; its
            // response is not checked again, so a second code 100 cannot loop.
            HttpUrl.Builder builder = sourceRequest.url().newBuilder().scheme(sourceRequest.url().scheme()).host(sourceRequest.url().host());
            Request.Builder retryBuilder = sourceRequest.newBuilder();
            retryBuilder.headers(sourceRequest.headers());
            retryBuilder.header("token", token);
            retryBuilder.method(sourceRequest.method(), sourceRequest.body());
            retryBuilder.url(builder.build());
            Request newRequest = retryBuilder.build();
            logRequest(newRequest);
            sourceResponse.close();
            sourceResponse = chain.proceed(newRequest);
            logResponse(newRequest, sourceResponse);
        } else if (baseResponse.getCode() == 101) {
            // showErrorAndAbort always throws, so code 101 ends the call with an IOException.
            sourceResponse.close();
            this.showErrorAndAbort(baseResponse.getMessage());
        }

        return sourceResponse;
    }

    /**
     * Synchronized so concurrent code-100 responses refresh one at a time; within 10 seconds of a
     * success the stored token is returned, e.g. a refresh at 5000 ms and a call at 12000 ms skip
     * the network. Returns "" on rejection or IOException.
     */
    public synchronized String refreshToken(Request oldRequest) {
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime < 10000L) {
            return GameSdkImpl.getInstance().getUser().getToken();
        } else {
            try {
                AppConfig config = GameSdkImpl.getInstance().getConfig();
                User user = GameSdkImpl.getInstance().getUser();
                String oaid = OaidHelper.getInstance().getOaid();
                String key = HashUtils.hash(user.getUid() + config.getAppId() + oaid + user.getSecrect());
                // Keeps eight characters, indexes 16 to 23, of the hash, sent in front of the
                // current token as refresh_token.
                key = key.substring(16, 24);
                RequestBody formBody = (new FormBody.Builder()).add("appid", config.getAppId()).add("refresh_token", key + user.getToken()).build();
                // A new OkHttpClient has no interceptors, so the refresh request carries no common
                // parameters and does not re-enter intercept.
                OkHttpClient okHttpClient = new OkHttpClient();
                String tokenUrl = (new URL(new URL(GameSdkImpl.getInstance().getConfig().getServerHost()), ApiConfig.getRefreshTokenPath())).toString();
                Request tokenRequest = (new Request.Builder()).url(tokenUrl).post(formBody).build();
                logRequest(tokenRequest);
                Response response = okHttpClient.newCall(tokenRequest).execute();
                logResponse(tokenRequest, response);
                // logResponse read a clone, so string() still returns the full body.
                String responseBody = response.body().string();
                Logger.logInfo("refreshAuth");
                Logger.logInfo(redactBody(responseBody));
                Type type = (new TypeToken<BaseResponse<LoginBean>>() {
                }).getType();
                BaseResponse<LoginBean> baseResponse = new Gson().fromJson(responseBody, type);
                // The decrypted payload gives the uid of the stored user, whose secret and token
                // are updated, made current and saved before the timestamp is set.
                if (baseResponse.isSuccess()) {
                    LoginBean loginBean = baseResponse.getResult();
                    GameSdkImpl.getInstance().setLoginBean(loginBean);
                    String json = AesUrlUtil.decryptUrlWithKey(loginBean.getUser(), loginBean.getSecrect());
                    QuickLoginUserBean quickLoginUserBean = JsonUtils.gson.fromJson(json, QuickLoginUserBean.class);
                    Logger.logInfo("刷新Token加密数据解析");
                    Logger.logInfo("刷新Token");
                    User loginUser = UserManager.getInstance().findById(quickLoginUserBean.getUid());
                    loginUser.setSecrect(loginBean.getSecrect());
                    loginUser.setToken(quickLoginUserBean.getToken());
                    GameSdkImpl.getInstance().setUser(loginUser);
                    UserManager.getInstance().saveUser(loginUser);
                    lastRefreshTime = System.currentTimeMillis();
                    return quickLoginUserBean.getToken();
                }

                // The IOException thrown here is caught below, so a rejected refresh returns "";
                // other runtime exceptions reach the caller.
                this.showErrorAndAbort(baseResponse.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return "";
        }
    }

    /**
     * Values may be null or empty here; intercept filters them. tts is whole seconds, e.g.
     * 12345678 ms gives "12345". Token and uid are added only once a user exists.
     */
    public final Map<String, String> buildParams() {
        LoginBean loginBean = GameSdkImpl.getInstance().getLoginBean();
        User user = GameSdkImpl.getInstance().getUser();
        AppConfig config = GameSdkImpl.getInstance().getConfig();
        Map<String, String> params = new HashMap();
        params.put("cpu_arch", DeviceUtil.getCpuAbi());
        params.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os", "Android");
        GameSdkImpl.getInstance();
        params.put("version", GameSdkImpl.version);
        params.put("signature", AppInfo.getInstance().getSignatureMd5());
        params.put("appid", GameSdkImpl.getInstance().getConfig().getAppId());
        params.put("versionCode", AppInfo.getInstance().getVersionCode());
        params.put("versionName", AppInfo.getInstance().getVersionName());
        params.put("packageName", AppInfo.getInstance().getPackageName());
        params.put("appName", AppInfo.getInstance().getAppName());
        params.put("tts", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("devid", OaidHelper.getInstance().getOaid());
        if (!TextUtils.isEmpty(OaidHelper.getInstance().getRawOaid())) {
            params.put("oaid", OaidHelper.getInstance().getRawOaid());
        }

        // The system property value is sent only when the simulator check flag is 1, otherwise
        // "0".
        params.put("simulator", GameSdkImpl.getInstance().getConfig().getSimulatorCheckEnable() == 1 ? AppInfo.getInstance().getSysProperty() : "0");
        params.put("channelid", ChannelReader.getInstance().getChannel(GameSdkImpl.getInstance().getActivity(), true));
        params.put("bytedanceIsEnable", ByteDanceInfo.getInstance().isEnabled() ? "1" : "0");
        // ks_oaid falls back to "0" so it is never dropped as empty, unlike oaid, which is left
        // out when blank.
        if (TextUtils.isEmpty(TurboManager.getInstance().getOaid())) {
            params.put("ks_oaid", "0");
        } else {
            params.put("ks_oaid", TurboManager.getInstance().getOaid());
        }

        if (loginBean != null) {
            params.put("secrect", loginBean.getSecrect());
        }

        if (user != null) {
            params.put("token", user.getToken());
            params.put("uid", String.valueOf(user.getUid()));
            if (user.getSuserBean() != null) {
                params.put("suid", user.getSuserBean().getSuid());
            }
        }

        return params;
    }

    /**
     * Body is read from a cloned buffer so the response stays consumable; if reading fails,
     * logging stops after the code. The object and array pretty-prints are tried independently and
     * the non-matching one fails silently.
     */
    public final void logResponse(Request request, Response response) {

        String responseBody;
        try {
            Logger.logInfo("On Request URL: ", request.url().toString());
            Logger.logInfo("On Request code: ", response.code());
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);
            responseBody = source.getBuffer().clone().readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            Log.i("SdkNet", redactBody(responseBody));
        } catch (Exception e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            Logger.logInfo(((JSONObject) redactJson(jsonObject)).toString(4));
        } catch (Exception e) {
        }

        try {
            JSONArray jsonArray = new JSONArray(responseBody);
            Logger.logInfo(System.getProperty("line.separator") + ((JSONArray) redactJson(jsonArray)).toString(4));
        } catch (Exception e) {
        }

    }

    /**
     * Always throws after posting forcedOffline to the UI thread, so no caller continues past it.
     */
    public final void showErrorAndAbort(final String message) throws IOException {
        GameSdkImpl.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkImpl.getInstance().forcedOffline(message);
            }
        });
        throw new IOException("MyTokenInterceptor");
    }

}
