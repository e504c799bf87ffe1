/*
 * Runs a WiFi detection list, then shows either an inline result panel with a native ad or a
 * full-screen video ad followed by navigation to a result page. onViewCreated reads the fromTab
 * argument to pick the mode, and a start time kept in CacheStore decides whether detection runs
 * again or the result appears at once. The adapter's finish callback, the video ad listener and
 * gotoNext share the flags detectFinished, loadFailed, isFinish and isDirectlyShowResult, so the
 * video is shown whichever of ad load and detection ends last. A video failure or close leads on
 * to showResultPage, and showResultSpeedUp renews the start time before loading the native ad.
 */
package com.ixverex.wifi_fast.module.charge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.AdResultPageView;
import com.selrorio.BatteryUtils;
import com.selrorio.CacheStore;
import com.selrorio.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
import com.selrorio.AdUnitIds;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import com.selrorio.ViewModelUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ixverex.base.fragment.VisibilityFragment;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseNavicationBar;
import com.ixverex.wifi_fast.databinding.FragmentSpeedUpBinding;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectItemsProvider;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectListAdapter;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.vivo.didils.R;

/**
 * Hosts both modes in one layout: tab mode swaps cl_container for the vs_result_speedup panel, and
 * the other mode leaves the screen through showResultPage.
 */
public final class ChargeSavingFragment extends VisibilityFragment<FragmentSpeedUpBinding> {
    /**
     * Created only in initView, so it stays null when the result is shown without detection;
     * onDestroy checks for null first.
     */
    private DetectListAdapter mAdapter;
    /**
     * Native ad shown inside the inline result panel; created in loadAd, which runs only from
     * showResultSpeedUp.
     */
    private AdHolder mAdHolder;
    /**
     * Full-screen video ad, created only when the fragment is not in tab mode and
     * CacheStore.isAdsEnabled() is false.
     */
    private AdHolder mVideoHolder;
    private View vsResultSpeedup;
    /**
     * Set only when tab mode skips detection; showResultPage then does nothing, so the inline
     * result cannot be followed by navigation.
     */
    private boolean isDirectlyShowResult;
    /**
     * Set by the adapter's finish callback; read by the video listener to decide whether a late
     * load or failure should act at once.
     */
    private boolean detectFinished;
    /**
     * Set when the video fails to load or to show, so finishing detection goes to the result page
     * instead of waiting for the video.
     */
    private boolean loadFailed;
    /**
     * Gate for showResultPage: set either when detection ends or when detection is skipped in
     * onViewCreated.
     */
    private boolean isFinish;
    /**
     * Overwritten in onViewCreated from the arguments; the true default is what applies when no
     * arguments were set.
     */
    private boolean mFromTab = true;

    public static final String KEY_FROM =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public static final Companion Companion = new Companion(null);

