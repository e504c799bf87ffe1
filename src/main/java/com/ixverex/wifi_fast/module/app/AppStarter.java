/*
 * Runs the post-consent start-up once per process, guarded by a flag. It uses the application from
 * blankj's Utils, which WifiApplication has already set up. The steps run in a fixed order on the
 * calling thread. fetchUserInfo is public, so it can also be repeated on its own.
 */
package com.ixverex.wifi_fast.module.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.selrorio.ActivityTracker;
import com.ixverex.wifi_fast.module.launch.activity.LaunchActivity;
import com.oppo.didios.ComponentRegistry;
import com.oppo.didios.ProxyConfig;
import com.selrorio.ShortcutHelper;
import com.vivo.didils.utils.ScreenWatch;
import com.vivo.didils.viewmodel.DiDiLSViewModel;

/**
 * Start-up that waits for the user's consent (LaunchActivity's consent callbacks): the activity
 * tracker of the hot-start splash, the background parts nothing else starts, the lock screen's
 * remote config, the user info, the outside pop-up's registration and the screen watcher. fetchUserInfo() is also run by ReceiverManager, at most every
 * two hours.
 */
public final class AppStarter {
    public static final AppStarter INSTANCE = new AppStarter();

    /**
     * The flag is neither volatile nor synchronized, so the once-only rule holds only while calls
     * come from one thread.
     */
    private boolean started;

    private AppStarter() {
    }

    /** Runs once per process; LaunchActivity calls it on every cold start once consent is given. */
    public final void initOnConsent() {
        if (started) {
            return;
        }
        // The flag is set before the work starts, so if a later step throws, the next call will
        // not rerun the earlier steps.
        started = true;
        Application application = Utils.getApp();
        ActivityTracker.init(application);
        PeriodicTaskScheduler.INSTANCE.start(application);
        ReceiverManager.instance.start(application);
        ShortcutHelper.createShortcut(application, null);
        // No callbacks are passed, so nothing here waits for the lock screen's config.
        new DiDiLSViewModel(application).getConfigList(null, null);
        fetchUserInfo();
        // LaunchActivity is registered as the source class that the widget opens.
        ComponentRegistry.init(application, new ProxyConfig(LaunchActivity.class, null, null, null));
        ScreenWatch.start(application);
    }

    public final void fetchUserInfo() {
        // Makes a fresh model on the application context for each call and passes no callbacks.
        new LaunchModel(Utils.getApp()).getUserInfo(null, null);
    }
}
