/*
 * Turns a byte count into a pair of number text and unit label, through a singleton whose
 * formatDecimal builds a fresh DecimalFormat on each call.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

import java.text.DecimalFormat;

public final class ByteFormatter {
    public static final ByteFormatter INSTANCE = new ByteFormatter();

    private ByteFormatter() {
    }

    public final String formatDecimal(double d, int i2) {
        String decode;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[0], new byte[0]));
            decimalFormat.setMaximumFractionDigits(i2);
            // Grouping size 0 leaves out digit grouping; any exception falls back to
            // String.valueOf.
            decimalFormat.setGroupingSize(0);
            decode = decimalFormat.format(d);
            Checks.checkNotNull(decode, StringDecoder.decode(new byte[0], new byte[0]));
        } catch (Exception unused) {
            decode = String.valueOf(d);
        }
        return decode;
    }

    public final String[] formatBytes(long bytes) {
        String decode;
        String formatDecimal;
        // For 1,048,576 bytes d is 8192, below 131072, giving 8192/128 = 64; for 33,554,432 bytes
        // d is 262144, giving 262144/16384 = 16.
        double d = (((double) bytes) * 8) / 1024;
        StringDecoder.decode(new byte[0], new byte[0]);
        if (((double) 131072) > d) {
            decode = StringDecoder.decode(new byte[0], new byte[0]);
            formatDecimal = formatDecimal(d / 128, 2);
        } else {
            decode = StringDecoder.decode(new byte[0], new byte[0]);
            formatDecimal = formatDecimal(d / 16384, 2);
        }
        return new String[]{formatDecimal, decode};
    }
}
