/*
 * Provides a shared Retrofit client that reads response bodies as plain strings and primitives
 * through the scalars converter. It uses 5-second timeouts and OkHttp's default DNS, without the
 * auth interceptor. It is built lazily on the first getInstance call.
 */
package network;

import a.a.a.okhttp3.OkHttpClient;
import a.a.a.retrofit2.Retrofit;
import a.a.a.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import a.a.a.retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class ScalarRetrofitClient {
    public Retrofit retrofit;

    /**
     * The volatile field is needed for the double-checked locking below to publish a fully built
     * client.
     */
    public static volatile ScalarRetrofitClient instance;

    public ScalarRetrofitClient() {
        setup();
    }

    public static ScalarRetrofitClient getInstance() {
        if (instance == null) {
            synchronized (ScalarRetrofitClient.class) {
                if (instance == null) {
                    instance = new ScalarRetrofitClient();
                }
            }
        }
        return instance;
    }

    public void setup() {

        // The timeouts are 5000 ms, so 5 seconds each; with no custom Dns, host names go through
        // the system resolver.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // The base URL is fixed here and does not come from the SDK config.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://baidu.com")
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
