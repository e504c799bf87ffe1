/*
 * Backs a Wi-Fi home screen. It scans for networks, connects to one and turns Wi-Fi on, and it
 * reports each result to the UI through four MutableLiveData fields. getWifiList starts a
 * WifiUtils scan whose callback runs handleScanResults, which drops leading unnamed results, keeps
 * the strongest result per SSID via filterScanResult, and posts the wrapped list to dataLive.
 * linkWiFi posts connection outcomes to linkLive and caches the password under the SSID on
 * success, while observeWifiState and getMiddleItemData post to stateLive and middleItemLiveData.
 * Results come back through callbacks and are delivered with postValue, so observers receive them
 * on the main thread.
 */
package com.ixverex.wifi_fast.module.home.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selrorio.CacheStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import com.selrorio.Preconditions;
import com.selrorio.ScanCallback;
import com.selrorio.ScanError;
import com.selrorio.StringUtilsKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import com.selrorio.WifiCipher;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.thanosfisherman.wifiutils.WifiConnectorBuilder;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.ConfigSecurities;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class HomeViewModel extends AndroidViewModel {
    /**
     * Log tag passed to Logger by handleScanResults.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Labels returned by getSecurity: SECURITY_NONE is the fallback, and the other three are
     * searched for as substrings of a scan result's capabilities.
     */
    private static final String SECURITY_NONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SECURITY_WEP = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SECURITY_PSK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SECURITY_EAP = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Singleton of the member-less Companion class below.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Produces the Application handed to the constructor when first read through getContext.
     */
    private final Lazy contextDelegate;
    /**
     * Observed by the UI; the setters below can replace any of these, after which observers still
     * registered on the old instance receive no further posts.
     */
    private MutableLiveData<List<WiFiScanInfo>> dataLive;
    private MutableLiveData<Boolean> stateLive;
    private MutableLiveData<Boolean> linkLive;
    /**
     * getMiddleItemData posts an empty list here.
     */
    private MutableLiveData<List<Triple<Integer, String, Integer>>> middleItemLiveData;

    public HomeViewModel(Application application) {
        super(application);
        Preconditions.checkNotNullParameter(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.contextDelegate = LazyKt.lazy(new ContextInitializer(application));
        this.dataLive = new MutableLiveData();
        this.stateLive = new MutableLiveData();
        this.linkLive = new MutableLiveData();
        this.middleItemLiveData = new MutableLiveData();
    }

    /**
     * Reports whether a scan result matches a saved configuration, comparing the scan's security
     * label from getSecurity with the label ConfigSecurities derives from each saved entry; a null
     * or empty saved list yields false.
     */
    private final boolean checkIsSaved(ScanResult wifi, List<WifiConfiguration> savedWifiList) {
        String BSSID = wifi.BSSID;
        String SSID = wifi.SSID;
        String security = getSecurity(wifi.capabilities);
        if (!(savedWifiList == null || savedWifiList.isEmpty())) {
            for (WifiConfiguration it : savedWifiList) {
                // Either identifier may match, but the security must also agree, so the same SSID
                // seen with WEP does not match a saved PSK entry.
                if ((Preconditions.areEqual(BSSID, it.BSSID) || Preconditions.areEqual(SSID, it.SSID)) && Objects.equals(security, ConfigSecurities.getSecurity(it))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collapses scan results to one per non-empty SSID, keeping the one with the highest signal
     * level; a null or empty input gives a new empty list.
     */
    private final List<ScanResult> filterScanResult(List<? extends ScanResult> wifis) {
        if (wifis == null || wifis.isEmpty()) {
            return new ArrayList();
        }
        // LinkedHashMap keeps each SSID at the position where it was first seen, even when a
        // stronger later result replaces its value.
        LinkedHashMap validWifiMap = new LinkedHashMap(wifis.size());
        for (ScanResult wifi : wifis) {
            if (!TextUtils.isEmpty(wifi.SSID)) {
                ScanResult lastWifi = (ScanResult) validWifiMap.get(wifi.SSID);
                // Example: "Cafe" at level -70 then at -50 keeps the -50 entry since -70 < -50; an
                // equal level keeps the earlier result because the comparison is strict.
                if (lastWifi == null || lastWifi.level < wifi.level) {
                    String str = wifi.SSID;
                    Preconditions.checkNotNullExpressionValue(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    validWifiMap.put(str, wifi);
                }
            }
        }
        // Returns a new list, so callers can change it without touching the map.
        return new ArrayList(validWifiMap.values());
    }

    final Application getContext() {
        return (Application) this.contextDelegate.getValue();
    }

    /**
     * Checks run WEP, then PSK, then EAP, and each later hit overwrites the earlier one, so
     * capabilities containing both PSK and EAP markers give SECURITY_EAP; null capabilities give
     * SECURITY_NONE.
     */
    private final String getSecurity(String capabilities) {
        String security = SECURITY_NONE;
        if (capabilities != null) {
            if (StringUtilsKt.contains$default(capabilities, SECURITY_WEP, false, 2, null)) {
                security = SECURITY_WEP;
            }
            if (StringUtilsKt.contains$default(capabilities, SECURITY_PSK, false, 2, null)) {
                security = SECURITY_PSK;
            }
            if (StringUtilsKt.contains$default(capabilities, SECURITY_EAP, false, 2, null)) {
                security = SECURITY_EAP;
            }
        }
        return security;
    }

    public final MutableLiveData<List<WiFiScanInfo>> getDataLive() {
        return this.dataLive;
    }

    public final MutableLiveData<Boolean> getLinkLive() {
        return this.linkLive;
    }

    /**
     * Publishes a fixed empty list of Triples to middleItemLiveData.
     */
    public final void getMiddleItemData() {
        List middleItemData = CollectionsKt.listOf(new Triple[]{});
        MutableLiveData<List<Triple<Integer, String, Integer>>> mutableLiveData = this.middleItemLiveData;
        if (mutableLiveData != null) {
            mutableLiveData.postValue(middleItemData);
        }
    }

    public final MutableLiveData<List<Triple<Integer, String, Integer>>> getMiddleItemLiveData() {
        return this.middleItemLiveData;
    }

    public final MutableLiveData<Boolean> getStateLive() {
        return this.stateLive;
    }

    /**
     * Only starts the scan; dataLive changes later, when the scan callback runs handleScanResults.
     */
    public final void getWifiList() {
        WifiUtils.withContext(getContext()).scanWifi((scanResults, savedWifiList) -> handleScanResults(this, scanResults, savedWifiList)).start();
    }

    /**
     * Connects to a network and reports the outcome on linkLive as true or false; the password is
     * cached only after a successful connection.
     */
    @SuppressLint("CheckResult")
    public final void linkWiFi(final String SSID, String BSSID, WifiCipher cipher, final String password) {
        Preconditions.checkNotNullParameter(SSID, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(password, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty BSSID connects by SSID alone; otherwise the BSSID pins the attempt to
        // one access point.
        if (BSSID == null || BSSID.length() == 0) {
            WifiConnectorBuilder.WifiSuccessListener connectionBuilder = WifiUtils.withContext(getContext()).connectWith(SSID, password);
            Preconditions.checkNotNullExpressionValue(connectionBuilder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Limits the attempt to 10000 ms, that is, 10 seconds.
            connectionBuilder.setTimeout(10000L);
            connectionBuilder.onConnectionResult(new ConnectionSuccessListener() {
                @Override
                public void success() {
                    MutableLiveData<Boolean> linkLive = HomeViewModel.this.getLinkLive();
                    if (linkLive != null) {
                        linkLive.postValue(true);
                    }
                    // Stores the password keyed by SSID, so later code can look it up by network
                    // name.
                    CacheStore.setKeyedValue(SSID, password);
                }

                @Override
                public void failed(ConnectionErrorCode errorCode) {
                    Preconditions.checkNotNullParameter(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    MutableLiveData<Boolean> linkLive = HomeViewModel.this.getLinkLive();
                    if (linkLive != null) {
                        linkLive.postValue(false);
                    }
                    // Shows a short toast naming the SSID that could not be joined.
                    Toast.makeText(HomeViewModel.this.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + SSID + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            }).start();
        } else {
            // Same flow as the branch above, with the BSSID also passed to connectWith.
            WifiConnectorBuilder.WifiSuccessListener connectionBuilder = WifiUtils.withContext(getContext()).connectWith(SSID, BSSID, password);
            Preconditions.checkNotNullExpressionValue(connectionBuilder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same 10000 ms limit as the SSID-only path.
            connectionBuilder.setTimeout(10000L);
            connectionBuilder.onConnectionResult(new ConnectionSuccessListener() {
                @Override
                public void success() {
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CacheStore.setKeyedValue(SSID, password);
                    HomeViewModel.this.getLinkLive().postValue(true);
                }

                @Override
                public void failed(ConnectionErrorCode errorCode) {
                    Preconditions.checkNotNullParameter(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    HomeViewModel.this.getLinkLive().postValue(false);
                    Toast.makeText(HomeViewModel.this.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + SSID + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            }).start();
        }
    }

    /**
     * Starts two independent requests that both write stateLive: an enable-Wi-Fi request posting
     * its success flag, and a disconnect posting true or false. Because LiveData keeps only the
     * last value posted before the main thread runs, observers may see just the later result.
     */
    public final void observeWifiState() {
        WifiUtils.withContext(getContext()).enableWifi(new WifiStateListener() {
            @Override
            public void isSuccess(boolean isSuccess) {
                MutableLiveData<Boolean> stateLive = HomeViewModel.this.getStateLive();
                if (stateLive != null) {
                    stateLive.postValue(Boolean.valueOf(isSuccess));
                }
            }
        });
        // onFailure posts false and success posts true, so stateLive tracks this disconnect
        // outcome as well as the enable result.
        WifiUtils.withContext(getContext()).disconnect(new ScanCallback() {
            @Override
            public void onFailure(ScanError errorCode) {
                Preconditions.checkNotNullParameter(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                MutableLiveData<Boolean> stateLive = HomeViewModel.this.getStateLive();
                if (stateLive != null) {
                    stateLive.postValue(false);
                }
            }

            @Override
            public void success() {
                MutableLiveData<Boolean> stateLive = HomeViewModel.this.getStateLive();
                if (stateLive != null) {
                    stateLive.postValue(true);
                }
            }
        });
    }

    /**
     * Scan callback: turns raw scan results into WiFiScanInfo items and posts them to dataLive;
     * savedWifiList is checked for null but not otherwise used here.
     */
    private static final void handleScanResults(HomeViewModel viewModel, List list, List savedWifiList) {
        Preconditions.checkNotNullParameter(viewModel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(savedWifiList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list.isEmpty()) {
            // An empty scan posts null rather than an empty list, so observers must handle null.
            viewModel.getDataLive().postValue(null);
            return;
        }
        List wifis = new ArrayList();
        ArrayList filtered = new ArrayList();
        boolean first = false;
        // Skip leading results until the first one with a non-empty SSID
        for (Object element : list) {
            if (!first) {
                CharSequence charSequence = ((ScanResult) element).SSID;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    first = true;
                    filtered.add(element);
                }
            } else {
                filtered.add(element);
            }
        }
        // Example: SSIDs ["", "A", "", "B"] become ["A", "", "B"] after the loop above, and
        // filterScanResult then drops the unnamed entry, leaving A and B.
        for (Object wifi : viewModel.filterScanResult(CollectionsKt.toList(filtered))) {
            // Each kept ScanResult is wrapped so the list matches dataLive's element type.
            WiFiScanInfo info = new WiFiScanInfo();
            info.scanResult = (ScanResult) wifi;
            wifis.add(info);
        }
        Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // postValue lets this run on the scan callback's thread.
        viewModel.getDataLive().postValue(wifis);
    }

    /**
     * Replaces the LiveData object itself; observers must re-register on the new instance.
     */
    public final void setDataLive(MutableLiveData<List<WiFiScanInfo>> mutableLiveData) {
        Preconditions.checkNotNullParameter(mutableLiveData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dataLive = mutableLiveData;
    }

    public final void setLinkLive(MutableLiveData<Boolean> mutableLiveData) {
        Preconditions.checkNotNullParameter(mutableLiveData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.linkLive = mutableLiveData;
    }

    public final void setMiddleItemLiveData(MutableLiveData<List<Triple<Integer, String, Integer>>> mutableLiveData) {
        Preconditions.checkNotNullParameter(mutableLiveData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.middleItemLiveData = mutableLiveData;
    }

    public final void setStateLive(MutableLiveData<Boolean> mutableLiveData) {
        Preconditions.checkNotNullParameter(mutableLiveData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.stateLive = mutableLiveData;
    }

    /**
     * Kotlin-style companion holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking an unused marker argument; it delegates to the private one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /** HomeViewModel's lazy context: the application it was created with. */
    static final class ContextInitializer implements Function0<Application> {
        private final Application application;

        ContextInitializer(Application application) {
            this.application = application;
        }

        @Override
        public Application invoke() {
            // Returns the same Application on every call; the Lazy wrapper in HomeViewModel caches
            // it after the first call.
            return application;
        }
    }
}
