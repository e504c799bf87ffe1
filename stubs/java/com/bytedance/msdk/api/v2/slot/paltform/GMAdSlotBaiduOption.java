// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// request options for the Baidu network; the stand-in asks no network.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
