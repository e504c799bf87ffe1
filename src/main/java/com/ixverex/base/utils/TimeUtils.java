/*
 * Formats epoch milliseconds with a fresh SimpleDateFormat on every call, so no formatter is
 * shared between threads.
 */
package com.ixverex.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Date and time of the given instant, as yyyy-MM-dd HH:mm:ss in the device's time zone. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
