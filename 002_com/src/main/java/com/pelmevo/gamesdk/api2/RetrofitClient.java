/*
 * Holds one lazily built client: the first getInstance call constructs it under a class lock, and
 * create hands each interface to the object that initRetrofit built.
 */
package com.pelmevo.gamesdk.api2;

import java.util.concurrent.TimeUnit;

import converter.q;
import t.t.t.c.t.t.y;
import t.t.t.yq.ofs;

public class RetrofitClient {
    /**
     * volatile makes the fully built instance visible to threads that pass the first null check
     * without taking the lock.
     */
    private static volatile RetrofitClient instance;
    private q retrofit;

    private RetrofitClient() {
        initRetrofit();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public void initRetrofit() {
        // The builder sets three 5000 ms durations and one boolean flag before it is built.
        ofs okHttpClient = new ofs.t_2()
                .nn(5000L, TimeUnit.MILLISECONDS)
                .yq(5000L, TimeUnit.MILLISECONDS)
                .ple(5000L, TimeUnit.MILLISECONDS)
                .yq(true)
                .yq();
        this.retrofit = new q.t_2().t("https://baidu.com")
                .t(okHttpClient).t(t.t.t.c.nn.nn.yq.t())
                .t(y.t())
                .yq();

    }

    public <T> T create(Class<T> cls) {
        return retrofit.t(cls);
    }
}
