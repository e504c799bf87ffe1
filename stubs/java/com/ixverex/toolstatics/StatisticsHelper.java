// Stand-in for the app's statistics service (com.ixverex.toolstatics), an outside module whose
// server can't be had here: the page event of the lock-screen news page, written through
// ToolStatics.logEvent; nothing is sent.
package com.ixverex.toolstatics;

public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    public static void configure(String event, String key, String value) {
        ToolStatics.logEvent(event, key, value);
    }
}
