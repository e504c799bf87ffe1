/*
 * accessor calls getConfig on the singleton the first time its value is read and keeps that
 * result; getConfig just returns the constant, so both give the same string.
 */
package com.selrorio;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The base URL of the app's API (ApiClient's Retrofit); the logging interceptor strips it from the URLs it logs. */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
    /**
     * Must stay below instance, because the bound reference instance::getConfig evaluates instance
     * during class initialisation and throws NullPointerException if it is still null.
     */
    public static final Lazy<String> accessor = LazyKt.lazy(instance::getConfig);

    private static final String BASE_URL = "https://api.service.example/";

    private ConfigHolder() {
    }

    public final String getConfig() {
        return BASE_URL;
    }
}
