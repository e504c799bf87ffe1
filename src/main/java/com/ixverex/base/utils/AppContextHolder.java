/*
 * Process-wide singleton that holds the context given to init for static helpers. getContext
 * returns null until init has run.
 */
package com.ixverex.base.utils;

import android.content.Context;

/** Holds the application context for the static helpers; the Application sets it in onCreate. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context, not the caller's, so an Activity is never held
        // statically. A null argument throws.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
