/*
 * Tests FLAG_DEBUGGABLE in the installed app's ApplicationInfo. It answers false while
 * AppContextHolder has no context yet.
 */
package com.ixverex.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class SystemUtils {

    private SystemUtils() {
    }

    /** True when the installed build is debuggable. */
    public static boolean isDebug() {
        Context context = AppContextHolder.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
