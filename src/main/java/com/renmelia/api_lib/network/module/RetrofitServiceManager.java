/*
 * Keeps one Retrofit instance behind a synchronized, lazily built singleton, and create turns a
 * service interface into a working client. setBaseUrl stores the new URL and drops the singleton,
 * so the next getInstance builds a fresh client on it. An instance fetched before that call keeps
 * its old Retrofit and old URL, so callers fetch the instance again after changing it.
 */
package com.renmelia.api_lib.network.module;

import android.os.Handler;
import android.os.Looper;

import com.renmelia.api_lib.network.ConstantsApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit (OkHttp, Gson, RxJava 2) that ApiService runs on, against ConstantsApi's
 * base URL; plain Call callbacks arrive on the main thread.
 */
public class RetrofitServiceManager {
    private static RetrofitServiceManager instance;
    private final Retrofit retrofit;

    private RetrofitServiceManager() {
        // Both timeouts are 15 seconds; a connect or read that takes longer fails the call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ConstantsApi.BASE_URL)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads racing on first use cannot each build an instance.
     */
    public static synchronized RetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    /** Points the service, and the hosts derived from it, at another base URL (ending in "/"). */
    public static synchronized void setBaseUrl(String baseUrl) {
        ConstantsApi.setBaseUrl(baseUrl);
        // Clearing the instance, rather than rebuilding it here, defers the new build to the next
        // getInstance.
        instance = null;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
