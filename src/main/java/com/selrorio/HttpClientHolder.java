/*
 * Assembles a new OkHttpClient on every buildClient call. Its three interceptors run in the order
 * they are added, the server rewrite last, so the other two handle each outgoing request before
 * its URL is redirected. The disk cache is attached only when AppContextHolder has a context.
 */
package com.selrorio;

import android.content.Context;

import com.ixverex.base.utils.AppContextHolder;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the OkHttp client of the app's API (ApiClient): the response cache that CacheInterceptor
 * falls back on when offline, the request log, and TLS checked against the platform's trust store.
 * When the system property {@link #API_SERVER} names a server (scheme://host:port), every request
 * goes to it instead of the host of its URL, path and query kept: the one setting that points the
 * app at another API server (the local one under stubs/).
 */
public final class HttpClientHolder {
    public static final HttpClientHolder instance = new HttpClientHolder();
    public static final String API_SERVER = "com.selrorio.apiServer";

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of responses, kept in the http folder of the app's cache
     * directory.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    private HttpClientHolder() {
    }

    public final OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(HttpClientHolder::toApiServer)
                .sslSocketFactory(SslSetup.instance.createSocketFactory("TLS"), new SystemTrustManager());
        Context context = AppContextHolder.getInstance().getContext();
        // Without a context there is no cache directory, so the client is built with no response
        // cache at all.
        if (context != null) {
            builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
        }
        return builder.build();
    }

    private static Response toApiServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so setting or clearing the property affects the next call without
        // rebuilding the client.
        String server = System.getProperty(API_SERVER);
        if (server == null) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a well-formed http
        // or https URL. A server given without a port takes its scheme's default, 80 or 443.
        HttpUrl target = HttpUrl.get(server);
        // Only scheme, host and port are swapped. With the property naming http on localhost port
        // 8080, a request for /v1/list?page=2 on any host goes to localhost:8080 over http, with
        // /v1/list?page=2 unchanged.
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
