/*
 * Parses JSON into a given class through one shared Gson instance. Gson is thread-safe, so the
 * static instance serves every caller.
 */
package com.ixverex.base.utils;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** Parses a JSON text into the given class (Gson; the app's beans are Kotlin data classes). */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
