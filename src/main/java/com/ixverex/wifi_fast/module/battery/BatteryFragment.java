/*
 * Runs a timed detection screen: it shows a Lottie animation and a list of items from
 * MemoryViewModel, then, after a countdown or a button tap, either plays a video ad or opens a
 * result page and finishes its activity. The timer callback, the submit button and the ad listener
 * callbacks can arrive in any order, so they coordinate through the shared flags detectFinished,
 * loadFailed, showingAd and isShowResult. onViewCreated sets things up in order: view model, views
 * and timer, data observation, then the ad load. onDestroyView stops the timer and destroys the ad
 * holders.
 */
package com.ixverex.wifi_fast.module.battery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.CacheStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.InfoItem;
import com.selrorio.AdUnitIds;
import com.selrorio.Preconditions;
import kotlin.Unit;
import com.airbnb.lottie.LottieAnimationView;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.memory.MemoryViewModel;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.selrorio.ViewModelUtils;

import java.util.List;

public final class BatteryFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Created with the fragment and handed to the RecyclerView each time initView runs.
     */
    private BatteryAdapter mAdapter = new BatteryAdapter();
    /**
     * Created in loadVideoAd; it stays null when that method returns early, and showVideoAd then
     * does nothing.
     */
    private AdHolder mVideoHolder;
    private MemoryViewModel mMemoryViewModel;
    /**
     * Set when the result page is opened, so later callbacks cannot navigate a second time.
     */
    private boolean isShowResult;
    private boolean isFinish;
    /**
     * True from onAdShowed until onAdClosed; while it is set, showResultPage returns without
     * navigating, so the playing ad is not covered.
     */
    private boolean showingAd;
    /**
     * Set by the timer callback or the button; tells onAdLoaded and onAdFailed whether the user is
     * already waiting for the next step.
     */
    private boolean detectFinished;
    /**
     * Set when loading or showing fails, so the timer and the button go straight to the result
     * page.
     */
    private boolean loadFailed;
    private AdHolder mMAdHolder;
    private boolean isDirectlyShowResult;
    /**
     * Kept so onDestroyView can stop the timer when the view goes away.
     */
    private CountdownTimer mCountdownTimer;


    private void initView() {
        showAnim();
        View view = this.getView();
        // getView can be null, in which case list setup is skipped.
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_battery));
       if(recyclerView!=null){
           LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
           linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
           recyclerView.setLayoutManager(linearLayoutManager);
           recyclerView.setAdapter(mAdapter);
       }

        // The function given to the timer calls invokeDetect, which ends detection and chooses
        // between the ad and the result page.
        CountdownTimer countDownTimer = new CountdownTimer(0L,
                3000L, null, null, false, 1, new Function0() {
                    @Override
                    public Object invoke() {
                        invokeDetect();
                        return Unit.INSTANCE;
                    }

                    public final void invokeDetect() {
                        detectFinished=true;
                        // If the ad has not loaded yet, onAdLoaded later sees detectFinished set
                        // and shows it then.
                        if(!loadFailed && !CacheStore.isAdsEnabled()){
                            showVideoAd();
                        }else{
                            showResultPage();
                        }
                    }}, 28, null
        );
        countDownTimer.start();
        mCountdownTimer=countDownTimer;

       // getView is non-null here because initView runs from onViewCreated, after the view exists.
       this.getView().findViewById(R.id.tv_submit).setOnClickListener(v -> {
           if(CacheStore.isAdsEnabled()){
               showResultPage();
           }else {
               // Stopping the timer keeps invokeDetect from running again after the tap.
               countDownTimer.stop();
               detectFinished=true;
               if(!loadFailed){
                   showVideoAd();
               }else{
                   showResultPage();
               }
           }
        });
    }
    private void initData(){
        if(mMemoryViewModel!=null){
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed and added again for the next view.
            LiveData<List<InfoItem<Drawable,String>>> memoryLiveData =mMemoryViewModel.getMemoryLiveData();
            if(memoryLiveData!=null){
                memoryLiveData.observe(getViewLifecycleOwner(), infoItems -> {
                    // Null or empty lists are ignored, leaving the rows already shown in place.
                    if(infoItems==null||infoItems.isEmpty()){
                        return;
                    }
                    mAdapter.setData(infoItems);
                });
            }
        }
        if(mMemoryViewModel!=null){
            // Requested after the observer is registered, so the observer is already in place when
            // the value arrives.
            mMemoryViewModel.getMemoryData();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mem_clean, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideAnim();
        CountdownTimer countDownTimer = mCountdownTimer;
        if(countDownTimer!=null){
            // Stopping the timer prevents invokeDetect from navigating or showing an ad after the
            // view is gone.
            countDownTimer.stop();
        }
        AdHolder adHolder = mVideoHolder;
        if(adHolder!=null){
            adHolder.destroy();
        }
        AdHolder adHolder2 = mMAdHolder;
        if(adHolder2!=null){
            adHolder2.destroy();
        }
    }
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        Preconditions.checkParam(view,StringDecoder.decode(new byte[]{},new byte[]{}));
        super.onViewCreated(view, savedInstanceState);
        // Must come before initData, which reads mMemoryViewModel; the ad load starts last, once
        // the timer is already running.
        mMemoryViewModel=ViewModelUtils.getViewModel(this, MemoryViewModel.class);
        initView();
        initData();
        loadVideoAd();
    }
    private void showResultPage() {
        // Two guards: navigate only once, and never while an ad is on screen; onAdClosed retries
        // after clearing showingAd.
        if (isShowResult) {
            return;
        }
        if (showingAd) {
            return;
        }
        isShowResult = true;
        // Opens the result route through RouteNavigator before the current screens are closed.
        RouteNavigator.navigateWithBundle$default(RouteNavigator.INSTANCE,5,StringDecoder.decode(new byte[]{},new byte[]{}),null,4,null);
        // A SecondPageActivity host is finished; then the fragment's activity is finished unless
        // it is already destroyed or the fragment is detached and getActivity returns null.
        final Activity secondPageActivity = (getContext() instanceof SecondPageActivity)?(SecondPageActivity) getContext():null;
        if (secondPageActivity!= null) {
            secondPageActivity.finish();
        }
        Activity activity = (this).getActivity();
        if (activity == null) return;
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }
    private void hideAnim(){
        View view = this.getView();
        LottieAnimationView animationView = view == null ? null : view.findViewById(R.id.lottie_view);
        if(animationView!=null){
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    private void loadVideoAd() {
        // When CacheStore.isAdsEnabled() is true, no holder is created, and the timer and the
        // button go straight to the result page.
        if(CacheStore.isAdsEnabled()){
            return;
        }
        // Captured as final so onAdLoaded can later show the ad on this activity.
        final FragmentActivity activity = getActivity();
        if(activity==null) return;
        mVideoHolder =new AdHolder();
        AdLoadConfig adLoadConfig =new AdLoadConfig();
        adLoadConfig.setAdFormat(6);
        AdHolder adHolder = mVideoHolder;
        if(adHolder!=null){
            adHolder.load(activity, AdUnitIds.getVideoAdUnit(2),adLoadConfig,new AdListener(){
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdHolder adHolder2 = mVideoHolder;
                    AdInfo info =null;
                    if(adHolder2 ==null){
                        info =  null;
                    }else {
                        info=adHolder2.getAdInfo();
                    }
                    if(info ==null){
                        return;
                    }
                    // Both branches report the click with the same ad info fields; only the first
                    // string argument depends on CacheStore.isOptedOut().
                    if(CacheStore.isOptedOut()){
                        AdEventReporter.report(true,StringDecoder.decode(new byte[]{},new byte[]{}),info.getAdUnitId(),info.getAdNetworkPlatformId(),info.getAdNetworkRitId(),info.getPreEcpm(),null,64,null);
                    }else{
                        AdEventReporter.report(true,StringDecoder.decode(new byte[]{-89, -68},new byte[]{}),info.getAdUnitId(),info.getAdNetworkPlatformId(),info.getAdNetworkRitId(),info.getPreEcpm(),null,64,null);

                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // showingAd must be cleared first, or showResultPage would stop at its
                    // showingAd guard and the user would stay on this screen.
                    showingAd =false;
                    showResultPage();
                }

                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    loadFailed=true;
                    // Before detection finishes, only the flag is recorded; invokeDetect or the
                    // button then reads loadFailed and opens the result page.
                    if(detectFinished){
                        showResultPage();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shown here only if detection has already finished; otherwise invokeDetect
                    // shows it later through showVideoAd.
                    if(detectFinished){
                        AdHolder adHolder = mVideoHolder;
                        if(adHolder!=null){
                            adHolder.show(activity);
                        }
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    loadFailed=true;
                    // Opens the result page right away, whether or not detection has finished.
                    showResultPage();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Set before reporting, so the timer or the button cannot open the result page
                    // over the playing ad.
                    showingAd =true;
                    String event=StringDecoder.decode(new byte[]{},new byte[]{25,59});
                    AdEventReporter.reportEvent(event,null,2,null);
                    AdHolder adHolder3 = mVideoHolder;
                    AdInfo info =null;
                    if(adHolder3 ==null){
                        info =  null;
                    }else {
                        info=adHolder3.getAdInfo();
                    }
                    if(info ==null){
                        return;
                    }
                    if(CacheStore.isOptedOut()){
                        AdEventReporter.report(false,StringDecoder.decode(new byte[]{},new byte[]{}),info.getAdUnitId(),info.getAdNetworkPlatformId(),info.getAdNetworkRitId(),info.getPreEcpm(),null,65,null);
                    }else{
                        AdEventReporter.report(false,StringDecoder.decode(new byte[]{},new byte[]{}),info.getAdUnitId(),info.getAdNetworkPlatformId(),info.getAdNetworkRitId(),info.getPreEcpm(),null,65,null);
                    }
                }
            });
        }
    }

    /**
     * 显示视频广告
     */
    private void showVideoAd() {
        // The holder is null when loadVideoAd returned early, so nothing is shown.
        AdHolder adHolder = mVideoHolder;
        if(adHolder!=null){
            adHolder.show(this.getActivity());
        }

    }
    private void showAnim(){
        View view = this.getView();
        LottieAnimationView animationView = view == null ? null : view.findViewById(R.id.lottie_view);
        if(animationView!=null){
            // Only makes the animation view visible; nothing here starts playback, and hideAnim
            // later cancels it.
            animationView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Holds the newInstance factory; the constructor taking a marker only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fragment with an empty arguments Bundle, so no values are passed in.
         */
        public BatteryFragment newInstance() {
            Bundle args = new Bundle();
            BatteryFragment fragment = new BatteryFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
