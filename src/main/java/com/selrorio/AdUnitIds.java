/*
 * Three static getters, one per unit kind. Each reads CacheStore.isOptedOut(), takes the matching
 * unit id from ConfigStrings together with a decoded label, passes both to Preconditions.check and
 * then returns the id. The check therefore always runs before any caller receives the id.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

/**
 * Holds only static methods; its ids come from ConfigStrings fields, which are decoded once when
 * that class initialises.
 */
public final class AdUnitIds {

    public static final String getNativeAdUnit(int index) {
        String str;
        String decodeStr;
        if (CacheStore.isOptedOut()) {
            str = ConfigStrings.nativeAdUnit;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            str = ConfigStrings.nativeAdUnit;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        }
        Preconditions.check(str, decodeStr);
        return str;
    }

    public static final String getInterstitialAdUnit() {
        String str;
        String decodeStr;
        if (CacheStore.isOptedOut()) {
            str = ConfigStrings.interstitialAdUnit;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            str = ConfigStrings.interstitialAdUnit;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        }
        Preconditions.check(str, decodeStr);
        return str;
    }

    public static final String getVideoAdUnit(int index) {
        String str;
        String decodeStr;
        if (CacheStore.isOptedOut()) {
            str = ConfigStrings.videoAdUnit;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            str = ConfigStrings.videoAdUnit;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        }
        Preconditions.check(str, decodeStr);
        return str;
    }
}
