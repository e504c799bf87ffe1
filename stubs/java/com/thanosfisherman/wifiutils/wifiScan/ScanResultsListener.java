/*
 * Stand-in for thanosfisherman WifiUtils' wifiScan.ScanResultsListener (not served; see
 * WifiUtils.java). Shaped as the app calls it: the scan results and the saved networks.
 */
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import java.util.List;

/**
 * The library's listener receives only the scan results; the saved-network list is an extra
 * argument of this stub.
 */
public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResults, List<WifiConfiguration> savedWifiList);
}
