/*
 * Runs a CPU-cooling screen: a Lottie animation and a list of apps from MemoryViewModel stay on
 * screen while a countdown runs, and a video ad loads in the background. When the countdown ends,
 * or when the submit button is tapped, the fragment either shows the video or goes to a result
 * page and finishes its host activity. The countdown callbacks and the ad callbacks can arrive in
 * either order, so they coordinate through the shared flags detectFinished, loadFailed, showingAd
 * and isShowResult. onViewCreated must obtain the view model before initView and initData run, and
 * it starts the ad load last.
 */
package com.ixverex.wifi_fast.module.cpucool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.selrorio.Checks;
import com.selrorio.InfoItem;
import com.selrorio.CacheStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import com.selrorio.AdUnitIds;
import com.selrorio.ViewModelUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.wifi_fast.module.memory.MemoryViewModel;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

import java.util.List;

public final class CpuCoolFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Built when the fragment is created, so initData can push observed lists into it before or
     * after the RecyclerView is attached.
     */
    private final AppListAdapter mAdapter = new AppListAdapter();
    private MemoryViewModel mMemoryViewModel;
    private AdHolder mMAdHolder;
    /**
     * Stays null when loadVideoAd returns early, which turns showVideoAd into a no-op.
     */
    private AdHolder mVideoHolder;
    private boolean isFinish;
    /**
     * Makes showResultPage run only once; every later path that reaches it returns immediately.
     */
    private boolean isShowResult;
    private boolean isDirectlyShowResult;
    /**
     * True from onAdShowed until onAdClosed. While it is set, showResultPage does nothing, so the
     * result page never opens under a playing video.
     */
    private boolean showingAd;
    /**
     * Set once the countdown ends or the user taps submit. onAdLoaded and onAdFailed read it to
     * decide whether they have to act themselves.
     */
    private boolean detectFinished;
    /**
     * Set when the video fails to load or to show. The detection paths then go straight to the
     * result page instead of waiting for the video.
     */
    private boolean loadFailed;
    private CountdownTimer mCountdownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return inflater.inflate(R.layout.fragment_cpu_cooler, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideAnim();
        CountdownTimer countdownTimer = mCountdownTimer;
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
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
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, bundle);
        // Must be assigned before initData runs, because initData skips all observation and
        // loading when the view model is null.
        this.mMemoryViewModel = ViewModelUtils.getViewModel(this, MemoryViewModel.class);
        initView();
        initData();
        loadVideoAd();
    }

    private final void initView() {
        showAnim();
        AppListAdapter mAdapter = this.mAdapter;
        View view = getView();
        // Lays the app list out as a single vertical column backed by mAdapter.
        RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_cpu_cooler);
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);
        }

        // Runs when the detection countdown ends.
        class DetectAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onDetectFinished();
                return Unit.INSTANCE;
            }

            /**
             * Runs when detection ends on its own. With loading not failed and
             * CacheStore.isAdsEnabled() false, it asks the holder to show the video, which is
             * preloaded or will be shown from onAdLoaded once it arrives. Otherwise it opens the
             * result page.
             */
            void onDetectFinished() {
                detectFinished = true;
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(msg);
                if (!loadFailed && !CacheStore.isAdsEnabled()) {
                    showVideoAd();
                } else {
                    showResultPage();
                }
            }

            DetectAction() {
                super(0);
            }
        }

        // The timer invokes DetectAction when it finishes, and the timer is kept in
        // mCountdownTimer so onDestroyView can stop it.
        CountdownTimer countdownTimer = new CountdownTimer(0L, 3000L, null, null, false, 1, new DetectAction(), 28, null);
        countdownTimer.start();
        this.mCountdownTimer = countdownTimer;

        View view2 = getView();
        TextView tvSubmit = view2 == null ? null : (TextView) view2.findViewById(R.id.tv_submit);
        // A tap ends detection early. When isAdsEnabled is true it goes straight to the result
        // page without stopping the timer, so isShowResult stops the timer's later call from
        // repeating the navigation. Otherwise it stops the timer, marks detection finished and
        // follows the same video-or-result choice as DetectAction.
        tvSubmit.setOnClickListener(v -> {
            Checks.checkNotNullParameter(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Checks.checkNotNullParameter(countdownTimer, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (CacheStore.isAdsEnabled()) {
                showResultPage();
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(msg);
                countdownTimer.stop();
                detectFinished = true;
                if (!loadFailed) {
                    showVideoAd();
                } else {
                    showResultPage();
                }
            }
        });
    }

    private final void initData() {
        MemoryViewModel memoryViewModel = mMemoryViewModel;
        if (memoryViewModel != null) {
            LiveData memoryLiveData = memoryViewModel.getMemoryLiveData();
            if (memoryLiveData != null) {
                // The observer is tied to the view lifecycle, so updates stop once the view is
                // destroyed. Null or empty lists are ignored, which leaves the adapter showing
                // whatever it had before.
                memoryLiveData.observe(getViewLifecycleOwner(), (Observer<List>) list -> {
                    Checks.checkNotNullParameter(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean isEmpty = true;
                    if (list != null && !list.isEmpty()) {
                        isEmpty = false;
                    }
                    if (!isEmpty) {
                        mAdapter.setData(list);
                    }
                });
            }
        }
        MemoryViewModel memoryViewModel2 = mMemoryViewModel;
        if (memoryViewModel2 != null) {
            // Requests the data only after the observer is registered, so the result of this call
            // reaches the adapter.
            memoryViewModel2.getMemoryData();
        }
    }

    private final void loadVideoAd() {
        // When ads are enabled or no activity is attached, no holder is created. The countdown
        // path then sees isAdsEnabled true or gets a no-op show call.
        if (CacheStore.isAdsEnabled()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AdHolder adHolder = new AdHolder();
        this.mVideoHolder = adHolder;
        AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setAdFormat(6);
        AdHolder adHolder2 = this.mVideoHolder;
        if (adHolder2 != null) {
            adHolder2.load(activity, AdUnitIds.getVideoAdUnit(2), adLoadConfig, new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdInfo adInfo = null;
                    AdHolder adHolder3 = mVideoHolder;
                    if (adHolder3 == null) {
                        adInfo = null;
                    } else {
                        adInfo = adHolder3.getAdInfo();
                    }
                    AdInfo info = adInfo;
                    if (info == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.report(true, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                    } else {
                        AdEventReporter.report(true, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // showingAd has to be cleared before showResultPage is called, or that call
                    // would return without navigating.
                    showingAd = false;
                    showResultPage();
                }

                @Override
                public void onAdFailed(String msg) {
                    // If detection has already finished, nothing else will move the screen
                    // forward, so the failure opens the result page itself. If detection is still
                    // running, the loadFailed flag makes the countdown path skip the video.
                    super.onAdFailed(msg);
                    String log = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(log);
                    loadFailed = true;
                    if (detectFinished) {
                        showResultPage();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    String log = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(log);
                    if (detectFinished) {
                        showVideoAd();
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    String log = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(log);
                    // A show failure goes straight to the result page. showingAd is still false,
                    // so the navigation is not blocked.
                    loadFailed = true;
                    showResultPage();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    showingAd = true;
                    String log = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(log);
                    String evt = StringDecoder.decode(new byte[]{}, new byte[]{});
                    AdEventReporter.track(evt, null, 2, null);
                    AdInfo adInfo = null;
                    AdHolder adHolder3 = mVideoHolder;
                    if (adHolder3 != null) {
                        adInfo = adHolder3.getAdInfo();
                    }
                    AdInfo info = adInfo;
                    if (info == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.report(false, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                    } else {
                        AdEventReporter.report(false, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                    }
                }
            });
        }
    }

    private final void showAnim() {
        // Returns quietly when the view or the animation view is absent, so it is safe to call
        // from initView.
        LottieAnimationView lottieAnimationView = null;
        View view = getView();
        if (view != null) {
            lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        }
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    private final void hideAnim() {
        // Cancels playback as well as hiding the view, so the animation does not keep running
        // after onDestroyView.
        LottieAnimationView lottieAnimationView = null;
        View view = getView();
        if (view != null) {
            lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    private final void showVideoAd() {
        // Passes the current activity to the holder. Nothing happens when no holder was created.
        AdHolder adHolder = this.mVideoHolder;
        if (adHolder != null) {
            adHolder.show(getActivity());
        }
    }

    private final void showResultPage() {
        // Returns while a video is showing or after the page was already opened. For example, if
        // onAdShowFailed and the countdown both arrive, only the first caller navigates.
        if (isShowResult || showingAd) {
            return;
        }
        isShowResult = true;
        RouteNavigator routeNavigator = RouteNavigator.INSTANCE;
        String routeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Opens the result route first, then closes the host. It finishes the context directly
        // when the context is a SecondPageActivity, and it also finishes the activity unless that
        // activity is already destroyed.
        RouteNavigator.navigateWithBundle$default(routeNavigator, 6, routeStr, null, 4, null);
        Context context = getContext();
        SecondPageActivity pageActivity = context instanceof SecondPageActivity ? (SecondPageActivity) context : null;
        if (pageActivity != null) {
            pageActivity.finish();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    public void _$_clearFindViewByIdCache() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the fragment with an empty arguments Bundle. No arguments are read anywhere in
         * the fragment.
         */
        public final CpuCoolFragment newInstance() {
            Bundle arg = new Bundle();
            CpuCoolFragment fragment = new CpuCoolFragment();
            fragment.setArguments(arg);
            return fragment;
        }

        /**
         * Delegates to the private constructor. The static Companion field is created through this
         * constructor with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Binds each InfoItem to an icon and a title in item_layout_memory rows. The list is supplied
     * by the MemoryViewModel observer.
     */
    private static final class AppListAdapter extends BaseRecycleViewAdapter<InfoItem<? extends Drawable, ? extends String>> {

        AppListAdapter() {
        }

        @Override
        protected RecyclerView.ViewHolder createVHolder(ViewGroup viewGroup, int viewType) {
            // Inflates the row without attaching it to the parent, because the RecyclerView
            // attaches it when laying out.
            Checks.checkNotNullParameter(viewGroup, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_layout_memory, viewGroup, false);
            Checks.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new BaseHolder(view);
        }

        @Override
        protected void showItemView(RecyclerView.ViewHolder viewHolder, int position) {
            Checks.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            InfoItem<? extends Drawable, ? extends String> infoItem;
            // Skips binding when no data list is set or the entry at this position is null, which
            // leaves the recycled row's previous content in place.
            List<InfoItem<? extends Drawable, ? extends String>> data = getData();
            if (data == null) {
                infoItem = null;
            } else {
                infoItem = data.get(position);
            }
            if (infoItem == null) {
                return;
            }
            ((ImageView) viewHolder.itemView.findViewById(R.id.item_iv_icon)).setImageDrawable(infoItem.getIcon());
            ((TextView) viewHolder.itemView.findViewById(R.id.item_tv_mid_title)).setText(infoItem.getTitle().toString());
        }

        @Override
        public long getAdapterItemId(int position) {
            // Uses the position as the id, so ids follow positions and do not stay with an item
            // when the list changes order.
            return position;
        }
    }
}
