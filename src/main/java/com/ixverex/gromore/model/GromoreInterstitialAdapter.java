/*
 * Wraps a GroMore interstitial ad for the BaseNativeAdLoader flow: loadAd creates and loads one
 * GMInterstitialAd, showAd shows it on the UI thread, and destroyAd releases it. Loading and
 * showing may happen in either order. The adLoaded and showWhenLoaded flags, shared between
 * doShowAd and the load callback, let a show request made before loading finishes run once the ad
 * arrives. Load, show, click, close and failure events go to the caller's AdListener, and eCPM
 * details of a shown ad are kept in adInfo for getAdInfo.
 */
package com.ixverex.gromore.model;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.Logger;
import com.adcore.AdEventListener;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.wifi_fast.StringDecoder;

public class GromoreInterstitialAdapter extends BaseNativeAdLoader {
    /**
     * Filled when a shown ad reports eCPM info; null until then, and not cleared by destroyAd.
     */
    private AdInfo adInfo;
    private GMInterstitialAd interstitialAd;
    /**
     * Set true only by a successful load callback; reset by each new load and by a load failure.
     */
    private boolean adLoaded;
    /**
     * True when a show was asked for before loading finished; the load callback reads it to show
     * the ad at once.
     */
    private boolean showWhenLoaded;

    /**
     * Reached only through showAd, on the UI thread. A null or destroyed activity drops the
     * request without changing either flag.
     */
    private void doShowAd(Activity act) {
        if (act == null || act.isDestroyed())
            return;
        // Example: a show before loading sees adLoaded false, so showWhenLoaded becomes true and
        // nothing shows yet; a show after loading clears the flag and shows now.
        showWhenLoaded = !adLoaded;
        if (adLoaded)
            interstitialAd.showAd(act);
    }

    /**
     * Each call replaces interstitialAd with a fresh instance for adUnitId; adLoadConfig is not
     * read here.
     */
    private void loadInterstitial(final Activity act, final String adUnitId, AdLoadConfig adLoadConfig, final AdListener adListener) {
        interstitialAd = new GMInterstitialAd(act, adUnitId);
        // Reset so that a pending show from an earlier request does not carry over to this load.
        adLoaded = false;
        showWhenLoaded = false;

        // The slot uses the default Baidu and GDT options and a 600 by 600 image size.
        GMAdSlotInterstitial adSlotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .build();

        interstitialAd.loadAd(adSlotInterstitial, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                adLoaded = false;
                Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.message);
                if (adListener != null) {
                    // Only the SDK error message is passed on; the error code goes to the log
                    // alone.
                    adListener.onAdFailed(adError.message);
                }
                if (interstitialAd != null) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + interstitialAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onInterstitialLoad() {
                Logger.logWarning(adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Set before the listener runs and before the pending-show check, so a showAd call
                // made inside onAdLoaded sees the ad as loaded instead of deferring it.
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Runs a show that was requested during loading, using the activity given to the
                // load rather than the one passed to showAd.
                if (showWhenLoaded && interstitialAd != null) {
                    interstitialAd.showAd(act);
                }
                if (interstitialAd != null) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + interstitialAd.getAdLoadInfoList());
                }
                // The show-event listener is attached only after a successful load, so click,
                // close and show events are forwarded only for loaded ads.
                interstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        //广告离开应用回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdOpened() {
                        //广告打开回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        //插屏广告点击回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onInterstitialClosed() {
                        //广告关闭回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onInterstitialShow() {
                        //插屏广告展示回调
                        Logger.logWarning(adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When the SDK returns no eCPM info for this show, adInfo keeps whatever
                        // value it held before.
                        GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                        if (showEcpm != null) {
                            Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + showEcpm.getAdNetworkPlatformId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + showEcpm.getAdNetworkRitId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + showEcpm.getPreEcpm());
                            // A new AdInfo replaces any earlier one on every show that has eCPM
                            // info; its fields come from interstitialAd's own getters.
                            adInfo = new AdInfo();
                            adInfo.setAdUnitId(adUnitId);
                            adInfo.setAdNetworkPlatformId("" + interstitialAd.getAdNetworkPlatformId());
                            adInfo.setAdNetworkRitId(interstitialAd.getAdNetworkRitId());
                            adInfo.setPreEcpm(interstitialAd.getPreEcpm());
                        }
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        //插屏广告展示失败回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Show failures pass both code and message to the listener, unlike
                            // load failures.
                            adListener.onAdShowFailed(new ErrorInfo(adError.code, adError.message));
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads into a local instance that is never stored, so showAd and destroyAd never reach it;
     * both callbacks only write to the log.
     */
    @Override
    protected void preloadAd(Activity activity, String adUnitId, AdLoadConfig adLoadConfig, AdListener adListener) {
        GMInterstitialAd gmInterstitialAd = new GMInterstitialAd(activity, adUnitId);
        gmInterstitialAd.loadAd(
                new GMAdSlotInterstitial.Builder()
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setImageAdSize(600, 600)
                        .build(),
                new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        // 加载成功回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onInterstitialLoadFail(@NonNull AdError error) {
                        //加载失败回调
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    public void setOnAdClickEvent(final AdEventListener adClickEvent) {

    }

    @Override
    protected void onShowAd(Activity activity) {
        // Goes through showAd, so the request is ignored when no ad exists or it was destroyed.
        showAd(activity);
    }


    @Override
    protected void destroyAd() {
        // A second call after destroy does nothing, and showAd returns early from then on.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Nullable
    @Override
    protected AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Returns early when no load has started or after destroyAd; otherwise the actual show, or its
     * deferral, happens in doShowAd on the UI thread.
     */
    public void showAd(final Activity act) {
        if (interstitialAd == null)
            return;
        ThreadHelper.runOnUiThread(() -> doShowAd(act));
    }

    @Override
    protected void loadAd(Activity activity, String adUnitId, AdLoadConfig adLoadConfig, AdListener adListener) {
        // The listener is handed to loadInterstitial unchanged and receives all later load and
        // show events.
        loadInterstitial(activity, adUnitId, adLoadConfig, adListener);
    }
}
