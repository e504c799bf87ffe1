/*
 * Stand-in for darklycoder WiFiTool's info.WiFiScanInfo (not served; see WiFiModule.java): one
 * network of a scan. level runs from 1 (strongest signal) to 4 (weakest), as the app's list
 * draws it; connectType is a com.selrorio.ConnectState type.
 */
package com.darklycoder.wifitool.lib.info;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.selrorio.WifiCipher;

public class WiFiScanInfo {
    public ScanResult scanResult;
    /** The saved configuration of this network, or null. */
    public WifiConfiguration configuration;
    public int level;
    public int connectType;

    public WifiCipher getCipherType() {
        String capabilities = scanResult == null || scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("WEP")) {
            return WifiCipher.WIFI_CIPHER_WEP;
        }
        if (capabilities.contains("WPA") || capabilities.contains("PSK") || capabilities.contains("SAE")
                || capabilities.contains("EAP")) {
            return WifiCipher.WIFI_CIPHER_WPA;
        }
        return WifiCipher.WIFI_CIPHER_NO_PASS;
    }
}
