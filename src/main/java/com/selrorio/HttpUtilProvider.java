/*
 * A Kotlin Function0 singleton whose every invoke returns ApiClient.instance.getAdApi(), typed as
 * VerifyApi, so it can be handed wherever a supplier is expected.
 */
package com.selrorio;

import kotlin.jvm.functions.Function0;

/** The lazy verify API of ApiClient, shared by LaunchModel and the pop-up's DiDiViewModel. */
public final class HttpUtilProvider implements Function0<VerifyApi> {
    public static final HttpUtilProvider INSTANCE = new HttpUtilProvider();

    private HttpUtilProvider() {
    }

    @Override
    public VerifyApi invoke() {
        return ApiClient.instance.getAdApi();
    }
}
