/*
 * OkHttp interceptor that, when the device reports no network, forces the request to be answered
 * from cache, then rewrites one header on the response and logs it; while connected, request and
 * response pass through untouched.
 */
package com.selrorio;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;

public final class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            CacheControl forceCache = CacheControl.FORCE_CACHE;
            request = request.newBuilder().cacheControl(forceCache).build();
        }

        Response response = chain.proceed(request);
        // Connectivity is checked again after proceeding, so the header rewrite follows the
        // network state at response time, not at request time.
        if (!NetworkUtils.isConnected()) {
            response = response.newBuilder().removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + 60).build();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }

        return response;
    }
}
