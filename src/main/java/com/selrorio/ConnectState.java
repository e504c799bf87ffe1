/*
 * The states in declared order, where each type equals its ordinal: 0, 1 and 2.
 */
package com.selrorio;

/** Connection state of a scanned network; type is the value WiFiScanInfo.connectType holds. */
public enum ConnectState {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2);

    public final int type;

    ConnectState(int type) {
        this.type = type;
    }
}
