/*
 * A singleton over one private preferences file named didils. The file is looked up from
 * AppContextHolder's context on every call rather than held, so it needs that holder initialised
 * first.
 */
package com.vivo.didils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixverex.base.utils.AppContextHolder;

/** The lock-screen module's preferences (the news feed's user id). */
public final class SharedPreUtils {
    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    private SharedPreUtils() {
    }

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("didils", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; the new value is visible to the next getString
        // at once.
        prefs().edit().putString(key, value).apply();
    }
}
