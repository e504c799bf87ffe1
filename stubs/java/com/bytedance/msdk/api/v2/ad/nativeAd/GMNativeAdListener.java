// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the events of a shown native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
