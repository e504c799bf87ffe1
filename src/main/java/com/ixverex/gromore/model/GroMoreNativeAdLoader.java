/*
 * Loads one native ad for an ad unit through the unified native ad API, then shows it in the
 * container held by the load config. loadNativeAd stores the activity, config and returned ad in
 * fields, and the show path (onShowAd, renderAdAsync, renderAd, addAdView) reads them later, so a
 * load must succeed before a show has any effect. Express (template) ads are rendered as soon as
 * they load and place their own view from the render callback. Other ads are drawn by a renderer
 * from the config's factory when shown. Load, click and show events are logged, reported and
 * forwarded to the caller's listener, and a show with eCPM data replaces the shared static AdInfo.
 */
package com.ixverex.gromore.model;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcore.AdEventListener;
import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.AdRenderer;
import com.adcore.DensityUtils;
import com.selrorio.GMNativeAdWrapper;
import com.selrorio.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.List;

public class GroMoreNativeAdLoader extends BaseNativeAdLoader {

    /**
     * Static, so every loader instance shares it: the latest ad that reported eCPM data on show,
     * or a value set through setLastAdInfo. It stays null until one of those happens.
     */
    private static AdInfo lastAdInfo;
    private GMUnifiedNativeAd unifiedNativeAd;
    private GMNativeAd nativeAd;
    private AdLoadConfig adSlot;
    private Activity activity;
    private GMNativeAdWrapper adShowHelper;

    public GroMoreNativeAdLoader() {
    }
    public static void setLastAdInfo(AdInfo adInfo) {
        lastAdInfo = adInfo;
    }

    /**
     * May return null. It returns the shared static value, not data tied to this instance's own
     * ad.
     */
    @Override
    @Nullable
    protected AdInfo getAdInfo(){
        return lastAdInfo;
    }

