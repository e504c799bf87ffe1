/*
 * Application subclass that sets up, in onCreate and before any activity starts, the libraries
 * every process needs, so BaseActivity's injection and the static helpers work from the first
 * screen.
 */
package com.ixverex.wifi_fast.module.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ixverex.base.utils.AppContextHolder;
import com.tencent.mmkv.MMKV;

/**
 * The app's Application: what every screen needs before the user has consented (the app context
 * for the static helpers, blankj's utilities, the MMKV stores and ARouter). What may only run after
 * the consent is started by AppStarter.initOnConsent().
 */
public class WifiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so helpers that read the stored context already have it when anything else
        // starts.
        AppContextHolder.getInstance().init(this);
        Utils.init(this);
        MMKV.initialize(this);
        // ARouter has to be ready before any BaseActivity.onCreate calls inject.
        ARouter.init(this);
    }
}