    /**
     * Static holder for the factory so callers build the fragment with its fromTab argument
     * already in a Bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores fromTab under a decoded key and attaches it as arguments; onViewCreated reads the
         * flag back under KEY_FROM.
         */
        public final ChargeSavingFragment newInstance(boolean fromTab) {
            Bundle bundle = new Bundle();
            ChargeSavingFragment chargeSavingFragment = new ChargeSavingFragment();
            bundle.putBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), fromTab);
            chargeSavingFragment.setArguments(bundle);
            return chargeSavingFragment;
        }

        // Default-arguments form: bit 0 of mask selects fromTab = false.
        public static /* synthetic */ ChargeSavingFragment newInstanceDefault(ChargeSavingFragment.Companion companion, boolean fromTab, int mask, Object marker) {
            if ((mask & 1) != 0) {
                fromTab = false;
            }
            return companion.newInstance(fromTab);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        if (mVideoHolder != null) {
            mVideoHolder.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoHolder != null) {
            mVideoHolder.destroy();
        }
        if (mAdHolder != null) {
            mAdHolder.destroy();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // 重置动画
        FragmentSpeedUpBinding binding = getBinding();
        if (binding != null && binding.vsResultSpeedup != null) {
            if (binding.vsResultSpeedup.viewResultCommonBg != null) {
                binding.vsResultSpeedup.viewResultCommonBg.cancelAnimations();
            }
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments count as tab mode, so a fragment built without newInstance keeps the
        // bar and the inline result.
        mFromTab = bundle == null || bundle.getBoolean(KEY_FROM);
        if (mFromTab) {
            // Only tab mode shows the navigation bar, with its back button hidden.
            initBar();
        }
        showAnim();
        if (!mFromTab) {
            // The video is requested before detection starts so it can be ready by the time the
            // list finishes.
            loadVideoAd();
        }
        if (CacheStore.isOptedOut()) {
            ToolStatics.logEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        // 300000 ms is five minutes; when CacheStore reports the stored start time expired for
        // that window, detection runs again, otherwise the last result is shown straight away.
        if (CacheStore.INSTANCE.isExpired(CacheStore.getStartTime(),
                300000L)) {
            initView();
        } else {
            // Marking the run finished is what lets showResultPage pass its guard when detection
            // is skipped.
            isFinish = true;
            if (mFromTab) {
                // Set before showResultSpeedUp so that no later call to showResultPage can
                // navigate away from the inline result.
                isDirectlyShowResult = true;
                showResultSpeedUp();
            } else {
                // In the non-tab mode a skipped detection goes straight to the result page without
                // waiting for the video ad.
                showResultPage();
            }
        }
    }


    @Override
    protected FragmentSpeedUpBinding getBinding(LayoutInflater inflater,
                                                ViewGroup container) {
        Checks.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Inflated without attaching to the container; the fragment base class is expected to add
        // the root view itself.
        FragmentSpeedUpBinding inflate = FragmentSpeedUpBinding.inflate(inflater, container, false);
        Checks.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return inflate;
    }
    private void initBar() {
        View view = getView();
        // Looked up through getView, so the bar is only configured once the view exists, which is
        // why initBar runs from onViewCreated.
        BaseNavicationBar baseNavicationBar = (BaseNavicationBar) (view == null ? null : view.findViewById(com.ixverex.wifi_fast.R.id.nav_bar));

        if (baseNavicationBar != null) {
            baseNavicationBar.setVisibility(View.VISIBLE);
            baseNavicationBar.hideBackBtn();
            baseNavicationBar.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Fills the saving-time text, then builds the detection list; detection progress is driven by
     * the adapter, which reports back through onDetectFinished.
     */
    private void initView() {
        AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), null, 2, null);
        getBinding().tvSavingTime.setText(BatteryUtils.formatRemainingTime(getContext()));
        mAdapter = new DetectListAdapter(getActivity(), true, new DetectListAdapter.OnDetectListener() {
            @Override
            public void callBack(boolean success) {

            }

            @Override
            public void onDetectFinished() {
                // Both flags are set before any branch so that showResultPage's guard and the
                // video listener see the finished state.
                isFinish = true;
                detectFinished = true;
                // With isAdsEnabled() true no video was loaded, so the non-tab mode goes straight
                // to the result page.
                if (CacheStore.isAdsEnabled()) {
                    if (!mFromTab) {
                        showResultPage();
                    } else {
                        hideAnim();
                        showResultSpeedUp();
                    }
                } else {
                    if (mFromTab) {
                        hideAnim();
                        showResultSpeedUp();
                    } else {
                        // If the video has already failed, waiting is pointless; otherwise
                        // showVideoAd is tried now, and onAdLoaded retries it if the load
                        // completes later.
                        if (!loadFailed) {
                            showVideoAd();
                        } else {
                            showResultPage();
                        }
                    }
                }
            }
        });
        final RecyclerView recyclerView = getBinding().rvSpeedup;
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            // Adds the same offset above and below each item, so two neighbouring items are
            // separated by twice the converted value of 4.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    Checks.checkNotNullParameter(outRect, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    Checks.checkNotNullParameter(parent, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    Checks.checkNotNullParameter(state, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    outRect.top = ViewModelUtils.toPixelsInt(4);
                    outRect.bottom = ViewModelUtils.toPixelsInt(4);
                }
            });
        }

        DetectListAdapter adapter2 = mAdapter;
        if (adapter2 != null) {
            // Setting the data starts the list; without it onDetectFinished would never be called
            // and the screen would stay on the animation.
            adapter2.setData(DetectItemsProvider.getWifiDetectItems());
        }
    }

    private void showResultPage() {
        // Runs at most in the non-skipped case: e.g. tab mode with a fresh start time sets
        // isDirectlyShowResult, so this returns without navigating.
        if (!this.isDirectlyShowResult && isFinish) {
            if (CacheStore.isOptedOut()) {
                ToolStatics.logEvent(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            // Opens the result route, then closes the host screens so the back stack does not
            // return to this detection view.
            RouteNavigator.navigateWithBundle$default(RouteNavigator.INSTANCE,
                    8,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), null, 4, null);
            Context context = getContext();
            SecondPageActivity secondPageActivity = context instanceof SecondPageActivity ? (SecondPageActivity) context : null;
            if (secondPageActivity != null) {
                secondPageActivity.finish();
            }
            Activity activity = getActivity();
            // The fragment may already be detached when a late ad callback arrives, in which case
            // there is no activity to finish.
            if (activity == null) {
                return;
            }
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    private void showAnim() {
        View view = getView();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) (view == null ? null : view.findViewById(com.ixverex.wifi_fast.R.id.lottie_view));

        // The animation view is absent until the fragment view exists, so this quietly does
        // nothing earlier.
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    private void hideAnim() {
        View view = getView();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) (view == null ? null : view.findViewById(com.ixverex.wifi_fast.R.id.lottie_view));
        if (lottieAnimationView != null) {
            // Cancelling before hiding stops the Lottie animation from running invisibly.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    private void showResultSpeedUp() {
        View view = getView();
        ConstraintLayout constraintLayout = (ConstraintLayout) (view == null ? null : view.findViewById(com.ixverex.wifi_fast.R.id.cl_container));

        if (constraintLayout != null) {
            // Hides the detection list container and reveals the result panel in its place.
            constraintLayout.setVisibility(View.GONE);
        }
        View view3 = getView();
        vsResultSpeedup = view3 == null ? null : view3.findViewById(com.ixverex.wifi_fast.R.id.vs_result_speedup);
        if (vsResultSpeedup != null) {
            vsResultSpeedup.setVisibility(View.VISIBLE);
        }
        // When the start time still counts as expired, the text gets a random percentage from 10
        // to 20 inclusive, e.g. " 14%"; otherwise it shows only the fixed message.
        if (CacheStore.INSTANCE.isExpired(CacheStore.getStartTime(),
                300000L)) {
            View view4 = getView();
            SpanUtils.with((TextView) (view4 == null ? null : view4.findViewById(com.ixverex.wifi_fast.R.id.tv_speed_data))).append(StringDecoder.decode(new byte[]{},
                            new byte[]{}))
                    .setForegroundColor(ColorUtils.getColor(R.color.white)).setFontSize(ViewModelUtils.toPixelsInt(15))
                    .append(" " + RangesKt.random(new IntRange(10, 20), Random.Default) + "%")
                    .setForegroundColor(ColorUtils.string2Int(StringDecoder.decode(new byte[]{},
                            new byte[]{})))
                    .setFontSize(ViewModelUtils.toPixelsInt(21))
                    .create();
        } else {
            View view4 = getView();
            SpanUtils.with((TextView) (view4 == null ? null : view4.findViewById(com.ixverex.wifi_fast.R.id.tv_speed_data))).append(StringDecoder.decode(new byte[]{},
                            new byte[]{})).setForegroundColor(ColorUtils.string2Int(StringDecoder.decode(new byte[]{},
                            new byte[]{}))).setFontSize(ViewModelUtils.toPixelsInt(15))
                    .create();
        }
        // Renewing the start time is what makes opening the screen again within five minutes skip
        // detection.
        CacheStore.setStartTime(System.currentTimeMillis());
        loadAd();
    }

    private void loadAd() {
        // When isAdsEnabled() is true no native ad is requested and fl_ad_container stays as laid
        // out.
        if (CacheStore.isAdsEnabled()) {
            return;
        }
        mAdHolder = new AdHolder();
        AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setWidth(331);
        adLoadConfig.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        adLoadConfig.setAdType(2);
        View view = getView();
        adLoadConfig.setContainer((ViewGroup) (view == null ? null : view.findViewById(com.ixverex.wifi_fast.R.id.fl_ad_container)));
        // Each native ad is drawn by an AdResultPageView created inside the ad container.
        adLoadConfig.setRendererFactory((context, container, nativeAdWrapper) ->
                new AdResultPageView(this.getActivity(), container));
        AdHolder adHolder = mAdHolder;
        if (adHolder != null) {
            adHolder.load(getActivity(), AdUnitIds.getNativeAdUnit(2),
                    adLoadConfig, new AdListener() {
                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            View view = getView();
                            ((FrameLayout) (view == null ? null : view.findViewById(com.ixverex.wifi_fast.R.id.fl_ad_container))).setVisibility(View.VISIBLE);
                            AdHolder adHolder2 = mAdHolder;
                            // Reporting needs the ad info from the holder; without it the
                            // impression is not reported.
                            AdInfo adInfo = adHolder2 != null ? adHolder2.getAdInfo() : null;
                            if (adInfo == null) {
                                return;
                            }
                            if (CacheStore.isOptedOut()) {
                                AdEventReporter.reportAd(false, StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                        adInfo.getPreEcpm(), null, 65, null);
                                return;
                            }
                            AdEventReporter.reportAd(false, StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                    adInfo.getPreEcpm(), null, 65, null);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            AdHolder adHolder2 = mAdHolder;
                            if (adHolder2 == null) {
                                return;
                            }
                            // The native ad is shown as soon as it loads, because the result panel
                            // is already on screen when loadAd runs.
                            adHolder2.show(getActivity());
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdHolder adHolder2 = mAdHolder;
                            // Clicks are reported with the same unit, network and eCPM fields as
                            // impressions, but with the first flag set to true.
                            AdInfo adInfo = adHolder2 != null ? adHolder2.getAdInfo() : null;
                            if (adInfo == null) {
                                return;
                            }
                            if (CacheStore.isOptedOut()) {
                                AdEventReporter.reportAd(true, StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                        adInfo.getPreEcpm(), null, 64, null);
                                return;
                            }
                            AdEventReporter.reportAd(true, StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                    adInfo.getPreEcpm(), null, 64, null);
                        }
                    });
        }
    }
    private void loadVideoAd() {
        if (CacheStore.isAdsEnabled()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Without an activity the holder is not created, so mVideoHolder stays null and
        // showVideoAd does nothing.
        if (activity == null) {
            return;
        }
        mVideoHolder = new AdHolder();
        if (CacheStore.isOptedOut()) {
            ToolStatics.logEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setAdFormat(6);
        AdHolder adHolder = mVideoHolder;
        if (adHolder != null) {
            adHolder.load(activity, AdUnitIds.getVideoAdUnit(2), adLoadConfig, new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdHolder adHolder2 = mVideoHolder;
                            AdInfo adInfo = adHolder2 != null ? adHolder2.getAdInfo() : null;
                            if (adInfo == null) {
                                return;
                            }
                            if (CacheStore.isOptedOut()) {
                                AdEventReporter.reportAd(true, StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                        adInfo.getPreEcpm(), null, 64, null);
                                return;
                            }
                            AdEventReporter.reportAd(true, StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                    adInfo.getPreEcpm(), null, 64, null);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (CacheStore.isOptedOut()) {
                                ToolStatics.logEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                            }
                            // Covers the case where detection ended before the ad loaded: the
                            // video is shown now instead of from onDetectFinished.
                            if (detectFinished) {
                                showVideoAd();
                            }
                        }

                        @Override
                        public void onAdShowFailed(final ErrorInfo errorInfo) {
                            super.onAdShowFailed(errorInfo);
                            // A show failure counts like a load failure, and the user is sent on
                            // to the result page.
                            loadFailed = true;
                            showResultPage();
                        }

                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            // Reports a show event first, then the impression detail only if the
                            // holder still has ad info.
                            AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), null, 2, null);
                            AdHolder adHolder = mVideoHolder;
                            AdInfo adInfo = adHolder == null ? null : adHolder.getAdInfo();
                            if (adInfo == null) {
                                return;
                            }
                            if (CacheStore.isOptedOut()) {
                                AdEventReporter.reportAd(false,
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                        adInfo.getPreEcpm() , null, 65, null);
                                ToolStatics.logEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                            } else {
                                AdEventReporter.reportAd(false,
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(),
                                        adInfo.getPreEcpm(), null, 65, null);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Closing the video is the normal way out of the non-tab mode after a
                            // successful ad.
                            showResultPage();
                        }

                        @Override
                        public void onAdFailed(final String error) {
                            super.onAdFailed(error);
                            // If detection is still running, the flag makes onDetectFinished go to
                            // the result page instead of waiting.
                            loadFailed = true;
                            if (CacheStore.isOptedOut()) {
                                ToolStatics.logEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                            }
                            if (detectFinished) {
                                showResultPage();
                            }
                        }
            });
        }
    }



    /**
     * Does nothing when no video was requested, such as in tab mode or when isAdsEnabled() is
     * true.
     */
    private void showVideoAd() {
        AdHolder adHolder = mVideoHolder;
        if (adHolder != null) {
            adHolder.show(getActivity());
        }
    }

    /**
     * Lets a caller retry the video after detection, but only when its load has not failed.
     */
    public final void gotoNext() {
        if (detectFinished) {
            if (!loadFailed) {
                showVideoAd();
            }
        }
    }
}
