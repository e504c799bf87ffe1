/*
 * Stand-in for thanosfisherman WifiUtils' wifiState.WifiStateListener (not served; see
 * WifiUtils.java): whether Wi-Fi could be switched on.
 */
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
