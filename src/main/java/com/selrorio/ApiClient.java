/*
 * Builds one shared Retrofit instance when the class first loads, combining the OkHttp client from
 * HttpClientHolder, a Moshi JSON converter and the base URL from ConfigHolder, then hands out
 * Retrofit-made implementations of two service interfaces.
 */
package com.selrorio;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import com.ixverex.wifi_fast.StringDecoder;

public final class ApiClient{
    public static final ApiClient instance;
    private static Retrofit retrofit;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        instance = new ApiClient();
        // The base URL is read once here; the private field is set nowhere else, so later config
        // changes never reach this instance.
        Retrofit built = (new Retrofit.Builder()).client(HttpClientHolder.instance.buildClient()).addConverterFactory(MoshiConverterFactory.create()).baseUrl(ConfigHolder.instance.getConfig()).build();
        retrofit = built;
    }

    public final ConfigApi getUserApi() {
        Object api = retrofit.create(ConfigApi.class);
        return (ConfigApi) api;
    }

    public final VerifyApi getAdApi() {
        Object api = retrofit.create(VerifyApi.class);
        return (VerifyApi) api;
    }

    private ApiClient() {
    }
}
