// Stand-in for the app's statistics service (com.ixverex.toolstatics), an outside module whose
// server can't be had here: the consent dialog's event reporter, the same as AdEventReporter's
// event with up to four values; nothing is sent.
package com.ixverex.toolstatics;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event, String value1, String value2, String value3, String value4,
                              int mask, Object marker) {
        AdEventReporter.report$default(event, value1, value2, value3, value4, mask, marker);
    }
}
