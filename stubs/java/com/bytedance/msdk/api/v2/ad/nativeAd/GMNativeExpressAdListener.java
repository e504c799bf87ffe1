// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the events of a template ("express") native ad, which the SDK renders itself.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String msg, int code);
}
