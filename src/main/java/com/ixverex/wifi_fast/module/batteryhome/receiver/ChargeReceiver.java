/*
 * Listens for three broadcast actions through a single statically held receiver and forwards
 * battery state to BatteryHub. register builds the intent filter and attaches the receiver, and
 * unregister detaches it. The static registered flag keeps these calls from registering twice.
 * onReceive hands each intent with an action to handleAction. handleAction posts the work to
 * DelayedExecutor, then matches the action and reports a power-connected level, a computed
 * percentage with a charging flag, or a power-disconnected level.
 */
package com.ixverex.wifi_fast.module.batteryhome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.selrorio.BatteryHub;
import com.selrorio.BatteryUtils;
import com.selrorio.DelayedExecutor;
import com.ixverex.wifi_fast.StringDecoder;

public class ChargeReceiver extends BroadcastReceiver {
    /**
     * The one receiver currently attached; it is null before the first register and after a
     * successful unregister.
     */
    private static ChargeReceiver instance;
    /**
     * Guards register and unregister so that repeated calls to either do nothing until the other
     * has run.
     */
    private static boolean registered = false;

    private void handleAction(final String action, final Intent intent, final Context context) {
        // The handling runs later through DelayedExecutor, not inside onReceive, which is why
        // action, intent and context are captured as finals.
        DelayedExecutor.post(new Runnable() {
            @Override
            public void run() {
                boolean isCharging = false;
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    BatteryHub.getInstance().onPowerConnected(BatteryUtils.getBatteryLevel(context));
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra yields -1, which matches neither BATTERY_STATUS_CHARGING nor
                    // BATTERY_STATUS_FULL, so it alone never marks charging.
                    int status = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // Treat as charging when plugged in or the status reports charging / full
                    if (intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1) != 0
                            || status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                        isCharging = true;
                    }

                    int level = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    int scale = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // Skipping a zero scale avoids division by zero; in that case no
                    // battery-changed event is sent at all.
                    if (scale != 0) {
                        // Float division keeps fractions: level 57 with scale 100 gives 57.0, cast
                        // to 57, while integer division would give 0 for any level below scale.
                        int percent = (int)(( (float) level / (float) scale * 100.0F));
                        BatteryHub.getInstance().onBatteryChanged(percent, isCharging);
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    BatteryHub.getInstance().onPowerDisconnected(BatteryUtils.getBatteryLevel(context));
                }
            }
        });
    }

    public static void register(final Context context) {
        try {
            if (!registered) {
                registered = true;
                if (instance != null) {
                    unregister(context);
                }
                instance = new ChargeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If this throws, the exception is only printed and registered stays true, so
                // later register calls do nothing until unregister runs.
                context.registerReceiver(instance, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(final Context context) {
        try {
            // A null context makes this a silent no-op. The flag is cleared before
            // unregisterReceiver, so if that call throws, the flag is already false while instance
            // stays set.
            if (registered && context != null) {
                registered = false;
                context.unregisterReceiver(instance);
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped here, so handleAction can call equals on the
        // action without a null check.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            handleAction(action, intent, context);
        }
    }

}
