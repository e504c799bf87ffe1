/*
 * Every field is decoded once, when the class initialises, and all readers share those values; the
 * private constructor leaves the class a namespace only.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

/** The GroMore ad unit ids of the app's placements (AdUnitIds picks among nativeAdUnit, interstitialAdUnit and videoAdUnit). */
public final class ConfigStrings {
    /**
     * AdUnitIds reads this field and the next two, pairing each with a decoded label in
     * Preconditions.check.
     */
    public static final String nativeAdUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String interstitialAdUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String videoAdUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String linkTipAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nativeAdSlot = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLOW_AD_HOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SYNC_PENDING_UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ConfigStrings() {
    }
}
