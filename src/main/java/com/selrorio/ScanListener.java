/*
 * Every method has an empty default, including the two inherited from ScanResultListener. An
 * implementation therefore overrides only the events it cares about, and any other event is
 * dropped without effect.
 */
package com.selrorio;

import com.darklycoder.wifitool.lib.info.WiFiScanInfo;

import java.util.List;

/**
 * Listener of the WiFiTool module's Wi-Fi events (registered with addWiFiListener). It can also be
 * handed to a single scan, so it is a ScanResultListener too. Every callback has an empty default:
 * the home tab overrides the Wi-Fi events, the demo screen's callback only the scan ones.
 */
public interface ScanListener extends ScanResultListener {

    /** Connecting to the network named ssid failed. */
    default void onError(String ssid, ScanError error) {
    }

    /** Wi-Fi was switched off. */
    default void onNoWifi() {
    }

    /** The device has connected to the network named ssid; initial is false for a connection made while listening. */
    default void onRestart(String ssid, boolean initial) {
    }

    /** A new list of networks. */
    default void onResult(ScanType type, List<WiFiScanInfo> list) {
    }

    /**
     * These give ScanResultListener's two abstract methods empty bodies, so a ScanListener class
     * need not write them.
     */
    @Override
    default void onStart() {
    }

    @Override
    default void onScanResult(int resultCode, List<WiFiScanInfo> results) {
    }
}
