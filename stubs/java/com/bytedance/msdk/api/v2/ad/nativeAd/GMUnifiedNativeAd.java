// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// a native ad request. A load is filled with one plain ad (see GMNativeAd) and reported loaded,
// posted on the main thread; nothing is fetched.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private GMNativeAdLoadCallback callback;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        this.callback = callback;
        GMNativeAd ad = new GMNativeAd();
        MAIN.post(() -> {
            if (this.callback != null) {
                this.callback.onAdLoaded(Collections.singletonList(ad));
            }
        });
    }

    public void destroy() {
        callback = null;
    }
}
