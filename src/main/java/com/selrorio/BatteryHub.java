/*
 * An eager singleton that relays three battery events to at most one listener; setting a listener
 * replaces the previous one and setting null clears it. Each relay method copies the field to a
 * local before its null check, so a listener cleared between the check and the call cannot cause a
 * NullPointerException. Events that arrive with no listener are dropped, not kept for later.
 */
package com.selrorio;

/**
 * The battery hub: ChargeReceiver pushes the battery broadcasts in (power connected, battery
 * changed, power disconnected) and the battery home tab listens on it. The tab named it
 * com.appcore.BatteryMonitor: one hub, so the receiver's events reach the listener.
 */
public final class BatteryHub {
    private static final BatteryHub INSTANCE = new BatteryHub();

    private BatteryChangeListener listener;

    /** What the battery home tab does with the hub's events. */
    public interface BatteryChangeListener {
        void onConnectPower(int level);

        void onDisconnectPower(int level);

        void onChange(int level, boolean isCharging);
    }

    private BatteryHub() {
    }

    public static BatteryHub getInstance() {
        return INSTANCE;
    }

    public void setOnBatteryChangeListener(BatteryChangeListener listener) {
        this.listener = listener;
    }

    public void onPowerConnected(int level) {
        BatteryChangeListener l = listener;
        if (l != null) {
            l.onConnectPower(level);
        }
    }

    public void onBatteryChanged(int percent, boolean isCharging) {
        BatteryChangeListener l = listener;
        if (l != null) {
            l.onChange(percent, isCharging);
        }
    }

    public void onPowerDisconnected(int level) {
        BatteryChangeListener l = listener;
        if (l != null) {
            l.onDisconnectPower(level);
        }
    }
}
