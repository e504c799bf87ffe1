/*
 * Turns the device battery charge into a percentage and then into hours-and-minutes text.
 * formatRemainingTime reads the level through getBatteryLevel. On API 21 and later getBatteryLevel
 * asks BatteryManager; otherwise it reads the last sticky battery broadcast. A failed read yields
 * -1, which formatRemainingTime still formats.
 */
package com.selrorio;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.ixverex.wifi_fast.StringDecoder;

public class BatteryUtils {
    // Rough remaining-time estimate scaled by the battery level, split into hours and minutes.
    public static String formatRemainingTime(Context context) {
        int level = getBatteryLevel(context);
        // Levels of 80 and above keep this ten-per-percent rate; the ranges below are disjoint, so
        // at most one replaces it, e.g. level 60 gives 480 and level 25 gives 75.
        long timeSeconds = level * 10;
        if (level >= 50 && level < 80) {
            timeSeconds = level * 8;
        }
        if (level >= 30 && level < 50) {
            timeSeconds = level * 5;
        }
        if (level >= 10 && level < 30) {
            timeSeconds = level * 3;
        }
        if (level >= 5 && level < 10) {
            timeSeconds = level * 2;
        }
        if (level >= 0 && level < 5) {
            timeSeconds = level * 1;
        }
        // The long division already truncates, so 480 becomes 8 and 0 and 75 becomes 1 and 15; a
        // failed read of -1 matches no range, leaving -10, which prints as 0 and -10.
        int hours = (int) Math.floor(timeSeconds / 60L);
        int minutes = (int) (timeSeconds % 60);
        return hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int getBatteryLevel(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (batteryManager == null) {
                    return -1;
                }
                return batteryManager.getIntProperty(4);
            }
            ContextWrapper contextWrapper = new ContextWrapper(context.getApplicationContext());
            // Passing a null receiver registers nothing and just returns the current sticky
            // broadcast, or null if there is none.
            Intent batteryStatus = contextWrapper.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (batteryStatus == null) {
                return -1;
            }
            int level = batteryStatus.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            int scale = batteryStatus.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            // A zero scale throws ArithmeticException, which the catch turns into -1.
            return (level * 100) / scale;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
