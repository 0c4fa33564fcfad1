/*
 * An OkHttp interceptor that fails each call with NoNetworkException before it is sent when no
 * network is available, and otherwise passes the request on unchanged.
 */
package com.quavivex.http.interceptor;

import shared.common.core.util.NetworkUtils;

import com.quavivex.http.exception.NoNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/****
 * 网络检查拦截器
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if(!NetworkUtils.isNetworkAvailable()) {
            throw new NoNetworkException("网络不通，请检查网络");
        }
        return  chain.proceed(request);
    }
}
