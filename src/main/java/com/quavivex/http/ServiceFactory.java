/*
 * Builds Retrofit service proxies for a given interface and base URL. Each proxy has a new OkHttp
 * client with 10-second timeouts and two interceptors, one for network checks and one for logging.
 * Calls are adapted to RxJava 2 types that subscribe on the io scheduler, and bodies are converted
 * with fastjson.
 */
package com.quavivex.http;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import com.quavivex.http.interceptor.LoggingInterceptor;
import com.quavivex.http.interceptor.NetworkInterceptor;

/****
 * http工厂
 */
public final class ServiceFactory {
    private ServiceFactory () {}

    public static <T> T createService(Class<T> clazz, String baseUrl) {
        // Every call builds a new Retrofit instance and client, so nothing is shared between
        // services; Retrofit requires the base URL to end in '/'.
        return new Retrofit.Builder().baseUrl(baseUrl)
            .client(createClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(FastJsonConverterFactory.create())
            .build()
            .create(clazz);
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order they are added, so the network check throws
        // before the logging interceptor sees a request made while offline.
        builder.addInterceptor(new NetworkInterceptor());
        builder.addInterceptor(new LoggingInterceptor());
        return builder.build();
    }
}
