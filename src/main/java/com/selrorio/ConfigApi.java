/*
 * Declares a Retrofit GET call to config-app/list that sends a package name and version as query
 * parameters and suspends through a Kotlin Continuation. DefaultImpls lets callers omit either
 * argument and fills it from the application context held by AppContextHolder.
 */
package com.selrorio;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.AppUtils;
import com.ixverex.wifi_fast.StringDecoder;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

public interface ConfigApi {
    @GET("config-app/list")
    Object getConfigList(@Query("package") String packageName, @Query("version") String version, Continuation<? super Response<ResponseBody>> continuation);

    public final static class DefaultImpls {
        // Fills in the app's package name and version code for the arguments whose bits are set in mask.
        public static Object getConfigList$default(ConfigApi configApi, String packageName, String version, Continuation continuation, int mask, Object obj) {
            // A non-null trailing object means a super call with defaults, which this helper does
            // not support, so it throws.
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String resolvedPackage = packageName;
            if ((mask & 1) != 0) {
                resolvedPackage = AppContextHolder.getInstance().getContext().getPackageName();
                Checks.checkNotNullExpressionValue(resolvedPackage, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String resolvedVersion = version;
            if ((mask & 2) != 0) {
                // The version sent is the numeric version code of this app's own package, turned
                // into text.
                resolvedVersion = String.valueOf(AppUtils.getVersionCode(AppContextHolder.getInstance().getContext(), AppContextHolder.getInstance().getContext().getPackageName()));
            }
            return configApi.getConfigList(resolvedPackage, resolvedVersion, continuation);
        }
    }
}
