// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// native ad options for the AdMob network; the stand-in asks no network.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
