/*
 * Keeps one process-wide client stack. init builds an ofs with three 7000 ms settings,
 * TokenInterceptor, and a lookup that returns SdkCore's stored addresses for every hostname. It
 * then builds q on the configured server host with that ofs, and create asks q for an
 * implementation of the given type.
 */
package com.pelmevo.gamesdk.api2;

import com.pelmevo.gamesdk.SdkCore;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import converter.q;
import t.t.t.c.t.t.y;
import t.t.t.yq.cp;
import t.t.t.yq.ofs;

/**
 * Retrofit启动管理
 */
public class HttpClient {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile HttpClient instance;

    private q retrofit;

    private  HttpClient()
    {
        init();
    }

    public static HttpClient getInstance(){
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Reads SdkCore's config, so the config must exist before the first getInstance call. Calling
     * init again replaces retrofit with one built from the current config.
     */
    public void init(){

        ofs okHttpClient = new  ofs.t_2()
                .nn(7000, TimeUnit.MILLISECONDS)
                .yq(7000, TimeUnit.MILLISECONDS)
                .ple(7000, TimeUnit.MILLISECONDS)
                .t(new TokenInterceptor())
                .yq(true)
                .t( new cp() {
                    @Override
                    public List<InetAddress> lookup(String hostname) {
                        return SdkCore.getInstance().getIpAddresses();
                    }
                })
                .yq();


        retrofit = new q.t_2()
                .t(SdkCore.getInstance().getConfig().getServerHost())
                .t(okHttpClient)
                .t(t.t.t.c.nn.t.t_2.t())
                .t(y.t() )
                .yq();
    }


    public  <T> T create(Class<T> cls){
        return retrofit.t(cls);
    }
}
