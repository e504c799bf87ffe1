/*
 * Wraps an OkHttp client so every response body it returns becomes a ProgressResponseBody
 * reporting to a given ProgressListener. addLoggingInterceptor derives a new client with an
 * application interceptor whose lambda forwards to intercept, which proceeds with the request
 * unchanged and rebuilds the response around the wrapped body.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ClientInterceptor {
    public static final ClientInterceptor INSTANCE = new ClientInterceptor();

    private ClientInterceptor() {
    }

    private static final Response intercept(ProgressListener progressListener,
            Interceptor.Chain chain) throws IOException {
        Response proceed = chain.proceed(chain.request());
        Response.Builder newBuilder = proceed.newBuilder();
        ResponseBody resBody = proceed.body();
        // A null body stays null instead of being wrapped, so bodyless responses pass through
        // untouched.
        return newBuilder.body(resBody == null ? null
                : new ProgressResponseBody(resBody,
                        progressListener)).build();
    }

    /**
     * 创建OKHttp客户端
     */
    public final OkHttpClient addLoggingInterceptor(
            OkHttpClient okHttpClient,
            ProgressListener progressListener) {
        Preconditions.checkNotNullParameter(okHttpClient, StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        // The lambda captures the listener, so all responses through the returned client report to
        // that one listener; the passed-in client itself gains no interceptor.
        Interceptor interceptor = chain -> intercept(progressListener, chain);
        OkHttpClient build = okHttpClient
                .newBuilder()
                .addInterceptor(interceptor).build();
        Preconditions.checkNotNullExpressionValue(build,
                StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
        return build;
    }

}
