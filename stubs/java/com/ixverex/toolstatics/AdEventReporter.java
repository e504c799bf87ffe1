// Stand-in for the app's statistics service (com.ixverex.toolstatics), an outside module whose
// server can't be had here: ad and screen events, written through ToolStatics.logEvent (the
// project's logger); nothing is sent.
// The "$default" forms, and the forms ending in (int mask, Object marker), are the Kotlin
// default-argument calls: bit i of the mask marks parameter i as left to its default
// (false / null), which is also what the callers pass in those places.
package com.ixverex.toolstatics;

import kotlinx.coroutines.CoroutineScope;

public final class AdEventReporter {
    private AdEventReporter() {
    }

    private static boolean isDefault(int mask, int index) {
        return (mask & (1 << index)) != 0;
    }

    // An ad shown (isClick false) or clicked, with the revenue info of the ad.

    public static void report(boolean isClick, String event, String adUnitId, String platformId,
                              String ritId, String preEcpm, String extra) {
        ToolStatics.logEvent(event, String.valueOf(isClick), adUnitId, platformId, ritId, preEcpm, extra);
    }

    public static void report$default(boolean isClick, String event, String adUnitId, String platformId,
                                      String ritId, String preEcpm, String extra, int mask, Object marker) {
        report(!isDefault(mask, 0) && isClick, isDefault(mask, 1) ? null : event,
                isDefault(mask, 2) ? null : adUnitId, isDefault(mask, 3) ? null : platformId,
                isDefault(mask, 4) ? null : ritId, isDefault(mask, 5) ? null : preEcpm,
                isDefault(mask, 6) ? null : extra);
    }

    public static void report(boolean isClick, String event, String adUnitId, String platformId,
                              String ritId, String preEcpm, String extra, int mask, Object marker) {
        report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    public static void record(boolean isClick, String event, String adUnitId, String platformId,
                              String ritId, String preEcpm, String extra) {
        report(isClick, event, adUnitId, platformId, ritId, preEcpm, extra);
    }

    public static void reportAd(boolean isClick, String event, String adUnitId, String platformId,
                                String ritId, String preEcpm, String extra, int mask, Object marker) {
        report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    public static void reportAd$default(boolean isClick, String event, String adUnitId, String platformId,
                                        String ritId, String preEcpm, String extra, int mask, Object marker) {
        report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    public static void reportAdEvent(boolean isClick, String event, String adUnitId, String platformId,
                                     String ritId, String preEcpm, String extra, int mask, Object marker) {
        report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    public static void reportAdEvent$default(boolean isClick, String event, String adUnitId, String platformId,
                                             String ritId, String preEcpm, String extra, int mask, Object marker) {
        report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    public static void reportSlot(boolean isClick, String event, String adUnitId, String platformId,
                                  String ritId, String preEcpm, String extra, int mask, Object marker) {
        report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    /** The price of the ad just shown. */
    public static void reportEcpm(String preEcpm) {
        ToolStatics.logEvent("ecpm", preEcpm);
    }

    public static void reportPreEcpm(String preEcpm) {
        reportEcpm(preEcpm);
    }

    // An event with up to four values.

    public static void report(String event, String value1, String value2, String value3, String value4) {
        ToolStatics.logEvent(event, value1, value2, value3, value4);
    }

    public static void report$default(String event, String value1, String value2, String value3,
                                      String value4, int mask, Object marker) {
        report(isDefault(mask, 0) ? null : event, isDefault(mask, 1) ? null : value1,
                isDefault(mask, 2) ? null : value2, isDefault(mask, 3) ? null : value3,
                isDefault(mask, 4) ? null : value4);
    }

    public static void report(String event, String value1, String value2, String value3, String value4,
                              int mask, Object marker) {
        report$default(event, value1, value2, value3, value4, mask, marker);
    }

    public static void reportView(String event, String value1, String value2, String value3, String value4,
                                  int mask, Object marker) {
        report$default(event, value1, value2, value3, value4, mask, marker);
    }

    public static void trackEvent(String event, String value1, String value2, String value3, String value4,
                                  int mask, Object marker) {
        report$default(event, value1, value2, value3, value4, mask, marker);
    }

    public static void reportEvent(String event, String value1, String value2, String value3, String value4,
                                   int mask, Object marker) {
        report$default(event, value1, value2, value3, value4, mask, marker);
    }

    // An event with one value.

    public static void reportEvent(String event, String value) {
        ToolStatics.logEvent(event, value);
    }

    public static void reportEvent(String event, String value, int mask, Object marker) {
        reportEvent(isDefault(mask, 0) ? null : event, isDefault(mask, 1) ? null : value);
    }

    public static void logEvent$default(String event, String value, int mask, Object marker) {
        reportEvent(event, value, mask, marker);
    }

    public static void track(String event, String value, int mask, Object marker) {
        reportEvent(event, value, mask, marker);
    }

    public static void track$default(String event, String value, int mask, Object marker) {
        reportEvent(event, value, mask, marker);
    }

    public static void reportPermissionEvent(String event, String value, int mask, Object marker) {
        reportEvent(event, value, mask, marker);
    }

    /**
     * The event of a screen opened in a scene (BaseTabActivity: the scene depends on the ads flag).
     * The service sends it from the given scope; here it is written at once.
     */
    public static void loadAdHolder(String event, String scene, String value1, String value2,
                                    CoroutineScope scope, int mask, Object marker) {
        ToolStatics.logEvent(isDefault(mask, 0) ? null : event, isDefault(mask, 1) ? null : scene,
                isDefault(mask, 2) ? null : value1, isDefault(mask, 3) ? null : value2);
    }
}
