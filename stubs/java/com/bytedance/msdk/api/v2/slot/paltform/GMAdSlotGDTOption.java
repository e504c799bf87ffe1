// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// request options for the GDT (Tencent) network. The stand-in asks no network, so it keeps none.
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        /** Where the network's logo sits on a native ad (px). */
        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
