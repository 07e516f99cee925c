/*
 * Builds one shared Retrofit client on first use, for calls to the SDK's configured base URL. Its
 * OkHttp client adds AuthInterceptor and uses 60-second timeouts. It replaces OkHttp's host lookup
 * with DnsResolver fed by the configured DNS servers. The SDK config must be ready before the
 * first getInstance, because setup reads the base URL from it.
 */
package network;

import a.a.a.okhttp3.Dns;
import a.a.a.okhttp3.OkHttpClient;
import a.a.a.retrofit2.Retrofit;
import a.a.a.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import a.a.a.retrofit2.converter.gson.GsonConverterFactory;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RetrofitClient2 {

    public Retrofit retrofit;

    /**
     * The volatile field keeps double-checked locking from handing another thread a half-built
     * instance.
     */
    public static volatile RetrofitClient2 instance;

    public RetrofitClient2() {
        setup();
    }

    public static RetrofitClient2 getInstance() {
        // The second null check inside the lock stops two racing threads from both building a
        // client.
        if (instance == null) {
            synchronized (RetrofitClient2.class) {
                if (instance == null) {
                    instance = new RetrofitClient2();
                }
            }
        }
        return instance;
    }

    public void setup() {
        // This is 60000 ms, so 60 seconds each for connect, read and write.
        long timeout = 60000;

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new AuthInterceptor())
                .retryOnConnectionFailure(true)
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String domain) throws UnknownHostException {
                        // OkHttp calls this for every host it must resolve, so each call builds a
                        // fresh resolver.
                        Logger.logInfo("lookup", domain, Thread.currentThread().getName());
                        DnsResolver resolver = new DnsResolver();
                        // This blocks OkHttp's calling thread for up to about 5 seconds plus any
                        // fallback lookup. The servers come from the config's DnsServers.
                        try {
                            // The DNS servers are read on every lookup, so config changes apply to
                            // the next request.
                            return resolver.resolve(domain, GameSdkImpl.getInstance().getConfig().getDnsServers()).blockingFirst();
                        } catch (RuntimeException e) {
                            // blockingFirst rethrows failures as runtime exceptions, and it fails
                            // when nothing is emitted. Rewrapping them keeps OkHttp's Dns
                            // contract, which expects UnknownHostException.
                            UnknownHostException unknownHost = new UnknownHostException(domain);
                            unknownHost.initCause(e);
                            throw unknownHost;
                        }
                    }
                })
                .build();

        // The base URL is read only here, so it stays fixed for the singleton's life.
        retrofit = new Retrofit.Builder()
                .baseUrl(GameSdkImpl.getInstance().getConfig().getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
