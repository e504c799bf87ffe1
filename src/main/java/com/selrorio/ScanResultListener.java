package com.selrorio;

import com.darklycoder.wifitool.lib.info.WiFiScanInfo;

import java.util.List;

/** Callbacks of one Wi-Fi scan started through the WiFiTool module. */
public interface ScanResultListener {

    /** The scan was started. */
    void onStart();

    /** The scan ended with the given result code and the networks found. */
    void onScanResult(int resultCode, List<WiFiScanInfo> results);
}
