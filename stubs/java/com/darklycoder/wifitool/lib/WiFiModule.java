/*
 * Stand-in for com.darklycoder.wifitool.lib.WiFiModule (darklycoder WiFiTool; not served by the
 * registry). Only the members the app calls, taking the app's own listener types
 * (com.selrorio.ScanListener / ScanResultListener). The work goes through Android's WifiManager:
 * a scan is WifiManager.startScan, answered by the SCAN_RESULTS_AVAILABLE broadcast (or, when the
 * scan can't start or doesn't end within the configured time-out, by the last results); every
 * listener gets each new list. Wi-Fi switched off, a new connection and a refused password reach
 * the listeners from Android's broadcasts. Under Robolectric the shadow Wi-Fi manager's scan
 * results and connection info flow through.
 */
package com.darklycoder.wifitool.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.selrorio.ConnectState;
import com.selrorio.ScanError;
import com.selrorio.ScanListener;
import com.selrorio.ScanResultListener;
import com.selrorio.ScanType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WiFiModule {
    /** Result code: the results of the scan just made. */
    public static final int SCAN_SUCCESS = 0;
    /** Result code: the scan could not run or did not end in time; the last results known. */
    public static final int SCAN_LAST_RESULTS = 1;
    /** Result code: Wi-Fi is off, no networks. */
    public static final int SCAN_WIFI_DISABLED = 2;
    private static final WiFiModule instance = new WiFiModule();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, ScanListener> listeners = new LinkedHashMap<>();
    private final List<ScanResultListener> waiting = new ArrayList<>();
    private final Runnable scanTimeout = () -> deliver(SCAN_LAST_RESULTS);
    private WiFiConfig config = new WiFiConfig.Builder().build();
    private Context context;
    private WifiManager wifiManager;
    private BroadcastReceiver receiver;
    private String connectedSsid;

    private WiFiModule() {
    }

    public static WiFiModule getInstance() {
        return instance;
    }

    public void setConfig(WiFiConfig config) {
        this.config = config;
    }

    /** Starts listening to Android; again with the same application it does nothing. */
    public void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (receiver != null && app == this.context) {
            return;
        }
        // A receiver of another application (a test host's earlier one) went with that application.
        waiting.clear(); // scans asked of another application's Wi-Fi
        this.context = app;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        connectedSsid = connectedSsid(wifiManager);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onBroadcast(intent);
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public void addWiFiListener(String tag, ScanListener listener) {
        listeners.put(tag, listener);
    }

    public void removeWiFiListener(String tag) {
        listeners.remove(tag);
    }

    /** Scans; listener hears onStart, then onScanResult once, and every Wi-Fi listener gets the list. */
    public void startScan(ScanResultListener listener) {
        if (receiver == null) {
            init(Utils.getApp());
        }
        listener.onStart();
        if (!wifiManager.isWifiEnabled()) {
            for (ScanListener l : new ArrayList<>(listeners.values())) {
                l.onNoWifi();
            }
            handler.post(() -> listener.onScanResult(SCAN_WIFI_DISABLED, new ArrayList<>()));
            return;
        }
        waiting.add(listener);
        if (waiting.size() > 1) {
            return; // joins the scan already running
        }
        if (wifiManager.startScan()) {
            handler.postDelayed(scanTimeout, config.getTimeOut());
        } else {
            handler.post(scanTimeout);
        }
    }

    /** Stops listening to Android and forgets every listener; init starts it again. */
    public void destroy() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        handler.removeCallbacks(scanTimeout);
        listeners.clear();
        waiting.clear();
    }

    private void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            deliver(intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true) ? SCAN_SUCCESS : SCAN_LAST_RESULTS);
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
                for (ScanListener l : new ArrayList<>(listeners.values())) {
                    l.onNoWifi();
                }
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            String ssid = info != null && info.isConnected() ? connectedSsid(wifiManager) : null;
            if (ssid != null && !ssid.equals(connectedSsid)) {
                for (ScanListener l : new ArrayList<>(listeners.values())) {
                    l.onRestart(ssid, false);
                }
            }
            connectedSsid = ssid;
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)
                && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
            String ssid = connectedSsid(wifiManager);
            for (ScanListener l : new ArrayList<>(listeners.values())) {
                l.onError(ssid, ScanError.AUTHENTICATION_ERROR);
            }
        }
    }

    private void deliver(int resultCode) {
        handler.removeCallbacks(scanTimeout);
        List<WiFiScanInfo> list = getScanList(wifiManager);
        List<ScanResultListener> answered = new ArrayList<>(waiting);
        waiting.clear();
        for (ScanResultListener l : answered) {
            l.onScanResult(resultCode, list);
        }
        for (ScanListener l : new ArrayList<>(listeners.values())) {
            l.onResult(ScanType.TYPE_SCAN, list);
        }
    }

    /** SSID of the network the device is on, or null. */
    private static String connectedSsid(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid == null || ssid.equals("<unknown ssid>") ? null : ssid;
    }

    /**
     * The last scan results as WiFiScanInfo: networks without a name left out, one entry (the
     * strongest) per name, the connected network first, then by signal strength.
     */
    public static List<WiFiScanInfo> getScanList(WifiManager wifiManager) {
        List<ScanResult> results = wifiManager.getScanResults();
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        String connected = connectedSsid(wifiManager);
        Map<String, WiFiScanInfo> byName = new LinkedHashMap<>();
        for (ScanResult result : results != null ? results : new ArrayList<ScanResult>()) {
            WiFiScanInfo known = byName.get(result.SSID);
            if (TextUtils.isEmpty(result.SSID) || known != null && known.scanResult.level >= result.level) {
                continue;
            }
            WiFiScanInfo info = new WiFiScanInfo();
            info.scanResult = result;
            info.level = 4 - WifiManager.calculateSignalLevel(result.level, 4);
            info.connectType = result.SSID.equals(connected) ? ConnectState.CONNECTED.type : ConnectState.DISCONNECTED.type;
            for (WifiConfiguration configuration : saved != null ? saved : new ArrayList<WifiConfiguration>()) {
                if (("\"" + result.SSID + "\"").equals(configuration.SSID)) {
                    info.configuration = configuration;
                }
            }
            byName.put(result.SSID, info);
        }
        List<WiFiScanInfo> list = new ArrayList<>(byName.values());
        Collections.sort(list, (a, b) -> a.connectType != b.connectType ? b.connectType - a.connectType
                : b.scanResult.level - a.scanResult.level);
        return list;
    }
}
