// Stand-in for the app's statistics service (com.ixverex.toolstatics), an outside module whose
// server can't be had here: each event is written with its values through the project's logger
// (com.selrorio.Logger) and nothing is sent. logEvent(String, String...) is the one implementation;
// every other name, here and in AdEventReporter, EventReporter, StatsReporter and StatisticsHelper,
// hands on to it.
package com.ixverex.toolstatics;

import com.selrorio.Logger;

import org.json.JSONObject;

import java.util.Arrays;

public final class ToolStatics {
    private static final String TAG = "ToolStatics";

    private ToolStatics() {
    }

    public static void logEvent(String event, String... values) {
        Logger.logDebug(TAG, event + " " + Arrays.toString(values));
    }

    public static void logEvent(String event, JSONObject params) {
        logEvent(event, params == null ? null : params.toString());
    }

    public static void logEventWithParams(String event, String... values) {
        logEvent(event, values);
    }

    public static void log(String event, String... values) {
        logEvent(event, values);
    }

    public static void record(String event, String... values) {
        logEvent(event, values);
    }

    public static void report(String event, String... values) {
        logEvent(event, values);
    }

    public static void reportEvent(String event, String... values) {
        logEvent(event, values);
    }

    public static void trackEvent(String event, String... values) {
        logEvent(event, values);
    }
}
