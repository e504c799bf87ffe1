package com.selrorio;

import com.gyf.immersionbar.ImmersionBar;

/**
 * One screen's ImmersionBar under the names the screens call it by; apply() is ImmersionBar's
 * init(). A light status bar is ImmersionBar's dark status-bar font; a translucent page is its
 * fullScreen (the page runs under a translucent navigation bar).
 */
public final class StatusBarConfig {
    private final ImmersionBar bar;

    StatusBarConfig(ImmersionBar bar) {
        this.bar = bar;
    }

    public void reset() {
        bar.reset();
    }

    public void setLightStatusBar(boolean light) {
        bar.statusBarDarkFont(light);
    }

    public void setDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
    }

    public void setStatusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
    }

    public void setFitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
    }

    public void setFullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
    }

    public void setTranslucent(boolean translucent) {
        bar.fullScreen(translucent);
    }

    public void setTransparent() {
        bar.transparentStatusBar();
    }

    public void transparentStatusBar() {
        bar.transparentStatusBar();
    }

    public void apply() {
        bar.init();
    }
}
