/*
 * Shows a scan list of junk items and then moves to a result screen, sometimes after a video ad.
 * onViewCreated gets the view model, builds the list, the countdown and the submit button,
 * subscribes to junk data and starts the scan, then loads the ad when CacheStore.isAdsEnabled()
 * returns false. Countdown end, submit click and the ad callbacks share the flags timeFinished,
 * loadFailed, showingAd and isShowResult, so whichever event comes last decides between showing
 * the ad and navigating. showResultPage navigates only once and waits while an ad is on screen.
 * onDestroyView stops the timer, releases the ad holders and hides the animation.
 */
package com.ixverex.wifi_fast.module.junkclean;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AppShortcut;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.AdUnitIds;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import com.selrorio.CacheStore;
import com.selrorio.ViewModelUtils;
import com.selrorio.AdLoadConfig;
import com.selrorio.Checks;
import com.selrorio.ConfigEntry;
import com.selrorio.AdListener;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import com.airbnb.lottie.LottieAnimationView;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.toolstatics.StatsReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.junkclean.adapter.JunkAdapter;
import com.ixverex.wifi_fast.module.junkclean.viewmodel.JunkCLeanVIewModel;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

import java.util.List;
import kotlinx.coroutines.CoroutineStart;

public final class JunkCLeanFragment extends Fragment {
    /**
     * Set in onViewCreated; every use null-checks it, because the adapter callback can run at any
     * time.
     */
    private JunkCLeanVIewModel mJunkCLeanVIewModel;
    private AdHolder mMAdHolder;
    /**
     * True from onAdShowed until onAdClosed; while true, showResultPage does nothing, so
     * navigation waits for the ad to close.
     */
    private boolean showingAd;
    /**
     * Package-visible so AddJunkCoroutine can reach the adapter.
     */
    JunkAdapter mAdapter;
    /**
     * One-shot guard: once set, further showResultPage calls from later callbacks are ignored.
     */
    private boolean isShowResult;
    /**
     * Set when the ad fails to load or to show; from then on, countdown end and submit go straight
     * to the result page.
     */
    private boolean loadFailed;

    /**
     * Set by countdown end or submit click; lets onAdLoaded and onAdFailed act at once when they
     * arrive after the wait.
     */
    private boolean timeFinished;
    /**
     * Created only in loadVideoAd; it stays null when ads are skipped, which makes showVideoAd a
     * no-op.
     */
    private AdHolder mVideoHolder;
    private CountdownTimer mCountdownTimer;

