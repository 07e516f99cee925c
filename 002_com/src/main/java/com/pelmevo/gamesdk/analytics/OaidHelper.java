/*
 * Produces a device identifier and keeps it in the singleton's oaid field. fetchOaid returns gz.t
 * of the cached value when one exists. Otherwise a first source reflectively calls
 * com.ooo.oaid.OAIDUtil.getOAID with a Handler.Callback, which hashes any non-empty reply through
 * HashUtil and passes it to the emitter. The chain then applies cp with two seconds and eu with a
 * second source, which hashes the Android ID and appends the configured device id suffix. Both
 * sources write oaid before passing the value on.
 */
package com.pelmevo.gamesdk.analytics;

import android.content.Context;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.utils.DeviceInfoUtils;
import com.pelmevo.gamesdk.utils.HashUtil;
import com.pelmevo.gamesdk.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.fr4;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.xe;

public class OaidHelper {
    private static OaidHelper instance;
    private String oaid;

    private OaidHelper() {
    }

    public static OaidHelper getInstance() {
        if (instance == null) instance = new OaidHelper();
        return instance;
    }

    public String getOaid() {
        return oaid;
    }

    public gz<String> fetchOaid(Context context) {
        // A stored non-empty value, whether a hashed OAID or the Android ID form, is returned
        // without calling either source.
        if (!TextUtils.isEmpty(oaid)) return gz.t(oaid);

        return gz.t(new xe<String>() {
            @Override
            public void t(fr4<String> emitter) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                LogUtils.logInfoIfDebug("OAID", "开始获取");

                Callback provider = new Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // A reply is dropped when there is no activity, the activity is finishing,
                        // emitter.l_() is true or the thread is interrupted.
                        if (SdkCore.getInstance().getActivity() == null || SdkCore.getInstance().getActivity().isFinishing() || emitter.l_() || Thread.currentThread().isInterrupted()) {
                            return false;
                        }

                        try {
                            String value = msg.getData().getString("oaid", "");

                            LogUtils.logInfoIfDebug("OAID", value);

                            // An empty reply is neither passed on nor raised as an error.
                            if (!TextUtils.isEmpty(value)) {

                                oaid = HashUtil.hash(value);
                                emitter.t(oaid);

                                emitter.t_();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!emitter.l_()) emitter.t(e);
                        }


                        return false;
                    }
                };

                // Reflection failures from a missing class, a missing method or the invocation are
                // thrown out of t, as its signature declares.
                Class<?> aClass = Class.forName("com.ooo.oaid.OAIDUtil");

                Method getOaidMethod = aClass.getMethod("getOAID", Context.class, Callback.class);

                getOaidMethod.invoke(null, context, provider);

            }
        }).cp(2, TimeUnit.SECONDS).eu(gz.t(new xe<String>() {
            @Override
            public void t(fr4<String> emitter) {
                // This is the same guard as in the callback. Here it calls t_ without supplying a
                // value, unless l_ is already true.
                if (SdkCore.getInstance().getActivity() == null || SdkCore.getInstance().getActivity().isFinishing() || emitter.l_() || Thread.currentThread().isInterrupted()) {
                    if (!emitter.l_()) emitter.t_();
                    return;
                }

                LogUtils.logInfoIfDebug("OAID", "获取失败2");

                oaid = DeviceInfoUtils.getAndroidId(context);

                // The stored form is hash_suffix. With suffix "abc", for example, it is the hashed
                // Android ID, an underscore, then abc.
                oaid = String.format("%s_%s", HashUtil.hash(oaid), SdkCore.getInstance().getConfig().getDeviceIdSuffix());

                emitter.t(oaid);

                emitter.t_();
            }
        }));
    }
}
