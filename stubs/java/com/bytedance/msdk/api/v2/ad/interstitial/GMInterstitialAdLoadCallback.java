// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the result of a full-screen (interstitial) ad load.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
