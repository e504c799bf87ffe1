// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the revenue info of a shown ad. The stand-in's ads come from no ad network, so the network id is
// 0 and the network's slot id and price are empty.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final int adNetworkPlatformId;
    private final String adNetworkRitId;
    private final String preEcpm;

    public GMAdEcpmInfo(int adNetworkPlatformId, String adNetworkRitId, String preEcpm) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
    }

    /** The info of an ad the stand-in fills a request with. */
    public static GMAdEcpmInfo plain() {
        return new GMAdEcpmInfo(0, "", "");
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
