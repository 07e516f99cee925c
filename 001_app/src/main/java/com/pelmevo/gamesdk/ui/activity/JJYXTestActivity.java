/*
 * Diagnostic activity that lists the SDK version, the device brand, model and API level, and the
 * contents of a properties asset as indented JSON. It then fetches plain text from a fixed remote
 * address and shows it in a second view. The network call runs on an IO thread and reports on the
 * main thread. Its subscription is kept in disposables so onDestroy can cancel it.
 */
package com.pelmevo.gamesdk.ui.activity;

import a.a.a.com.google.gson.Gson;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.CompositeDisposable;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Logger;

import network.ScalarRetrofitClient;
import network.ApiService;

import app.rx.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JJYXTestActivity extends Activity {
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by string name, so these names must match the
        // resources.
        setContentView(ResourceIds.getLayoutResIdFromActivity(this, "activity_jjyxtest"));
        TextView tv_ip = findViewById(ResourceIds.getIdResIdFromActivity(this, "tv_ip"));
        TextView tv_info = findViewById(ResourceIds.getIdResIdFromActivity(this, "tv_info"));

        Map<String, String> assetPropConfig = Util.getAssetPropConfig(this, "jjyx_sdk_config.properties");
        List<String> info = new ArrayList<>();
        GameSdkImpl.getInstance();
        info.add("SDK版本 " + String.format("v%s", GameSdkImpl.version));
        info.add("");
        info.add("品牌 " + Build.BRAND);
        info.add("型号 " + Build.MODEL);
        info.add("API版本 " + Build.VERSION.SDK_INT);
        info.add("");
        info.add("常规SDK配置");
        try {
            // Going from the map to a Gson string and then to a JSONObject lets toString(4) indent
            // with four spaces. If any step throws, the header line stays and the config body is
            // left out.
            info.add(new JSONObject(
                    new Gson().toJson(assetPropConfig)
            ).toString(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_info.setText(
                String.join("\r\n", info)
        );

        // retry() with no count resubscribes after every error, so the request repeats until it
        // succeeds or the subscription is cleared.
        ScalarRetrofitClient.getInstance().create(ApiService.class)
                .fetchUrl("https://myip.ipip.net")
                .retry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        tv_ip.setText(s);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.infoCaller("JJYXTestActivity onDestroy");
        disposables.clear();
    }
}
