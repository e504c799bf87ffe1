package com.selrorio;

/** What a list of networks given to ScanListener.onResult comes from. */
public enum ScanType {
    /** The results of a finished scan. */
    TYPE_SCAN
}
