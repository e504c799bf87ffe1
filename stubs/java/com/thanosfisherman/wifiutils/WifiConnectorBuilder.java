/*
 * Stand-in for thanosfisherman WifiUtils' WifiConnectorBuilder and its nested builder interfaces
 * (not served; see WifiUtils.java). Only the members the app calls. disconnect takes the app's
 * own com.selrorio.ScanCallback, the type the app hands to it.
 */
package com.thanosfisherman.wifiutils;

import com.selrorio.ScanCallback;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

public interface WifiConnectorBuilder {
    void start();

    interface WifiUtilsBuilder {
        void enableWifi(WifiStateListener wifiStateListener);

        WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener);

        WifiSuccessListener connectWith(String ssid, String password);

        WifiSuccessListener connectWith(String ssid, String bssid, String password);

        void disconnect(ScanCallback callback);

        void cancelAutoConnect();

        boolean isWifiConnected(String ssid);
    }

    interface WifiSuccessListener {
        WifiSuccessListener setTimeout(long timeOutMillis);

        WifiConnectorBuilder onConnectionResult(ConnectionSuccessListener successListener);
    }
}