    /**
     * A null or empty list is ignored, so the adapter keeps whatever it showed before.
     */
    private static final void onJunkDataChanged(JunkCLeanFragment fragment, List list) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list == null || list.isEmpty()) {
            return;
        }
        JunkAdapter mAdapter = fragment.mAdapter;
        if (mAdapter != null) {
            Checks.checkNotNullExpressionValue(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
            mAdapter.setData(list);
        }

    }

    /**
     * When isAdsEnabled() is true, navigates at once. Otherwise it stops the timer so
     * CountdownFinished cannot fire later, marks the wait as over and shows the ad unless loading
     * failed. If the ad has not loaded yet, onAdLoaded will see timeFinished and show it then.
     */
    private static final void onSubmitClick(JunkCLeanFragment fragment, CountdownTimer countdownTimer, View view) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(countdownTimer, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (CacheStore.isAdsEnabled()) {
            fragment.showResultPage();
        } else {
            countdownTimer.stop();
            fragment.timeFinished = true;
            if (!fragment.loadFailed) {
                fragment.showVideoAd();
            } else {
                fragment.showResultPage();
            }
        }
    }

    private final void reSetCheckSize() {
    }

    public void _$_clearFindViewByIdCache() {
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        public final JunkCLeanFragment newInstance() {
            Bundle bundle = new Bundle();
            JunkCLeanFragment fragment = new JunkCLeanFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Factory Companion = new Factory(null);
    private boolean isDirectlyShowResult;
    private boolean isFinish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Not attached to the container here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_junk_clean, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideAnim();
        // Stopping the timer keeps CountdownFinished from showing an ad or navigating after the
        // view is gone.
        CountdownTimer countdownTimer = mCountdownTimer;
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        // Both ad holders are released with the view, whether or not they were loaded.
        AdHolder adHolder = mVideoHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }
        AdHolder adHolder2 = mMAdHolder;
        if (adHolder2 != null) {
            adHolder2.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, savedInstanceState);
        // The view model is fetched before initView and initData because both rely on it. The ad
        // load comes last, so the countdown is already running when ad callbacks start.
        mJunkCLeanVIewModel = ViewModelUtils.getViewModel(this, JunkCLeanVIewModel.class);
        initView();
        initData();
        loadVideoAd();
    }

    private final void initData() {
        LiveData junkData;
        JunkCLeanVIewModel junkCLeanVIewModel = mJunkCLeanVIewModel;
        if (!(junkCLeanVIewModel == null || (junkData = junkCLeanVIewModel.getJunkData()) == null)) {
            // Tied to the view lifecycle, so the observer is removed when the view is destroyed
            // and a recreated view does not get duplicate observers.
            junkData.observe(getViewLifecycleOwner(), new Observer<List>() {
                @Override
                public void onChanged(List list) {
                    onJunkDataChanged(JunkCLeanFragment.this, list);
                }
            });
        }
        JunkCLeanVIewModel junkCLeanVIewModel2 = mJunkCLeanVIewModel;
        if (junkCLeanVIewModel2 != null) {
            junkCLeanVIewModel2.getDefaultJunkGroupList();
        }
        // Once the scan has delivered its list, refresh the adapter on the coroutine scope
        final class ScanCallback extends Lambda implements Function1 {
            /**
             * Only checks that the list is non-null. The adapter update runs in AddJunkCoroutine
             * on the main dispatcher within the fragment's lifecycle scope, so the adapter is
             * touched on the UI thread and the work is cancelled with that lifecycle.
             */
            public final void onJunkListLoaded(List<ConfigEntry> list) {
                Checks.checkNotNullParameter(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(JunkCLeanFragment.this),
                        Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new AddJunkCoroutine(JunkCLeanFragment.this, null));
            }

            @Override
            public Object invoke(Object o) {
                onJunkListLoaded((List) o);
                return Unit.INSTANCE;
            }

            ScanCallback() {
                super(1);
            }
        }
        // The scan starts only after the LiveData observer is registered.
        CleanEngine.INSTANCE.startScanJunkList(new ScanCallback());
    }

    private final void initView() {
        showAnim();
        mAdapter = new JunkAdapter(new Function2() {
            // Clickable items toggle a whole junk type and other items toggle one file by
            // priority. The ignore flag is the opposite of checked: unchecking an item (checked
            // false) sends ignore true, and checking it sends false.
            public void onJunkItemChecked(AppShortcut item, boolean checked) {
                Checks.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (item.isClickable()) {
                    JunkCLeanVIewModel junkCLeanVIewModel = mJunkCLeanVIewModel;
                    if (junkCLeanVIewModel != null) {
                        junkCLeanVIewModel.ignoreJunkType(item.getType(), !checked);
                    }
                    reSetCheckSize();
                    return;
                }
                JunkCLeanVIewModel junkCLeanVIewModel2 = mJunkCLeanVIewModel;
                if (junkCLeanVIewModel2 != null) {
                    junkCLeanVIewModel2.ignoreJunkFile(item.getPriority(), !checked);
                }
                reSetCheckSize();
            }

            @Override
            public Object invoke(Object o, Object o1) {
                // The second argument arrives boxed and is unboxed to the boolean checked state.
                onJunkItemChecked((AppShortcut) o, (Boolean) o1);
                return Unit.INSTANCE;
            }
        });
        View view = getView();
        RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_junk_clean);
        // With no RecyclerView found, the adapter is created but never shown.
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
        // When the countdown ends, show the video ad, or the result page if the ad failed to load
        final class CountdownFinished extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onFinished();
                return Unit.INSTANCE;
            }

            /**
             * Shows the ad only when it has not failed and isAdsEnabled() is false; every other
             * case navigates. If the ad is still loading, the later onAdLoaded shows it because
             * timeFinished is now true.
             */
            public final void onFinished() {
                timeFinished = true;
                if (!loadFailed && !CacheStore.isAdsEnabled()) {
                    showVideoAd();
                } else {
                    showResultPage();
                }
            }

            CountdownFinished() {
                super(0);
            }
        }
        CountdownTimer countdownTimer = new CountdownTimer(0L, 3000L, null, null, false, 1, new CountdownFinished(), 28, null);
        // Started right away and stored so onSubmitClick and onDestroyView can stop this same
        // instance.
        countdownTimer.start();
        mCountdownTimer = countdownTimer;
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_submit))).setOnClickListener(
                clicked -> onSubmitClick(this, countdownTimer, clicked));
    }

    /**
     * Does nothing if it already ran or an ad is on screen. isShowResult is set before navigating,
     * so repeated ad or timer callbacks cannot navigate twice. After navigating it finishes the
     * hosting activity.
     */
    private final void showResultPage() {
        if (!isShowResult) {
            if (!showingAd) {
                isShowResult = true;
                RouteNavigator.navigateWithBundle$default(RouteNavigator.INSTANCE, 4,  StringDecoder.decode(new byte[]{}, new byte[]{}), null, 4, null);
                Context context = getContext();
                SecondPageActivity secondPageActivity = context instanceof SecondPageActivity ? (SecondPageActivity) context : null;
                if (secondPageActivity != null) {
                    secondPageActivity.finish();
                }
                FragmentActivity activity2 = getActivity();
                // A destroyed activity is not finished again.
                if (activity2 != null && !activity2.isDestroyed()) {
                    activity2.finish();
                }
            }
        }
    }

    private final void showVideoAd() {
        // Without a holder, no ad is loaded and the call does nothing.
        AdHolder adHolder = mVideoHolder;
        if (adHolder != null) {
            adHolder.show(getActivity());
        }
    }



    private final void loadVideoAd() {
        FragmentActivity activity;
        // Loads only when isAdsEnabled() is false and the fragment has an activity; otherwise
        // mVideoHolder stays null.
        if (!CacheStore.isAdsEnabled() && (activity = getActivity()) != null) {
            mVideoHolder = new AdHolder();
            AdLoadConfig adLoadConfig = new AdLoadConfig();
            adLoadConfig.setAdFormat(6);
            AdHolder adHolder = mVideoHolder;
            if (adHolder != null) {
                adHolder.load(activity, AdUnitIds.getVideoAdUnit(2), adLoadConfig, new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Click reporting needs the holder's ad info; with none, nothing is
                        // reported.
                        AdHolder holder = mVideoHolder;
                        AdInfo info;
                        if (holder == null) {
                            info = null;
                        } else {
                            info = holder.getAdInfo();
                        }
                        if (info == null) {
                            return;
                        }
                        if (CacheStore.isOptedOut()) {
                            StatsReporter.reportAd(true,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                        } else {
                            StatsReporter.reportAd(true,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // showingAd must be cleared first, or showResultPage would see an ad on
                        // screen and return without navigating.
                        showingAd = false;
                        showResultPage();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // If the countdown is already over, it navigates now; otherwise the
                        // countdown end or the submit click will see loadFailed and navigate.
                        loadFailed = true;
                        if (timeFinished) {
                            showResultPage();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // An ad that loads before the wait ends is held until the countdown end or
                        // the submit click shows it.
                        if (timeFinished) {
                            showVideoAd();
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo info) {
                        super.onAdShowFailed(info);
                        // It navigates at once, whatever the timer state, because no ad will close
                        // to trigger navigation.
                        loadFailed = true;
                        showResultPage();
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // Blocks navigation until onAdClosed, then logs the show event and, when
                        // ad info exists, an impression.
                        showingAd = true;
                        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
                        AdInfo info = null;
                        StatsReporter.reportEvent(event, null, 2, null);
                        AdHolder holder = mVideoHolder;
                        if (holder != null) {
                            info = holder.getAdInfo();
                        }
                        if (info == null) {
                            return;
                        }
                        if (CacheStore.isOptedOut()) {
                            StatsReporter.reportAd(false,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                        } else {
                            StatsReporter.reportAd(false,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                        }
                    }
                });
            }
        }
    }

    private final void showAnim() {
        LottieAnimationView lottieAnimationView;
        // The view may be absent, so the lookup is null-safe, and the same applies in hideAnim.
        View view = getView();
        if (view == null) {
            lottieAnimationView = null;
        } else {
            lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        }
    }

    private final void hideAnim() {
        LottieAnimationView lottieAnimationView;
        View view = getView();
        if (view == null) {
            lottieAnimationView = null;
        } else {
            lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        }
        if (lottieAnimationView != null) {
            // The animation is cancelled before it is hidden so it stops running while the view is
            // gone.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
    }
}
