/*
 * Lazily creates one Retrofit instance whose services parse JSON with Gson and return RxJava 2
 * types; create builds service proxies on it.
 */
package network;

import a.a.a.okhttp3.OkHttpClient;
import a.a.a.retrofit2.Retrofit;
import a.a.a.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import a.a.a.retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    public static volatile RetrofitClient instance;
    public Retrofit retrofit;

    public RetrofitClient() {
        initRetrofit();
    }

    /**
     * The volatile field lets the unlocked first check see a fully built client, and the second
     * check inside the lock stops two threads from each constructing one.
     */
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
        // Connect, read and write each time out after 7 seconds; failed connections are retried.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .readTimeout(7000,TimeUnit.MILLISECONDS)
                .writeTimeout(7000,TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://baidu.com")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
