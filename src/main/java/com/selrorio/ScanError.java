package com.selrorio;

/** Why a Wi-Fi operation failed. */
public enum ScanError {
    /** The network refused the password. */
    AUTHENTICATION_ERROR,
    /** Wi-Fi could not be disconnected. */
    DISCONNECT_FAILED
}
