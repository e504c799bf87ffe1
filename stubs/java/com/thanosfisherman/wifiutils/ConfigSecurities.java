/*
 * Stand-in for thanosfisherman WifiUtils' ConfigSecurities (not served; see WifiUtils.java),
 * public because the app calls getSecurity from its own package. Names the security of a saved
 * network or of a scan result, and builds the configuration WifiUtils connects with.
 */
package com.thanosfisherman.wifiutils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

public final class ConfigSecurities {
    static final String SECURITY_NONE = "OPEN";
    static final String SECURITY_WEP = "WEP";
    static final String SECURITY_PSK = "PSK";
    static final String SECURITY_EAP = "EAP";

    private ConfigSecurities() {
    }

    public static String getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return config.wepKeys[0] != null ? SECURITY_WEP : SECURITY_NONE;
    }

    static String getSecurity(ScanResult result) {
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        if (capabilities.contains(SECURITY_WEP)) {
            return SECURITY_WEP;
        }
        if (capabilities.contains(SECURITY_PSK)) {
            return SECURITY_PSK;
        }
        return capabilities.contains(SECURITY_EAP) ? SECURITY_EAP : SECURITY_NONE;
    }

    /** The configuration for joining result with password, or null for an enterprise (EAP) network. */
    static WifiConfiguration configFor(ScanResult result, String bssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(result.SSID);
        if (bssid != null && !bssid.isEmpty()) {
            config.BSSID = bssid;
        }
        switch (getSecurity(result)) {
            case SECURITY_WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.wepKeys[0] = quoted(password);
                config.wepTxKeyIndex = 0;
                return config;
            case SECURITY_PSK:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = quoted(password);
                return config;
            case SECURITY_EAP:
                return null;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                return config;
        }
    }

    private static String quoted(String text) {
        return "\"" + text + "\"";
    }
}
