/*
 * Tracks activity lifecycle events to tell when the app moves between foreground and background,
 * and passes those transitions, along with activity creation and destruction, to registered
 * listeners. init must run with the Application before any of this happens. It resets shared state
 * in a multi-process MMKV store when running in the main process, then registers lifecycle
 * callbacks. Started and stopped events raise and lower an int held in that store. When a stop
 * brings it to zero, a boolean is set and background listeners fire; the next start clears it and
 * may fire foreground listeners and an ARouter navigation.
 */
package com.selrorio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.ixverex.base.utils.AppUtils;
import com.selrorio.Logger;
import com.ixverex.base.utils.RecentTasksHelper;
import com.ixverex.base.utils.SystemUtils;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All members are static, so there is one listener list and one pair of timestamps per process.
 */
public class ActivityTracker {

    /**
     * CopyOnWriteArrayList lets each dispatch loop walk a snapshot, so a listener that subscribes
     * or unsubscribes inside a callback causes no ConcurrentModificationException and only takes
     * effect from the next dispatch.
     */
    private static CopyOnWriteArrayList<ActivityTracker.ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private static final String activityCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String foregroundFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Listeners are called in subscription order and null entries are skipped; the same pattern is
     * used by the other dispatch methods.
     */
    private static void dispatchForeground(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ActivityTracker.ActivityListener listener = (ActivityTracker.ActivityListener) iterator.next();
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    private static void dispatchBackground(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ActivityTracker.ActivityListener listener = (ActivityTracker.ActivityListener) iterator.next();
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice per event.
     */
    public static void addSubscriber(ActivityTracker.ActivityListener listener) {
        listeners.add(listener);
    }

    private static void dispatchDestroyed(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ActivityTracker.ActivityListener listener = (ActivityTracker.ActivityListener) iterator.next();
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    private static void dispatchCreated(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ActivityTracker.ActivityListener listener = (ActivityTracker.ActivityListener) iterator.next();
            if (listener != null) {
                listener.onActivityCreated(activity);
            }
        }
    }

    /**
     * lastStopTime stays at -1 until the first full move to the background, which blocks the
     * navigation below on the very first start.
     */
    private static long lastStartTime = System.currentTimeMillis();
    private static long lastStopTime = -1L;

    /**
     * Calling this twice would register a second set of callbacks, so every start and stop would
     * be counted twice.
     */
    public static void init(Application application) {
        // MULTI_PROCESS_MODE lets every process of the app read and write the same stored values.
        MMKV prefs = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}), MMKV.MULTI_PROCESS_MODE);
        // Only the main process resets the shared started-activity counter and foreground flag
        if (application.getPackageName().equals(AppUtils.getCurrentProcessName(application))) {
            prefs.encode(activityCountKey, 0);
            prefs.encode(foregroundFlagKey, false);
        }
        // The callbacks capture prefs, so all counting in this process goes through that one store
        // instance.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                dispatchCreated(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getCanonicalName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getCanonicalName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getName());
                if (!CacheStore.isAdsEnabled() && !activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !SystemUtils.isDebug()) {
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RecentTasksHelper.apply(activity);
                } else {
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getCanonicalName());
                // With no value stored the default is 0, so the first start yields 1; a second
                // activity started before the first stops yields 2.
                int count = prefs.decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) + 1;
                prefs.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                // The flag is set when the last started activity stopped, so this start brings the app back to the foreground
                if (prefs.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    // Clearing the flag here means later starts while the app stays visible do not
                    // count as another return to the foreground.
                    prefs.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // If the class name contains any of these six fragments, neither the
                    // navigation nor the foreground dispatch happens, but the flag was already
                    // cleared above, so that return from the background passes without notifying
                    // listeners.
                    if (!activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Only activities whose class name contains this fragment update
                        // lastStartTime and can trigger the navigation.
                        if (activity.getClass().getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            lastStartTime = System.currentTimeMillis();
                            if (lastStopTime != -1L && !CacheStore.isAdsEnabled()) {
                                long firstInstallTime = AppUtils.getFirstInstallTime(activity);
                                // More than 5 minutes since install and more than 5 seconds in the background
                                if (System.currentTimeMillis() - firstInstallTime > 300000 && lastStartTime - lastStopTime > 5000) {
                                    // Example: stopped at 10,000 ms and started again at 16,000 ms
                                    // gives a 6,000 ms gap, which is over 5,000, so this runs if
                                    // the install is older than 300,000 ms; withTransition(0, 0)
                                    // passes zero for both transition animations.
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                }
                            }
                        }

                        dispatchForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getCanonicalName());
                // Example: A starts (1), B starts (2), A stops (1), B stops (0), so only B's stop
                // counts as going to the background.
                int count = prefs.decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) - 1;
                prefs.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                // The boolean is rewritten on every stop but is true only when the count reaches
                // zero, which is the signal the next start checks.
                prefs.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), count == 0);
                if (count == 0) {
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This timestamp is kept in memory only, so it is not shared with other
                    // processes the way the count is.
                    lastStopTime = System.currentTimeMillis();
                    dispatchBackground(activity);
                }

            }
        });
    }

    /**
     * Matching uses reference identity rather than equals, and only the first matching entry is
     * removed; an unknown listener leaves the list unchanged.
     */
    public static void unsubscribe(ActivityTracker.ActivityListener listener) {
        Iterator iterator = listeners.iterator();

        ActivityTracker.ActivityListener found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = (ActivityTracker.ActivityListener) iterator.next();
        } while (listener != found);

        if (found != null) {
            listeners.remove(found);
        }

    }

    /**
     * Lifecycle callbacks run on the main thread, so implementations are called there and should
     * return quickly.
     */
    public interface ActivityListener {
        void onBackground(Activity activity);
        void onForeground(Activity activity);
        void onActivityCreated(Activity activity);
        void onActivityDestroyed(Activity activity);
    }
}
