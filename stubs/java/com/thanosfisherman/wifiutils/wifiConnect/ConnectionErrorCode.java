/*
 * Stand-in for thanosfisherman WifiUtils' wifiConnect.ConnectionErrorCode (not served; see
 * WifiUtils.java): why a connect failed, as far as this stand-in can tell.
 */
package com.thanosfisherman.wifiutils.wifiConnect;

/**
 * The library's enum has more values than these five, such as AUTHENTICATION_ERROR_OCCURRED, which
 * this stub never reports.
 */
public enum ConnectionErrorCode {
    /** Wi-Fi was off and could not be switched on. */
    COULD_NOT_ENABLE_WIFI,
    /** No network of that name (and BSSID) in the last scan results. */
    DID_NOT_FIND_NETWORK_BY_SCANNING,
    /** Android refused the network configuration. */
    COULD_NOT_CONNECT,
    /** Not connected within the time-out. */
    TIMEOUT_OCCURRED,
    /** cancelAutoConnect() or a newer connect stopped it. */
    USER_CANCELLED
}
