/*
 * Goes through the ActivityManager's current AppTasks for this app and sets each one's exclude
 * flag, returning early without the service. Tasks created afterwards are not covered until it is
 * called again.
 */
package com.ixverex.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/** Keeps the app's tasks out of the recent-apps screen. */
public final class RecentTasksHelper {

    private RecentTasksHelper() {
    }

    public static void apply(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.setExcludeFromRecents(true);
        }
    }
}
