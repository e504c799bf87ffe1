/*
 * Routes messages to Android's Log at debug, error or verbose level, but only after
 * setDebugEnabled(true) has been called; until then, and for any null message, every call does
 * nothing. The shorter entry points forward to these three levels, using the class's own tag when
 * the caller gives none.
 */
package com.selrorio;

import android.util.Log;

import com.ixverex.wifi_fast.StringDecoder;

public class Logger {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Starts false, so all logging stays off by default.
     */
    private static boolean debugEnabled = false;
    private static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logDebug(String tag, String message) {
        if (debugEnabled && message != null) {
            Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled && message != null) {
            Log.e(tag, message);
        }
    }

    /**
     * Writes at debug level, not at warning level.
     */
    public static void logWarning(String message) {
        logDebug(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        if (debugEnabled && message != null) {
            Log.v(tag, message);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Writes at error level under the class tag.
     */
    public static void logInfo(String message) {
       logError(tag, message);
    }

    // The forms the callers use; each hands on to the method above that does the same.

    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void log(String message) {
        logDebug(tag, message);
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        logError(tag, message);
    }
}
