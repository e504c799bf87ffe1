// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// a full-screen ad (the app shows interstitials, rewarded and full-screen videos and its splash
// through it). A load is filled with one plain ad and reported loaded; showing the loaded ad posts
// on the main thread its shown and then its closed callback (posted, so that a listener set after
// showAd still hears them). An ad is shown once; showing it before it is loaded does nothing.
// Nothing is fetched and nothing is drawn.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import java.util.Collections;
import java.util.List;

public class GMInterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final GMAdEcpmInfo ecpmInfo = GMAdEcpmInfo.plain();
    private GMInterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial adSlot, GMInterstitialAdLoadCallback callback) {
        MAIN.post(() -> {
            if (!destroyed) {
                loaded = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!loaded || shown || destroyed) {
            return;
        }
        shown = true;
        MAIN.post(() -> {
            if (!destroyed && listener != null) {
                listener.onInterstitialShow();
            }
        });
        MAIN.post(() -> {
            if (!destroyed && listener != null) {
                listener.onInterstitialClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? ecpmInfo : null;
    }

    /** What each ad network answered during the load; the stand-in asks none. */
    public List<Object> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public int getAdNetworkPlatformId() {
        return ecpmInfo.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return ecpmInfo.getAdNetworkRitId();
    }

    public String getPreEcpm() {
        return ecpmInfo.getPreEcpm();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