    /**
     * The activity argument is ignored; rendering uses the activity stored by the last load.
     */
    @Override
    protected void onShowAd(Activity activity) {
        renderAdAsync();
    }
    /**
     * Each reference is nulled after destroy, so a second call does nothing, and renderAdAsync
     * then skips rendering until another load succeeds.
     */
    @Override
    protected void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            unifiedNativeAd = null;
        }
    }
    @Override
    protected void loadAd(Activity activity,String adUnitId, AdLoadConfig adSlot, AdListener listener) {
        loadNativeAd(activity,adUnitId,adSlot,listener);
    }
    @Override
    protected void preloadAd(Activity activity,String adUnitId, AdLoadConfig adSlot, AdListener listener) {

    }

    /**
     * Does nothing if the config has no container, no renderer factory, or the factory returns no
     * renderer. The new view is rendered before the container is cleared, so old content is only
     * replaced once a renderer exists. The factory gets the activity stored by loadNativeAd, and
     * nad is the wrapper built in onAdLoaded.
     */
    protected void addAdView(AdLoadConfig adSlot, GMNativeAdWrapper nad) {
        ViewGroup container = adSlot.getContainer();
        if (container != null ) {
            AdRenderer render = null;

            if (adSlot.getAdRendererFactory() != null) {
                render = adSlot.getAdRendererFactory().getNativeAdRender(activity, container, nad);
            }

            if (render != null) {
                render.render(nad);
                container.removeAllViews();
                container.addView(render.getView());
                render.getView().setClickable(true);
            }
        }
    }
    /**
     * Each call creates a new unified ad and overwrites the stored activity and config, so later
     * show calls use the latest request.
     */
    private void loadNativeAd(Activity activity,String adUnitId, AdLoadConfig adSlot, AdListener listener){
        unifiedNativeAd = new GMUnifiedNativeAd(activity,adUnitId);
        this.activity = activity;
        this.adSlot = adSlot;
        // The logo area is 40 by 13 dp, anchored to the bottom-right corner of the ad view.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40.0F),DensityUtils.dpToPx(13.0F), Gravity.BOTTOM|Gravity.RIGHT); //适配 广点通 logo bottom,right

        GMAdSlotGDTOption.Builder gdtoption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoParams); // px
        GMAdSlotBaiduOption.Builder baidu = GMAdOptionUtil.getGMAdSlotBaiduOption();

        // An ad count of 1 asks for a single ad; onAdLoaded uses only the first item of the list.
        GMAdSlotNative nativeSlotADNListener = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(baidu.build())
                .setGMAdSlotGDTOption(gdtoption.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(adSlot.getAdStyleType())
                .setImageAdSize(adSlot.getImageWidth(), adSlot.getImageHeight())
                .setAdCount(1)
                .build();
        unifiedNativeAd.loadAd(nativeSlotADNListener, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty list ends here: no field is set and the listener gets neither a
                // loaded nor a failed callback.
                if (ads != null && ads.size() > 0) {
                    nativeAd = ads.get(0);

                    String tips = "" + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logWarning(tips);
                    ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, null, null);
                    // The wrapper keeps the caller's listener and is what addAdView later passes
                    // to the renderer.
                    adShowHelper = new GMNativeAdWrapper(adUnitId,nativeAd,listener);
                    // A container hidden by an earlier dislike (set to GONE below) is made visible
                    // again for the new ad.
                    if (adSlot.getContainer() != null && adSlot.getContainer().getVisibility() != View.VISIBLE) {
                        adSlot.getContainer().setVisibility(View.VISIBLE);
                    }
                    // The listener hears about the load before the dislike and express callbacks
                    // are attached, so work it does here happens before any render.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }

                    // 设置dislike回调
                    if (nativeAd.hasDislike()) {
                        nativeAd.setDislikeCallback(activity, new TTDislikeCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int position, String value) {
                                // Picking a dislike reason clears and collapses the container so
                                // the ad takes no space.
                                adSlot.getContainer().removeAllViews();
                                adSlot.getContainer().setVisibility(View.GONE);
                                ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, null, null);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                    String tips2 =nativeAd.isExpressAd()?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + tips2);
                    // Only express ads are rendered at load time. Other ads wait for onShowAd,
                    // which calls render and then addAdView.
                    if (nativeAd.isExpressAd()) { //模板广告
                        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                            @Override
                            public void onRenderSuccess(float width, float height) {
                                // The reported width and height are in dp; they are converted to
                                // pixels for the layout params below.
                                Logger.logWarning(adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);

                                ViewGroup adContainer = adSlot.getContainer();
                                if (adContainer != null) {
                                    // 容器宽度设置为实际视图宽度
                                    int finalWidth = DensityUtils.dpToPx(width);
                                    int finalHeight = DensityUtils.dpToPx(height);
                                    View expressView = nativeAd.getExpressView();

                                    // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout
                                    // constants. Converting them from dp would give a meaningless
                                    // pixel size, so they are restored when both values match
                                    // exactly. Width -1 with height 120, for example, fails the
                                    // test and both values are converted.
                                    if (width == -1 && height == -2) {
                                        finalWidth = -1;
                                        finalHeight = -2;
                                    }

                                    if (expressView != null) {
                                        // Android throws if a view that already has a parent is
                                        // added again, so the express view is detached before
                                        // being put into this container.
                                        DensityUtils.removeFromParent(expressView);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalWidth, finalHeight);

                                        adContainer.removeAllViews();
                                        adContainer.addView(expressView, params);
                                    }
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // Render failure is only logged and reported; the listener is not
                                // told and the container keeps whatever it held.
                                Logger.logWarning(adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, msg, null);
                            }

                            @Override
                            public void onAdClick() {
                                Logger.logWarning(adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // 获取广告平台信息
                                GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
                                // The click is reported with the pre-eCPM value only when eCPM
                                // data exists, but the listener is notified either way.
                                if (showEcpm != null) {
                                    ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, null, showEcpm.getPreEcpm());
                                }

                                if (listener != null) {
                                    listener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                Logger.logWarning(adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // 获取广告平台信息
                                GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
                                // Without eCPM data, lastAdInfo keeps its previous value and
                                // nothing is reported, yet onAdShowed below still fires.
                                if (showEcpm != null) {
                                    String tips =StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId +StringDecoder.decode(new byte[]{}, new byte[]{}) +showEcpm.getAdNetworkPlatformId()+StringDecoder.decode(new byte[]{}, new byte[]{}) +showEcpm.getAdNetworkRitId()+StringDecoder.decode(new byte[]{}, new byte[]{}) +showEcpm.getPreEcpm();
                                    Logger.logWarning(tips);
                                    lastAdInfo = new AdInfo();
                                    lastAdInfo.setAdUnitId(adUnitId);
                                    // The platform ID is turned into a String by concatenation
                                    // before it is stored.
                                    lastAdInfo.setAdNetworkPlatformId("" + showEcpm.getAdNetworkPlatformId());
                                    lastAdInfo.setAdNetworkRitId(showEcpm.getAdNetworkRitId());
                                    lastAdInfo.setPreEcpm(showEcpm.getPreEcpm());
                                    ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, null, showEcpm.getPreEcpm());
                                    AdEventReporter.reportEcpm(showEcpm.getPreEcpm());
                                }

                                if (listener != null) {
                                    listener.onAdShowed();
                                }
                            }
                        });

                        // Runs right after the listener is attached so render results reach the
                        // callbacks above.
                        nativeAd.render();
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The failure is logged with the error code and message, but only the message goes
                // to the report and the listener.
                String tips = adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.message;
                Logger.logWarning(tips);
                ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, adError.message, null);
                if (listener != null) listener.onAdFailed(adError.message);
            }
        });
        // This report runs once the load request is issued, whatever the later outcome.
        ToolStatics.report(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId, null, null);

    }
    /**
     * Does nothing when no ad is held, either before a successful load or after destroyAd. The
     * render work is posted to the UI thread because it touches views.
     */
    public void renderAdAsync() {
        if (nativeAd != null) ThreadHelper.runOnUiThread(() -> {
            renderAd();
        });
    }
    /**
     * Express ads are rendered here again and then return early, because their view is placed by
     * onRenderSuccess. Other ads go through the config's renderer.
     */
    private void renderAd() {
        nativeAd.render();
        if (nativeAd.isExpressAd()) return;
        addAdView(adSlot, adShowHelper);
    }

    public void setOnAdClickEvent(AdEventListener listener) {
    }

}
