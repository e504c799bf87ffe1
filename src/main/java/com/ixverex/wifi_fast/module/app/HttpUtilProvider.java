package com.ixverex.wifi_fast.module.app;

import com.selrorio.ApiClient;
import com.selrorio.VerifyApi;

import kotlin.jvm.functions.Function0;

/** LaunchModel's lazy API: the verify API of ApiClient. */
final class HttpUtilProvider implements Function0<VerifyApi> {
    static final HttpUtilProvider INSTANCE = new HttpUtilProvider();

    private HttpUtilProvider() {
    }

    @Override
    public VerifyApi invoke() {
        return ApiClient.instance.getAdApi();
    }
}
