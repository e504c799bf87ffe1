package com.oppo.didios.viewmodel;

import com.selrorio.ApiClient;
import com.selrorio.VerifyApi;

import kotlin.jvm.functions.Function0;

/** DiDiViewModel's lazy API: the verify API of ApiClient, which fetches the pop-up config. */
final class HttpUtilProvider implements Function0<VerifyApi> {
    static final HttpUtilProvider INSTANCE = new HttpUtilProvider();

    private HttpUtilProvider() {
    }

    @Override
    public VerifyApi invoke() {
        return ApiClient.instance.getAdApi();
    }
}
