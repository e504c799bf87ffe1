/*
 * Stand-in for com.darklycoder.wifitool.lib.WiFiTool, the name the demo screen calls the darklycoder
 * WiFiTool library by (not served; the library itself has no such class). scan is a scan of
 * WiFiModule, which does the work.
 */
package com.darklycoder.wifitool.lib;

import com.selrorio.ScanResultListener;

public final class WiFiTool {
    private static final WiFiTool instance = new WiFiTool();

    private WiFiTool() {
    }

    public static WiFiTool getInstance() {
        return instance;
    }

    public void scan(ScanResultListener listener) {
        WiFiModule.getInstance().startScan(listener);
    }
}
