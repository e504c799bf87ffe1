/*
 * Runs a list-based detection animation and then sends the user to either an inline result panel
 * or a separate result route, loading native and video ads along the way. onViewCreated reads the
 * launch flag into mFromTab, shows the Lottie animation, starts the video ad load only when not
 * from a tab, and then either runs detection or skips straight to a result, depending on whether a
 * stored start time is more than five minutes old. The detection callback, the video ad callbacks
 * and gotoNext share the flags detectFinished, loadFailed, isFinish and isDirectlyShowResult.
 * These flags decide which of the two events, detection ending or the video ad loading, shows the
 * video. showResultPage navigates only once isFinish is set and the inline panel was not shown
 * directly.
 */
package com.ixverex.wifi_fast.module.speedup.fragment;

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
import com.selrorio.CacheStore;
import com.selrorio.ViewModelUtils;
import kotlin.ranges.IntRange;
import com.selrorio.AdUnitIds;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ixverex.base.fragment.VisibilityFragment;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseNavicationBar;
import com.ixverex.wifi_fast.databinding.FragmentSpeedUpBinding;
import com.ixverex.wifi_fast.databinding.LayoutResultSpeedupBinding;
import com.ixverex.wifi_fast.module.result.view.ResultCircleView;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectItemsProvider;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectListAdapter;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpeedUpFragment extends VisibilityFragment<FragmentSpeedUpBinding> {
    @NotNull
    public static final String KEY_FROM;
    public static final Companion Companion;
    /**
     * Set once the detection list reports completion; the video onAdLoaded and onAdFailed
     * callbacks check it to decide whether to act at once or leave it to onDetectFinished.
     */
    private boolean detectFinished;
    @Nullable
    private AdHolder mAdHolder;
    @Nullable
    private DetectListAdapter mAdapter;
    /**
     * True selects the inline result panel path; false selects the video ad plus separate result
     * route path.
     */
    private boolean mFromTab;
    @Nullable
    private AdHolder mVideoHolder;
    /**
     * Gate for showResultPage; set when detection finishes or when onViewCreated skips detection
     * because the start time has not expired.
     */
    private boolean isFinish;
    /**
     * Set when the video fails to load or show, so gotoNext and onDetectFinished stop trying to
     * show it and go to the result page instead.
     */
    private boolean loadFailed;
    /**
     * Set when a tab launch skips detection and shows the inline panel; it makes showResultPage
     * return without navigating away.
     */
    private boolean isDirectlyShowResult;
    @Nullable
    private View vsResultSpeedup;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with the fromTab flag in its arguments; for example
         * newInstance(false) makes onViewCreated load the video ad and later leave through the
         * result route.
         */
        public final SpeedUpFragment newInstance(boolean fromTab) {
            final Bundle bundle = new android.os.Bundle();
            final SpeedUpFragment speedUpFragment = new SpeedUpFragment();
            bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), fromTab);
            speedUpFragment.setArguments(bundle);
            return speedUpFragment;
        }
    }

    static {
        Companion = new Companion();
        KEY_FROM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public SpeedUpFragment() {
        super();
        // Matches the default onViewCreated uses when arguments are missing.
        this.mFromTab = true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }


    /**
     * External trigger for the video: it acts only after detection has finished and while the
     * video has not failed, otherwise it does nothing.
     */
    public final void gotoNext() {
        if (this.detectFinished && !this.loadFailed) {
            this.showVideoAd();
        }
    }

    /**
     * Cancelling before hiding stops the animation from running while the view is gone.
     */
    private void hideAnim() {
        final View root = this.getView();
        final LottieAnimationView view = (LottieAnimationView) (root == null ? null : root.findViewById(R.id.lottie_view));
        if (view != null) {
            view.cancelAnimation();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Called only for tab launches, where the bar is shown with no back button.
     */
    private void initBar() {
        final View root = this.getView();
        final BaseNavicationBar view = (BaseNavicationBar) (root == null ? null : root.findViewById(R.id.nav_bar));
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.hideBackBtn();
            view.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records an open event, creates the detection adapter with the completion listener, wires it
     * into rv_speedup and loads the signal detection items.
     */
    private void initView() {
        AdEventReporter.track$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2, null);
        this.mAdapter = new DetectListAdapter(this.getActivity(), true, new DetectListAdapter.OnDetectListener() {
            @Override
            public void onDetectFinished() {
                // Both flags are set before branching, so showResultPage's isFinish guard passes
                // and later video callbacks know detection is done.
                SpeedUpFragment.this.isFinish = true;
                SpeedUpFragment.this.detectFinished = true;
                if (CacheStore.isAdsEnabled()) {
                    if (!SpeedUpFragment.this.mFromTab) {
                        SpeedUpFragment.this.showResultPage();
                    } else {
                        SpeedUpFragment.this.hideAnim();
                        SpeedUpFragment.this.showResultSpeedUp();
                    }
                } else {
                    if (SpeedUpFragment.this.mFromTab) {
                        SpeedUpFragment.this.hideAnim();
                        SpeedUpFragment.this.showResultSpeedUp();
                    } else if (!SpeedUpFragment.this.loadFailed) {
                        // If the video is still loading here, its onAdLoaded callback sees
                        // detectFinished and shows it then.
                        SpeedUpFragment.this.showVideoAd();
                    } else {
                        SpeedUpFragment.this.showResultPage();
                    }
                }
            }

            @Override
            public void callBack(boolean flag) {
            }
        });
        final View root = this.getView();
        final RecyclerView view = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_speedup));
        if (view != null) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(linearLayoutManager);
            view.setAdapter(this.mAdapter);
            // Adds toPixelsInt(4) above and below every row, so neighbouring rows end up separated
            // by twice that value.
            view.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NotNull final Rect outRect, @NotNull final View view, @NotNull final RecyclerView parent, @NotNull final RecyclerView.State state) {
                    outRect.top = ViewModelUtils.toPixelsInt(4);
                    outRect.bottom = ViewModelUtils.toPixelsInt(4);
                }
            });
        }
        final DetectListAdapter mAdapter = this.mAdapter;
        if (mAdapter != null) {
            // Filling the adapter comes after it is attached, so the list starts with the
            // detection items in place.
            mAdapter.setData(DetectItemsProvider.getSignalDetectItems());
        }
    }

    /**
     * Loads the native ad for the inline panel; it returns at once when CacheStore.isAdsEnabled()
     * is true, so no native ad exists on that path.
     */
    private void loadAd() {
        if (CacheStore.isAdsEnabled()) {
            return;
        }
        this.mAdHolder = new AdHolder();
        final AdLoadConfig adLoadConfig = new AdLoadConfig();
        // Width 331 and type 2 are fixed request settings passed to the ad loader with the native
        // format.
        adLoadConfig.setWidth(331);
        adLoadConfig.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        adLoadConfig.setAdType(2);
        final View root = this.getView();
        adLoadConfig.setContainer((ViewGroup) (root == null ? null : root.findViewById(R.id.fl_ad_container)));
        // The renderer ignores the supplied context and builds the ad view from the fragment's
        // activity inside the given group.
        adLoadConfig.setRendererFactory((context, group, nativeAd) -> new AdResultPageView(this.getActivity(), group));
        final AdHolder mAdHolder = this.mAdHolder;
        if (mAdHolder != null) {
            mAdHolder.load(this.getActivity(), AdUnitIds.getNativeAdUnit(2), adLoadConfig, new AdListener() {
                @Override
                public void onAdClicked() {
                    // Reads the ad info from the current holder and reports a click (first
                    // argument true) with unit, network, placement and eCPM; it reports nothing if
                    // the holder or its info is missing.
                    super.onAdClicked();
                    final AdHolder mAdHolder = SpeedUpFragment.this.mAdHolder;
                    AdInfo adInfo;
                    if (mAdHolder == null) {
                        adInfo = null;
                    } else {
                        adInfo = mAdHolder.getAdInfo();
                    }
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        // The mask 64 is bit 6 in the Kotlin default-argument convention, marking
                        // the seventh parameter, passed here as null, to take its default.
                        AdEventReporter.reportAd$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                        return;
                    }
                    AdEventReporter.reportAd$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    final AdHolder mAdHolder = SpeedUpFragment.this.mAdHolder;
                    if (mAdHolder != null) {
                        mAdHolder.show(SpeedUpFragment.this.getActivity());
                    }
                }

                @Override
                public void onAdShowed() {
                    // The container is made visible only after a successful show, then an
                    // impression (first argument false) is reported from the holder's ad info.
                    super.onAdShowed();
                    final View root = SpeedUpFragment.this.getView();
                    ((FrameLayout) (root == null ? null : root.findViewById(R.id.fl_ad_container))).setVisibility(View.VISIBLE);
                    final AdHolder mAdHolder = SpeedUpFragment.this.mAdHolder;
                    final AdInfo adInfo;
                    if (mAdHolder == null) {
                        adInfo = null;
                    } else {
                        adInfo = mAdHolder.getAdInfo();
                    }
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.reportAd$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                        return;
                    }
                    AdEventReporter.reportAd$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                }
            });
        }
    }

    /**
     * Loads the video ad used on the non-tab path; it returns early when CacheStore.isAdsEnabled()
     * is true or the fragment has no activity, leaving mVideoHolder null so showVideoAd does
     * nothing.
     */
    private void loadVideoAd() {
        if (CacheStore.isAdsEnabled()) {
            return;
        }
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // A new holder is created on each call, replacing any earlier reference.
        this.mVideoHolder = new AdHolder();
        if (CacheStore.isOptedOut()) {
            ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setAdFormat(6);
        final AdHolder mVideoHolder = this.mVideoHolder;
        if (mVideoHolder != null) {
            mVideoHolder.load(activity, AdUnitIds.getVideoAdUnit(2), adLoadConfig, new AdListener() {
                @Override
                public void onAdClicked() {
                    // Click reporting mirrors the native ad's, but reads from mVideoHolder.
                    super.onAdClicked();
                    final AdHolder mVideoHolder = SpeedUpFragment.this.mVideoHolder;
                    AdInfo adInfo;
                    if (mVideoHolder == null) {
                        adInfo = null;
                    } else {
                        adInfo = mVideoHolder.getAdInfo();
                    }
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.reportAd$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                        return;
                    }
                    AdEventReporter.reportAd$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                }

                @Override
                public void onAdClosed() {
                    // Closing the video is the normal way out to the result route.
                    super.onAdClosed();
                    SpeedUpFragment.this.showResultPage();
                }

                @Override
                public void onAdFailed(@Nullable final String s) {
                    // Marking loadFailed lets a later onDetectFinished go straight to the result
                    // page; if detection already finished, nothing else will navigate, so it
                    // happens here.
                    super.onAdFailed(s);
                    SpeedUpFragment.this.loadFailed = true;
                    if (CacheStore.isOptedOut()) {
                        ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (SpeedUpFragment.this.detectFinished) {
                        SpeedUpFragment.this.showResultPage();
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Covers the case where the video loads after detection has ended; if it loads
                    // earlier, onDetectFinished shows it instead.
                    super.onAdLoaded();
                    if (CacheStore.isOptedOut()) {
                        ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (SpeedUpFragment.this.detectFinished) {
                        SpeedUpFragment.this.showVideoAd();
                    }
                }

                @Override
                public void onAdShowFailed(@Nullable final ErrorInfo errorInfo) {
                    // A failed show falls back to the result page, which still needs isFinish, so
                    // a failure before detection ends leaves only loadFailed set.
                    super.onAdShowFailed(errorInfo);
                    SpeedUpFragment.this.loadFailed = true;
                    SpeedUpFragment.this.showResultPage();
                }

                @Override
                public void onAdShowed() {
                    // Records a show event, then reports an impression with the ad's unit, network
                    // and eCPM details.
                    super.onAdShowed();
                    AdEventReporter.track$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2, null);
                    final AdHolder mVideoHolder = SpeedUpFragment.this.mVideoHolder;
                    final AdInfo adInfo;
                    if (mVideoHolder == null) {
                        adInfo = null;
                    } else {
                        adInfo = mVideoHolder.getAdInfo();
                    }
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.reportAd$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                        ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AdEventReporter.reportAd$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    }
                }
            });
        }
    }

    /**
     * The animation is made visible here and hidden again by hideAnim when detection finishes on
     * the inline panel path.
     */
    private void showAnim() {
        final View root = this.getView();
        final LottieAnimationView view = (LottieAnimationView) (root == null ? null : root.findViewById(R.id.lottie_view));
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves this screen for the result route: it navigates first, then finishes a hosting
     * SecondPageActivity and the fragment's activity if that is not already destroyed.
     */
    private void showResultPage() {
        // Returns early if detection has not finished, so ad callbacks that arrive too soon do
        // nothing, or if the inline panel was shown directly and the screen must stay open.
        if (this.isDirectlyShowResult || !this.isFinish) {
            return;
        }
        if (CacheStore.isOptedOut()) {
            ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Navigation is started before finishing, so the result page opens as this screen closes.
        RouteNavigator.navigateWithBundle$default(RouteNavigator.INSTANCE, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 4, null);
        final Context context = this.getContext();
        SecondPageActivity secondPageActivity;
        if (context instanceof SecondPageActivity) {
            secondPageActivity = (SecondPageActivity) context;
        } else {
            secondPageActivity = null;
        }
        if (secondPageActivity != null) {
            secondPageActivity.finish();
        }
        final Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // The isDestroyed check keeps a second finish off an activity that is already torn down.
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Replaces the detection container with the result panel, writes the result text, resets the
     * stored start time and then loads the native ad.
     */
    private void showResultSpeedUp() {
        final View root = this.getView();
        final ConstraintLayout view = (ConstraintLayout) (root == null ? null : root.findViewById(R.id.cl_container));
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        final View resultRoot = this.getView();
        this.vsResultSpeedup = resultRoot == null ? null : resultRoot.findViewById(R.id.vs_result_speedup);
        final View vsResultSpeedup = this.vsResultSpeedup;
        if (vsResultSpeedup != null) {
            vsResultSpeedup.setVisibility(View.VISIBLE);
        }
        // 300000 ms is five minutes; for example, a start time stored six minutes ago counts as
        // expired and the text gains a percentage.
        if (CacheStore.INSTANCE.isExpired(CacheStore.getStartTime(), 300000L)) {
            final View textRoot = this.getView();
            SpanUtils with = SpanUtils.with((TextView) (textRoot != null ? textRoot.findViewById(R.id.tv_speed_data) : null));
            with.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            with.setForegroundColor(ColorUtils.getColor(com.vivo.didils.R.color.white));
            with.setFontSize(ViewModelUtils.toPixelsInt(15));
            // IntRange(10, 20) is inclusive, so the suffix ranges from " 10%" to " 20%", for
            // example " 14%", in the larger 21 size.
            with.append(" " + RangesKt.random(new IntRange(10, 20), Random.Default) + "%");
            with.setForegroundColor(ColorUtils.string2Int(StringDecoder.decode(new byte[]{}, new byte[]{})));
            with.setFontSize(ViewModelUtils.toPixelsInt(21));
            with.create();
        } else {
            // Within five minutes of the last result, only the label is shown, in the 15 size.
            final View textRoot = this.getView();
            final SpanUtils with2 = SpanUtils.with((TextView) (textRoot != null ? textRoot.findViewById(R.id.tv_speed_data) : null));
            with2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            with2.setForegroundColor(ColorUtils.string2Int(StringDecoder.decode(new byte[]{}, new byte[]{})));
            with2.setFontSize(ViewModelUtils.toPixelsInt(15));
            with2.create();
        }
        // Resetting the time means a reopen within five minutes takes onViewCreated's
        // skip-detection branch and shows the label-only text.
        CacheStore.setStartTime(System.currentTimeMillis());
        this.loadAd();
    }

    /**
     * Shows the video through the fragment's activity; it does nothing when no video holder was
     * created.
     */
    private void showVideoAd() {
        final AdHolder mVideoHolder = this.mVideoHolder;
        if (mVideoHolder != null) {
            mVideoHolder.show(this.getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the detection adapter and the video holder when the fragment itself is
        // destroyed.
        super.onDestroy();
        final DetectListAdapter mAdapter = this.mAdapter;
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        final AdHolder mVideoHolder = this.mVideoHolder;
        if (mVideoHolder != null) {
            mVideoHolder.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Ad holders are bound to views inside this fragment's layout, so they are released
        // together with the view.
        super.onDestroyView();
        final AdHolder mVideoHolder = this.mVideoHolder;
        if (mVideoHolder != null) {
            mVideoHolder.destroy();
        }
        final AdHolder mAdHolder = this.mAdHolder;
        if (mAdHolder != null) {
            mAdHolder.destroy();
        }
    }

    @Override
    public void onInvisible() {
        // Stops the result circle animations in the inflated result layout whenever the fragment
        // becomes invisible; every step is null-checked, so it is also harmless before the binding
        // exists.
        super.onInvisible();
        final FragmentSpeedUpBinding binding = this.getBinding();
        if (binding != null) {
            final LayoutResultSpeedupBinding vsResultSpeedup = binding.vsResultSpeedup;
            if (vsResultSpeedup != null) {
                final ResultCircleView viewResultCommonBg = vsResultSpeedup.viewResultCommonBg;
                if (viewResultCommonBg != null) {
                    viewResultCommonBg.cancelAnimations();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final Bundle arguments = this.getArguments();
        // Missing arguments count as a tab launch; otherwise the stored flag is used, so
        // newInstance(false) yields false.
        boolean fromTab = arguments == null || arguments.getBoolean(KEY_FROM);
        this.mFromTab = fromTab;
        if (fromTab) {
            this.initBar();
        }
        this.showAnim();
        if (!this.mFromTab) {
            this.loadVideoAd();
        }
        if (CacheStore.isOptedOut()) {
            ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An expired start time runs detection; a recent one skips straight to a result.
        if (CacheStore.INSTANCE.isExpired(CacheStore.getStartTime(), 300000L)) {
            this.initView();
        } else {
            // isFinish is set here because no detection will run to set it, and showResultPage
            // needs it.
            this.isFinish = true;
            if (this.mFromTab) {
                // Set before showing the panel so any later showResultPage call keeps the screen
                // open.
                this.isDirectlyShowResult = true;
                this.showResultSpeedUp();
            } else {
                // A non-tab launch with a recent result leaves at once for the result route
                // without running detection.
                this.showResultPage();
            }
        }
    }

    @NotNull
    @Override
    protected FragmentSpeedUpBinding getBinding(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return FragmentSpeedUpBinding.inflate(inflater, container, false);
    }
}
