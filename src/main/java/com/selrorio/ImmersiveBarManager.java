package com.selrorio;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status-bar setup of a screen, on ImmersionBar (com.gyf.immersionbar): with/of/from are the
 * names the screens call ImmersionBar.with(activity) by.
 */
public final class ImmersiveBarManager {
    private ImmersiveBarManager() {
    }

    public static StatusBarConfig with(Activity activity) {
        return new StatusBarConfig(ImmersionBar.with(activity));
    }

    public static StatusBarConfig of(Activity activity) {
        return with(activity);
    }

    public static StatusBarConfig from(Activity activity) {
        return with(activity);
    }
}
