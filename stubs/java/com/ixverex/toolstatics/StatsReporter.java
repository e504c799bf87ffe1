// Stand-in for the app's statistics service (com.ixverex.toolstatics), an outside module whose
// server can't be had here: the other reporter the junk-clean page can choose, the same as
// AdEventReporter; nothing is sent.
package com.ixverex.toolstatics;

public final class StatsReporter {
    private StatsReporter() {
    }

    public static void reportAd(boolean isClick, String event, String adUnitId, String platformId,
                                String ritId, String preEcpm, String extra, int mask, Object marker) {
        AdEventReporter.report$default(isClick, event, adUnitId, platformId, ritId, preEcpm, extra, mask, marker);
    }

    public static void reportEvent(String event, String value, int mask, Object marker) {
        AdEventReporter.reportEvent(event, value, mask, marker);
    }
}
