package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

public class Logger {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static boolean debugEnabled = false;
    private static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logDebug(String str, String str2) {
        if (debugEnabled && str2 == null) {
        }
    }

    public static void logError(String str, String str2) {
        if (debugEnabled && str2 == null) {
        }
    }

    public static void logWarning(String str) {
        logDebug(tag, str);
    }

    public static void logVerbose(String str, String str2) {
        if (debugEnabled && str2 == null) {
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logInfo(String str) {
       logError(tag, str);
    }
}
