// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the playback events of a video native ad (the stand-in's ads have no video).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);
}
