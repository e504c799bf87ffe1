/*
 * A two-outcome callback: success takes nothing, and onFailure takes the ScanError reason.
 */
package com.selrorio;

/** Result of a Wi-Fi operation that either succeeds or fails with a ScanError. */
public interface ScanCallback {

    void success();

    void onFailure(ScanError errorCode);
}
