package com.ixverex.wifi_fast.module.safecheck.tools;

import java.util.ArrayList;
import java.util.List;

public class DetectItemsProvider {
    private static final String[] signalTitles = {};

    private static final String[] signalDescriptions = {};

    private static final String[] wifiTitles = {};

    private static final String[] wifiDescriptions = {};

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
