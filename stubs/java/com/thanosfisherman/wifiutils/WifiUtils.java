/*
 * Stand-in for com.thanosfisherman.wifiutils.WifiUtils (thanosfisherman WifiUtils; no version is
 * served by the registry). Only the members the app calls, doing the work through Android's
 * WifiManager: scans (startScan, then the SCAN_RESULTS_AVAILABLE broadcast), switches Wi-Fi on,
 * connects by adding and enabling a WifiConfiguration built from the network's last scan result,
 * and watches the connection info until connected or timed out (time-outs and polling on a
 * main-thread Handler). Under Robolectric the shadow Wi-Fi manager's scan results and connection
 * info flow through. On a device, apps targeting Android 10+ get -1 from addNetwork, so there a
 * connect ends with COULD_NOT_CONNECT.
 */
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.selrorio.ScanCallback;
import com.selrorio.ScanError;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;
import java.util.List;

public final class WifiUtils implements WifiConnectorBuilder, WifiConnectorBuilder.WifiUtilsBuilder,
        WifiConnectorBuilder.WifiSuccessListener {
    private static final String TAG = "WifiUtils";
    private static final long DEFAULT_TIMEOUT = 30000L;
    private static final long POLL_INTERVAL = 500L;
    private static boolean logEnabled;
    private static Connection current;

    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanResultsListener scanResultsListener;
    private String ssid;
    private String bssid;
    private String password;
    private long timeout = DEFAULT_TIMEOUT;
    private ConnectionSuccessListener connectionListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtilsBuilder withContext(Context context) {
        return new WifiUtils(context);
    }

    public static void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void enableWifi(final WifiStateListener wifiStateListener) {
        if (wifiManager.isWifiEnabled()) {
            wifiStateListener.isSuccess(true);
        } else if (!wifiManager.setWifiEnabled(true)) {
            log("Wi-Fi could not be switched on");
            wifiStateListener.isSuccess(false);
        } else {
            final long deadline = SystemClock.uptimeMillis() + DEFAULT_TIMEOUT;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (wifiManager.isWifiEnabled() || SystemClock.uptimeMillis() >= deadline) {
                        wifiStateListener.isSuccess(wifiManager.isWifiEnabled());
                    } else {
                        handler.postDelayed(this, POLL_INTERVAL);
                    }
                }
            });
        }
    }

    @Override
    public WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener) {
        this.scanResultsListener = scanResultsListener;
        return this;
    }

    @Override
    public WifiSuccessListener connectWith(String ssid, String password) {
        return connectWith(ssid, null, password);
    }

    @Override
    public WifiSuccessListener connectWith(String ssid, String bssid, String password) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        return this;
    }

    @Override
    public WifiSuccessListener setTimeout(long timeOutMillis) {
        this.timeout = timeOutMillis;
        return this;
    }

    @Override
    public WifiConnectorBuilder onConnectionResult(ConnectionSuccessListener successListener) {
        this.connectionListener = successListener;
        return this;
    }

    @Override
    public void start() {
        if (scanResultsListener != null) {
            scan();
        } else if (ssid != null) {
            if (current != null) {
                current.finish(ConnectionErrorCode.USER_CANCELLED);
            }
            current = new Connection();
            current.begin();
        }
    }

    @Override
    public void disconnect(ScanCallback callback) {
        if (wifiManager.disconnect()) {
            callback.success();
        } else {
            callback.onFailure(ScanError.DISCONNECT_FAILED);
        }
    }

    /** Stops the connect in progress, if any; its listener is told USER_CANCELLED. */
    @Override
    public void cancelAutoConnect() {
        if (current != null) {
            current.finish(ConnectionErrorCode.USER_CANCELLED);
        }
    }

    @Override
    public boolean isWifiConnected(String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && ssid != null && ssid.equals(unquoted(info.getSSID()));
    }

    private static String unquoted(String ssid) {
        return ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")
                ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    private List<WifiConfiguration> savedNetworks() {
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        return saved != null ? saved : new ArrayList<>();
    }

    // One scan: results when Android announces them, or the last ones if the scan can't start
    // or doesn't end within the time-out.
    private void scan() {
        final ScanResultsListener listener = scanResultsListener;
        final BroadcastReceiver[] receiver = new BroadcastReceiver[1];
        final Runnable deliver = new Runnable() {
            private boolean done;

            @Override
            public void run() {
                if (done) {
                    return;
                }
                done = true;
                handler.removeCallbacks(this);
                context.unregisterReceiver(receiver[0]);
                List<ScanResult> results = wifiManager.getScanResults();
                log("scan results: " + (results == null ? 0 : results.size()));
                listener.onScanResults(results != null ? results : new ArrayList<>(), savedNetworks());
            }
        };
        receiver[0] = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                deliver.run();
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver[0], filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver[0], filter);
        }
        if (wifiManager.startScan()) {
            handler.postDelayed(deliver, DEFAULT_TIMEOUT);
        } else {
            log("scan could not start, giving the last results");
            handler.post(deliver);
        }
    }

    // One connect attempt, polled on the main thread until connected or timed out.
    private final class Connection implements Runnable {
        private final ConnectionSuccessListener listener = connectionListener;
        private int networkId = -1;
        private long deadline;

        void begin() {
            if (!wifiManager.isWifiEnabled() && !wifiManager.setWifiEnabled(true)) {
                finish(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
                return;
            }
            // Only the scan results Android already holds are searched here, and no new scan is
            // started. The library scans before it connects, so a network missing from the last
            // scan ends here with DID_NOT_FIND_NETWORK_BY_SCANNING where the library could still
            // find it.
            ScanResult target = null;
            List<ScanResult> results = wifiManager.getScanResults();
            for (ScanResult result : results != null ? results : new ArrayList<ScanResult>()) {
                if (ssid.equals(result.SSID) && (bssid == null || bssid.isEmpty() || bssid.equalsIgnoreCase(result.BSSID))) {
                    target = result;
                    break;
                }
            }
            if (target == null) {
                finish(ConnectionErrorCode.DID_NOT_FIND_NETWORK_BY_SCANNING);
                return;
            }
            WifiConfiguration config = ConfigSecurities.configFor(target, bssid, password);
            // This stub always connects through addNetwork and enableNetwork. On Android 10 and
            // later the library instead requests the network with a WifiNetworkSpecifier through
            // ConnectivityManager.
            networkId = config == null ? -1 : wifiManager.addNetwork(config);
            if (networkId == -1 || !wifiManager.enableNetwork(networkId, true) || !wifiManager.reconnect()) {
                finish(ConnectionErrorCode.COULD_NOT_CONNECT);
                return;
            }
            log("connecting to " + ssid + " as network " + networkId);
            deadline = SystemClock.uptimeMillis() + timeout;
            handler.post(this);
        }

        @Override
        public void run() {
            if (isWifiConnected(ssid)) {
                finish(null);
            } else if (SystemClock.uptimeMillis() >= deadline) {
                finish(ConnectionErrorCode.TIMEOUT_OCCURRED);
            } else {
                handler.postDelayed(this, POLL_INTERVAL);
            }
        }

        /** Ends the attempt: success when error is null; a failed attempt's network is removed again. */
        void finish(ConnectionErrorCode error) {
            handler.removeCallbacks(this);
            if (current == this) {
                current = null;
            }
            log("connect to " + ssid + ": " + (error == null ? "connected" : error));
            if (error != null && networkId != -1) {
                wifiManager.removeNetwork(networkId);
            }
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.success();
            } else {
                listener.failed(error);
            }
        }
    }
}
