/*
 * Builds fresh lists of detection rows from paired string-array resources, matching each title
 * with the description at the same index and starting every row at 0.
 */
package com.ixverex.wifi_fast.module.safecheck.tools;

import com.blankj.utilcode.util.StringUtils;
import com.ixverex.wifi_fast.R;

import java.util.ArrayList;
import java.util.List;

public class DetectItemsProvider {
    /**
     * These arrays are loaded once, at class initialization. Each descriptions array must be at
     * least as long as its titles array, because the loops index both with the title index.
     */
    private static final String[] signalTitles = StringUtils.getStringArray(R.array.signal_detect_titles);

    private static final String[] signalDescriptions = StringUtils.getStringArray(R.array.signal_detect_descriptions);

    private static final String[] wifiTitles = StringUtils.getStringArray(R.array.wifi_detect_titles);

    private static final String[] wifiDescriptions = StringUtils.getStringArray(R.array.wifi_detect_descriptions);

    public static List<DetectItem> getWifiDetectItems() {
        List<DetectItem> detectItems = new ArrayList<>();
        for (int i = 0; i < wifiTitles.length; i++) {
            detectItems.add(new DetectItem(wifiTitles[i], wifiDescriptions[i], 0));
        }
        return detectItems;
    }

    public static List<DetectItem> getSignalDetectItems() {
        List<DetectItem> detectItems = new ArrayList<>();
        for (int i = 0; i < signalTitles.length; i++) {
            detectItems.add(new DetectItem(signalTitles[i], signalDescriptions[i], 0));
        }
        return detectItems;
    }
}
