/*
 * Three security kinds a scanned network is sorted into: WEP, WPA or no password.
 */
package com.selrorio;

/** Security of a scanned network, read from its capabilities. */
public enum WifiCipher {
    WIFI_CIPHER_WEP,
    WIFI_CIPHER_WPA,
    WIFI_CIPHER_NO_PASS
}
