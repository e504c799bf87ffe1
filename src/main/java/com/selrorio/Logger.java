package com.selrorio;

import android.util.Log;

import com.ixverex.wifi_fast.StringDecoder;

public class Logger {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static boolean debugEnabled = false;
    private static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logDebug(String str, String str2) {
        if (debugEnabled && str2 != null) {
            Log.d(str, str2);
        }
    }

    public static void logError(String str, String str2) {
        if (debugEnabled && str2 != null) {
            Log.e(str, str2);
        }
    }

    public static void logWarning(String str) {
        logDebug(tag, str);
    }

    public static void logVerbose(String str, String str2) {
        if (debugEnabled && str2 != null) {
            Log.v(str, str2);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logInfo(String str) {
       logError(tag, str);
    }

    // The forms the callers use; each hands on to the method above that does the same.

    public static void log(String str, String str2) {
        logDebug(str, str2);
    }

    public static void log(String str) {
        logDebug(tag, str);
    }

    public static void d(String str, String str2) {
        logDebug(str, str2);
    }

    public static void logWithTag(String str, String str2) {
        logDebug(str, str2);
    }

    public static void logInfo(String str, String str2) {
        logError(str, str2);
    }

    public static void logDetail(String str, String str2) {
        logVerbose(str, str2);
    }

    public static void setEnabled(boolean enabled) {
        setDebugEnabled(enabled);
    }

    public static void setVerboseEnabled(boolean enabled) {
        setDebugEnabled(enabled);
    }
}
