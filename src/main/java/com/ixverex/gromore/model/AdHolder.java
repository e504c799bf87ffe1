/*
 * Wraps at most one loader per placement. load() destroys any earlier loader, picks the native or
 * the full-screen loader by the config's format and starts its request. show(), getAdInfo() and
 * destroy() then act on that same loader. The activity is remembered across calls, so a later
 * show(null) reuses the one given last.
 */
package com.ixverex.gromore.model;

import android.app.Activity;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;

/**
 * One ad placement of a screen: loads an ad with the placement's config, shows it when the screen
 * asks and keeps the info of the ad shown. Native ads go through GroMoreNativeAdLoader, every
 * full-screen format (interstitial, full-screen video, splash) through GromoreInterstitialAdapter.
 * The screens call several names for one step; each hands on to one method.
 */
public class AdHolder {
    private BaseNativeAdLoader loader;
    private Activity activity;

    public void load(Activity activity, String adUnitId, AdLoadConfig adLoadConfig, AdListener listener) {
        // The previous loader is released first, so a reload never leaves two ads alive for one
        // placement.
        destroy();
        // A null activity keeps the one stored before, but the loader below still receives the
        // null that was passed in.
        if (activity != null) {
            this.activity = activity;
        }
        // Any format other than FORMAT_NATIVE (interstitial, full-screen video or splash) takes
        // the full-screen adapter.
        loader = adLoadConfig.getAdFormat() == AdLoadConfig.FORMAT_NATIVE
                ? new GroMoreNativeAdLoader() : new GromoreInterstitialAdapter();
        loader.loadAd(activity, adUnitId, adLoadConfig, listener);
    }

    /** Shows the loaded ad in the activity (the last one the holder was given when null). */
    public void show(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        // Before load() or after destroy() there is no loader, and show does nothing.
        if (loader != null) {
            loader.onShowAd(this.activity);
        }
    }

    /** The activity the ad is shown in when a show names none. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public AdInfo getAdInfo() {
        // Null when nothing was loaded or the holder was destroyed; otherwise whatever the loader
        // reports.
        return loader == null ? null : loader.getAdInfo();
    }

    public void destroy() {
        if (loader != null) {
            loader.destroyAd();
            // Clearing the field makes a second destroy(), and any later show(), do nothing.
            loader = null;
        }
    }
}
