/*
 * Contract that AdHolder calls in a fixed order: loadAd once per request, onShowAd when the screen
 * shows the ad, getAdInfo afterwards, and destroyAd on reload or teardown. Each subclass decides
 * how every step reaches the SDK; the base class keeps no state of its own.
 */
package com.ixverex.gromore.model;

import android.app.Activity;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;

/**
 * Loads and shows the ads of one placement through the GroMore SDK: GroMoreNativeAdLoader for
 * native ads, GromoreInterstitialAdapter for full-screen ones. AdHolder drives it.
 */
public abstract class BaseNativeAdLoader {

    /** Requests the ad; the listener hears loaded or failed, then shown, clicked, closed. */
    protected abstract void loadAd(Activity activity, String adUnitId, AdLoadConfig adLoadConfig, AdListener listener);

    /** Requests an ad ahead of time, without a listener to tell. */
    protected abstract void preloadAd(Activity activity, String adUnitId, AdLoadConfig adLoadConfig, AdListener listener);

    /** Shows the loaded ad (a native ad in its container, a full-screen ad over the activity). */
    protected abstract void onShowAd(Activity activity);

    /** The ad unit and revenue info of the ad shown, or null before it was shown. */
    protected abstract AdInfo getAdInfo();

    /**
     * AdHolder calls this before each new load and on destroy, then drops the loader, so a
     * destroyed loader is never used again.
     */
    protected abstract void destroyAd();
}
