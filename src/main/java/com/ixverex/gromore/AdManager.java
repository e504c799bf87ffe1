/*
 * Keeps the ad module's process-wide state in one eagerly built INSTANCE and maps the home route
 * to the tab host class. Callers read the feed placement through the getter and get the home
 * activity class from Routes.
 */
package com.ixverex.gromore;

import android.app.Activity;

import com.ixverex.wifi_fast.base.BaseTabActivity;
import com.selrorio.DialogOptions;

/** The ad module: its settings for the Baidu news feed and the routes it opens. */
public final class AdManager {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final AdManager INSTANCE = new AdManager();

    // The Baidu feed's placement; the module's setup, which no present code runs, gives it.
    private DialogOptions dialogOptions;

    private AdManager() {
    }

    /**
     * Returns null while nothing has set the placement, so callers must handle null.
     */
    public final DialogOptions getDialogOptions() {
        return dialogOptions;
    }

    /**
     * Opens the mediation SDK's ad debug page (About us, debug builds). The SDK here is a stand-in
     * that has no such page, so nothing opens.
     */
    public static void show(Activity activity) {
    }

    /**
     * Holds only static lookups; the private constructor prevents instances.
     */
    public static final class Routes {
        private Routes() {
        }

        /** The app's home screen: the tab host. */
        public static Class<?> getHomeActivity() {
            return BaseTabActivity.class;
        }
    }
}
