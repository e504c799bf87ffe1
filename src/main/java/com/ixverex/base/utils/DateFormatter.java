/*
 * Formats epoch milliseconds with SimpleDateFormat in the US locale, and compares two instants by
 * formatting both with the same pattern from StringDecoder and checking that the strings are
 * equal. Failures become an empty string or false instead of exceptions, so callers need no try
 * blocks.
 */
package com.ixverex.base.utils;

import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public final boolean isSameDate(long aMillis, long bMillis) {
        try {
            String aDay = this.formatDate(aMillis, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String bDay = this.formatDate(bMillis, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty string is what formatDate returns on failure, so two failed formats never
            // count as the same date.
            return aDay.length() > 0 && bDay.length() > 0 && Preconditions.areEqual(aDay, bDay);
        } catch (Exception e) {
            return false;
        }
    }

    public final String formatDate(long millis, String format) {
        Preconditions.requireNonNull(format, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String tmp;
        try {
            // A new SimpleDateFormat is built on every call because that class is not thread-safe,
            // so the shared INSTANCE can be used from several threads.
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
            tmp = df.format(new Date(millis));
            Preconditions.checkNotNullExpressionValue(tmp, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return "";
        }
        return tmp;
    }
}
