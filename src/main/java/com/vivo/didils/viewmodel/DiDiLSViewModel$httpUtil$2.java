package com.vivo.didils.viewmodel;

import com.selrorio.ApiClient;
import com.selrorio.ConfigApi;

import kotlin.jvm.functions.Function0;

/** DiDiLSViewModel's lazy API: the config API of ApiClient. */
final class DiDiLSViewModel$httpUtil$2 implements Function0<ConfigApi> {
    static final DiDiLSViewModel$httpUtil$2 INSTANCE = new DiDiLSViewModel$httpUtil$2();

    private DiDiLSViewModel$httpUtil$2() {
    }

    @Override
    public ConfigApi invoke() {
        return ApiClient.instance.getUserApi();
    }
}
