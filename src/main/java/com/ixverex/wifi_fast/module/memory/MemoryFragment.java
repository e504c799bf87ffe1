/*
 * Shows a Lottie animation and a vertical list of icon-and-title items from MemoryViewModel's
 * LiveData, while it runs a three-second countdown and loads a video ad at the same time.
 * Whichever of the countdown, the submit button or an ad callback finishes the race either shows
 * the ad or calls showResultPage. showResultPage navigates on and finishes the host activity. The
 * flags detectFinished, loadFailed, showingAd and isShowResult are shared by the timer, the click
 * listener and the ad callbacks to settle that race. onViewCreated must obtain the view model
 * before initView, initData and loadVideoAd run, and onDestroyView stops the timer and destroys
 * the ad holders.
 */
package com.ixverex.wifi_fast.module.memory;

import android.app.Activity;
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
import com.selrorio.CacheStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.InfoItem;
import com.selrorio.AdUnitIds;
import com.selrorio.Preconditions;
import kotlin.Unit;
import com.selrorio.ViewModelUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

import java.util.List;

public final class MemoryFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set true when the countdown ends or submit is tapped. onAdLoaded and onAdFailed read it to
     * decide whether they must act now, because the ad can finish loading before or after the
     * countdown.
     */
    private boolean detectFinished;
    private boolean isDirectlyShowResult;
    private boolean isFinish;
    private boolean isShowResult;
    /**
     * Set by onAdFailed or onAdShowFailed. Once true, the countdown end and the submit tap both
     * call showResultPage instead of showVideoAd.
     */
    private boolean loadFailed;
    private AdHolder mMAdHolder;
    private MemoryViewModel mMemoryViewModel;
    private AdHolder mVideoHolder;
    private CountdownTimer mCountdownTimer;
    /**
     * True from onAdShowed until onAdClosed. showResultPage returns early while it is set, so the
     * result page never opens over a playing ad.
     */
    private boolean showingAd;
    /**
     * One adapter instance lives for the whole fragment, so the LiveData observer can replace its
     * items at any time; each item pairs a drawable icon with a string title.
     */
    private BaseRecycleViewAdapter<InfoItem<? extends Drawable, ? extends String>> mAdapter = new BaseRecycleViewAdapter<InfoItem<? extends Drawable, ? extends String>>() {
        @Override
        protected RecyclerView.ViewHolder createVHolder(ViewGroup parent, int viewType) {
            Preconditions.checkNotNullParameter(parent, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_memory, parent, false);
            Preconditions.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new BaseHolder(inflate);
        }

        @Override
        protected void showItemView(RecyclerView.ViewHolder viewHolder, int position) {
            InfoItem infoItem;
            Preconditions.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The position indexes into getData(). A null list or a null item returns before
            // binding, which leaves the row showing whatever it held before.
            List<InfoItem<? extends Drawable, ? extends String>> dataList = getData();
            TextView textView = null;
            if (dataList == null) {
                infoItem = null;
            } else {
                infoItem = dataList.get(position);
            }
            if (infoItem == null) {
                return;
            }
            View view = viewHolder.itemView;
            ((ImageView) (view == null ? null : view.findViewById(R.id.item_iv_icon))).setImageDrawable((Drawable) infoItem.getIcon());
            View view2 = viewHolder.itemView;
            if (view2 != null) {
                textView = (TextView) view2.findViewById(R.id.item_tv_mid_title);
            }
            TextView textView2 = textView;
            String title = (String) infoItem.getTitle();
            textView2.setText(title.toString());
        }

        @Override
        public long getAdapterItemId(int position) {
            // Item ids equal positions, so an id follows its slot in the list rather than its
            // content.
            return position;
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /**
         * The bundle is empty and nothing in this class reads arguments, so every instance starts
         * in the same state.
         */
        public MemoryFragment newInstance() {
            Bundle bundle = new Bundle();
            MemoryFragment memoryFragment = new MemoryFragment();
            memoryFragment.setArguments(bundle);
            return memoryFragment;
        }

        /**
         * The marker argument is ignored; this constructor only lets the static Companion field be
         * built with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Stops the animation and removes it from layout. Called from onDestroyView; when there is no
     * view or no lottie_view, nothing happens.
     */
    private final void hideAnim() {
        View view = getView();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) (view == null ? null : view.findViewById(R.id.lottie_view));
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    private final void initData() {
        LiveData memoryLiveData;
        MemoryViewModel memoryViewModel = this.mMemoryViewModel;
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed.
        // Null or empty lists are ignored, so the adapter keeps its previous items rather than
        // being cleared.
        if (memoryViewModel != null && (memoryLiveData = memoryViewModel.getMemoryLiveData()) != null) {
            memoryLiveData.observe(getViewLifecycleOwner(), new Observer<List<InfoItem<? extends Drawable, ? extends String>>>() {
                @Override
                public void onChanged(List<InfoItem<? extends Drawable, ? extends String>> list) {
                    Preconditions.checkNotNullParameter(MemoryFragment.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    MemoryFragment.this.mAdapter.setData(list);
                }
            });
        }
        MemoryViewModel memoryViewModel2 = this.mMemoryViewModel;
        if (memoryViewModel2 != null) {
            // Called only after the observer is registered, so a value the view model posts in
            // response reaches the adapter.
            memoryViewModel2.getMemoryData();
        }
    }

    private final void initView() {
        if (CacheStore.isOptedOut()) {
            ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The animation becomes visible just before the countdown starts and stays until hideAnim
        // runs.
        showAnim();
        View view2 = getView();
        RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_memory));
        if (recyclerView != null) {
            // Vertical linear layout bound to the shared adapter; if rv_memory is missing, the
            // list is simply not set up.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(this.mAdapter);
        }
        // When the 3 second countdown ends, show the video ad or fall back to the result page
        CountdownTimer countdownTimer = new CountdownTimer(0L, 3000L, null, null, false, 1, () -> {
            // Set before choosing a branch, so an ad that finishes loading later still sees the
            // countdown as done. The lambda shows the ad only when loadFailed and isAdsEnabled are
            // both false. For example, an ad that failed at one second leaves loadFailed true, so
            // at three seconds the result page opens instead.
            detectFinished = true;
            if (!loadFailed && !CacheStore.isAdsEnabled()) {
                showVideoAd();
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(decode2);
                showResultPage();
            }
            return Unit.INSTANCE;
        }, 28, null);
        // The timer is kept in a field so onDestroyView can stop it if the view goes away before
        // it fires.
        countdownTimer.start();
        this.mCountdownTimer = countdownTimer;
        View view3 = getView();
        TextView submitView = (TextView) (view3 == null ? null : view3.findViewById(R.id.tv_submit));
        // When isAdsEnabled is true, the result page opens at once and the countdown keeps
        // running. Its later finish reaches the else branch and calls showResultPage again, which
        // returns because isShowResult is already true.
        submitView.setOnClickListener(v -> {
            if (CacheStore.isAdsEnabled()) {
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(decode);
                showResultPage();
                return;
            }
            // Stopping the timer first keeps its finish callback from also calling showVideoAd or
            // showResultPage after this tap has decided the outcome.
            countdownTimer.stop();
            detectFinished = true;
            if (!loadFailed) {
                showVideoAd();
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(decode2);
                showResultPage();
            }
        });
    }

    /**
     * Loads only when isAdsEnabled is false, the same condition under which the countdown and
     * submit paths call showVideoAd. Each call creates a fresh AdHolder, which replaces the field.
     */
    private final void loadVideoAd() {
        if (!CacheStore.isAdsEnabled()) {
            if (CacheStore.isOptedOut()) {
                ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                this.mVideoHolder = new AdHolder();
                AdLoadConfig adLoadConfig = new AdLoadConfig();
                adLoadConfig.setAdFormat(6);
                AdHolder mVideoHolder = this.mVideoHolder;
                if (mVideoHolder != null) {
                    // The callbacks below work with the countdown through detectFinished and
                    // loadFailed, so the result page or the ad appears once both the timer and the
                    // load have settled.
                    mVideoHolder.load(activity, AdUnitIds.getVideoAdUnit(2), adLoadConfig, new AdListener() {
                        @Override
                        public void onAdClicked() {
                            AdInfo adInfo;
                            super.onAdClicked();
                            // The ad info comes from the current holder. When there is no holder
                            // or no info, the click is not reported.
                            AdHolder videoHolder = MemoryFragment.this.mVideoHolder;
                            if (videoHolder == null) {
                                adInfo = null;
                            } else {
                                adInfo = videoHolder.getAdInfo();
                            }
                            AdInfo adInfo2 = adInfo;
                            if (adInfo2 == null) {
                                return;
                            }
                            if (CacheStore.isOptedOut()) {
                                AdEventReporter.report$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.getAdUnitId(), adInfo2.getAdNetworkPlatformId(), adInfo2.getAdNetworkRitId(), adInfo2.getPreEcpm(), null, 64, null);
                            } else {
                                AdEventReporter.report$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.getAdUnitId(), adInfo2.getAdNetworkPlatformId(), adInfo2.getAdNetworkRitId(), adInfo2.getPreEcpm(), null, 64, null);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Must be cleared before showResultPage, which returns without acting
                            // while showingAd is true.
                            MemoryFragment.this.showingAd = false;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(decode2);
                            MemoryFragment.this.showResultPage();
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            super.onAdFailed(msg);
                            if (CacheStore.isOptedOut()) {
                                ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // The failure is recorded for the countdown to see. If the countdown
                            // has already finished, nothing else will move the screen on, so the
                            // result page opens here.
                            MemoryFragment.this.loadFailed = true;
                            if (MemoryFragment.this.detectFinished) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                System.out.println(decode2);
                                MemoryFragment.this.showResultPage();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (CacheStore.isOptedOut()) {
                                ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // If the countdown finished before the load completed, the ad is shown
                            // now. Otherwise the countdown's finish callback shows it.
                            if (MemoryFragment.this.detectFinished) {
                                MemoryFragment.this.showVideoAd();
                            }
                        }

                        @Override
                        public void onAdShowFailed(ErrorInfo error) {
                            super.onAdShowFailed(error);
                            // showingAd is still false at this point, so the following
                            // showResultPage call goes ahead and leaves the screen.
                            MemoryFragment.this.loadFailed = true;
                            MemoryFragment.this.showResultPage();
                        }

                        @Override
                        public void onAdShowed() {
                            AdInfo adInfo;
                            super.onAdShowed();
                            // Set before reporting, so a showResultPage call during playback is
                            // ignored until onAdClosed clears it.
                            MemoryFragment.this.showingAd = true;
                            String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            AdEventReporter.track$default(decode2, null, 2, null);
                            AdHolder videoHolder = MemoryFragment.this.mVideoHolder;
                            if (videoHolder == null) {
                                adInfo = null;
                            } else {
                                adInfo = videoHolder.getAdInfo();
                            }
                            AdInfo adInfo2 = adInfo;
                            // Without ad info, the show is tracked but not reported with unit and
                            // network details.
                            if (adInfo2 == null) {
                                return;
                            }
                            if (CacheStore.isOptedOut()) {
                                AdEventReporter.report$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.getAdUnitId(), adInfo2.getAdNetworkPlatformId(), adInfo2.getAdNetworkRitId(), adInfo2.getPreEcpm(), null, 65, null);
                            } else {
                                AdEventReporter.report$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.getAdUnitId(), adInfo2.getAdNetworkPlatformId(), adInfo2.getAdNetworkRitId(), adInfo2.getPreEcpm(), null, 65, null);
                            }
                        }
                    });
                }
            }
        }
    }

    private final void showAnim() {
        View view = getView();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) (view == null ? null : view.findViewById(R.id.lottie_view));
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs at most once: isShowResult blocks repeat calls, and showingAd defers the call while an
     * ad plays, so onAdClosed has to call it again. After navigating it finishes the hosting
     * activity.
     */
    private final void showResultPage() {
        if (this.isShowResult) {
            return;
        }
        if (this.showingAd) {
            return;
        }
        this.isShowResult = true;
        if (CacheStore.isOptedOut()) {
            ToolStatics.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        RouteNavigator.navigateWithBundle$default(RouteNavigator.INSTANCE, 3, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 4, null);
        Context context = getContext();
        // The context is the host, so when the host is a SecondPageActivity it is finished here.
        // The getActivity check below finishes any host that is not already destroyed.
        SecondPageActivity secondPageActivity = context instanceof SecondPageActivity ? (SecondPageActivity) context : null;
        if (secondPageActivity != null) {
            secondPageActivity.finish();
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    private final void showVideoAd() {
        // The holder is null when loadVideoAd skipped loading, either because isAdsEnabled was
        // true or because there was no activity; in that case this does nothing.
        AdHolder adHolder = this.mVideoHolder;
        if (adHolder != null) {
            adHolder.show(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        return inflater.inflate(R.layout.fragment_memory, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer keeps its callback from navigating after the view is gone, and
        // destroying both holders releases their ads.
        super.onDestroyView();
        hideAnim();
        CountdownTimer mCountdownTimer = this.mCountdownTimer;
        if (mCountdownTimer != null) {
            mCountdownTimer.stop();
        }
        AdHolder mVideoHolder = this.mVideoHolder;
        if (mVideoHolder != null) {
            mVideoHolder.destroy();
        }
        AdHolder mMAdHolder = this.mMAdHolder;
        if (mMAdHolder != null) {
            mMAdHolder.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, savedInstanceState);
        // The view model must be set before initData reads it. loadVideoAd runs last, after the
        // countdown has already started in initView.
        this.mMemoryViewModel = ViewModelUtils.getViewModel(this, MemoryViewModel.class);
        initView();
        initData();
        loadVideoAd();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
