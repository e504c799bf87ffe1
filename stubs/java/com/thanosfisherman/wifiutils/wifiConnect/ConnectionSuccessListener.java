/*
 * Stand-in for thanosfisherman WifiUtils' wifiConnect.ConnectionSuccessListener (not served; see
 * WifiUtils.java): the outcome of a connect.
 */
package com.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
    void success();

    void failed(ConnectionErrorCode errorCode);
}
