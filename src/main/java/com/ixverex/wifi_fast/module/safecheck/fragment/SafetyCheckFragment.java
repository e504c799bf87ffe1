/*
 * Runs a Wi-Fi safety check screen that fills a list with randomly generated detection items,
 * shows the stored network name and starts loading a video ad as soon as the view exists. The list
 * adapter reports back through callBack, which recolors the page for a safe result, and through
 * onDetectFinished, which chooses between showing the ad and going straight to the result page. Ad
 * callbacks and the end of detection can arrive in either order, so the detectFinished and
 * loadFailed flags record what has already happened, and whichever event comes second moves the
 * flow on. Closing the ad, a show failure and a load failure after detection all end in
 * showResultPage, which navigates onward and finishes the host activity.
 */
package com.ixverex.wifi_fast.module.safecheck.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.CacheStore;
import com.selrorio.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.AdUnitIds;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.mmkv.MMKV;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectListAdapter;
import com.ixverex.wifi_fast.module.safecheck.tools.RandomDetectItemFactory;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

/**
 * @description: 安全检测页Fragment
 */
public final class SafetyCheckFragment extends Fragment implements DetectListAdapter.OnDetectListener {

    private DetectListAdapter mDetectAdapter;
    private String mCurWiFiName;
    /**
     * Set only in onDetectFinished, and showResultPage does nothing until it is true, so an ad
     * callback that arrives before detection ends cannot leave the page early.
     */
    private boolean isFinish;

    private ObjectAnimator ringAnimator;

    /**
     * Stays null when loadVideoAd skips loading, so each use below checks it for null first.
     */
    private AdHolder mMAdHolder;

    /**
     * Lets onAdLoaded and onAdFailed tell whether detection has already ended, so a late ad result
     * still moves the flow forward.
     */
    private boolean detectFinished = false;
    /**
     * Set when loading fails, so onDetectFinished skips the ad and opens the result page instead.
     */
    private boolean loadFailed = false;

    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        /**
         * Creates the fragment with an empty argument bundle; callers reach it through
         * Companion.newInstance().
         */
        public final SafetyCheckFragment newInstance() {
            Bundle bundle = new Bundle();
            SafetyCheckFragment fragment = new SafetyCheckFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Public overload with an unused marker argument that only delegates to the private
         * constructor, which is how Companion is built.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Must run after onCreateView, because every lookup of rv_detect_list goes through getView().
     * The adapter receives items from RandomDetectItemFactory, so each visit shows a freshly
     * generated list, and the Wi-Fi label is filled last.
     */
    private void initView() {
        mDetectAdapter = new DetectListAdapter(getActivity(), false, this);

        ((RecyclerView) (getView() == null ? null :
                getView().findViewById(
                        R.id.rv_detect_list
                ))).setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) (getView() == null ? null :
                getView().findViewById(
                        R.id.rv_detect_list
                ))).setAdapter(mDetectAdapter);
        ((RecyclerView) (getView() == null ? null :
                getView().findViewById(
                        R.id.rv_detect_list
                ))).setNestedScrollingEnabled(false);
        ((RecyclerView) (getView() == null ? null :
                getView().findViewById(
                        R.id.rv_detect_list
                ))).addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                Checks.checkNotNullParameter(rect, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Checks.checkNotNullParameter(recyclerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Checks.checkNotNullParameter(state, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each item gets 4dp above and 4dp below, so neighbours sit 8dp apart; at a
                // density of 2.0, dp2px(4.0f) gives 8px, which makes a 16px gap.
                rect.top = SizeUtils.dp2px(4.0f);
                rect.bottom = SizeUtils.dp2px(4.0f);
            }
        });
        DetectListAdapter detectListAdapter = mDetectAdapter;
        Checks.checkNotNull(detectListAdapter);
        detectListAdapter.setData(RandomDetectItemFactory.createRandomDetectItems());

        refreshWifiInfo();

    }

    /**
     * Starts loading while the check runs, so the ad may be ready when detection ends. It returns
     * without loading when CacheStore.isAdsEnabled() is true or the fragment has no activity,
     * which leaves mMAdHolder null.
     */
    private void loadVideoAd() {
        FragmentActivity activity;
        if (CacheStore.isAdsEnabled() || (activity = getActivity()) == null) {
            return;
        }

        mMAdHolder = new AdHolder();
        AdLoadConfig config = new AdLoadConfig();
        config.setAdFormat(6);
        AdHolder adHolder = mMAdHolder;
        if (adHolder != null) {
            adHolder.load(
                    activity,
                    AdUnitIds.getVideoAdUnit(1),
                    config,
                    new AdListener() {
                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            AdInfo adInfo = mMAdHolder == null ? null : mMAdHolder.getAdInfo();
                            if (adInfo == null) return;
                            // Reports a show event with false as the first argument and code 65;
                            // onAdClicked reports with true and code 64. Nothing is reported when
                            // the holder or its info is missing.
                            AdEventReporter.report(
                                    false,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    adInfo.getAdUnitId(),
                                    adInfo.getAdNetworkPlatformId(),
                                    adInfo.getAdNetworkRitId(),
                                    adInfo.getPreEcpm(),
                                    null,
                                    65,
                                    null
                            );
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            // While detection is still running, the ad waits, and onDetectFinished
                            // calls showVideoAd later.
                            if (detectFinished) {
                                showVideoAd();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdInfo adInfo = mMAdHolder == null ? null : mMAdHolder.getAdInfo();
                            if (adInfo == null) return;
                            AdEventReporter.report(
                                    true,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    adInfo.getAdUnitId(),
                                    adInfo.getAdNetworkPlatformId(),
                                    adInfo.getAdNetworkRitId(),
                                    adInfo.getPreEcpm(),
                                    null,
                                    64,
                                    null
                            );
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Closing the ad is the normal route to the result page.
                            showResultPage();
                        }

                        @Override
                        public void onAdFailed(String str) {
                            super.onAdFailed(str);
                            // If detection has already ended, the flow moves on now instead of
                            // waiting for an ad that will not arrive.
                            loadFailed = true;
                            if (detectFinished) {
                                showResultPage();
                            }
                        }

                        @Override
                        public void onAdShowFailed(ErrorInfo errorInfo) {
                            super.onAdShowFailed(errorInfo);
                            // A failed show also leads to the result page, so the flow does not
                            // stop on this screen.
                            showResultPage();
                        }
                    }
            );
        }
    }

    private void refreshWifiInfo() {
        // Reads the name from the default MMKV store; when the key is absent, the label keeps the
        // text it already has.
        mCurWiFiName = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mCurWiFiName != null) {
            ((TextView) (getView() == null ? null :
                    getView().findViewById(R.id.tv_wifi_name)))
                    .setText(mCurWiFiName);
        }
    }

    /**
     * Does nothing until detection has finished. After navigating, it finishes the host activity,
     * so Back does not return to the check screen.
     */
    private void showResultPage() {
        if (isFinish) {
            RouteNavigator.navigateWithBundle$default(
                    RouteNavigator.INSTANCE,
                    1,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    null,
                    4,
                    null
            );
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void showVideoAd() {
        // Does nothing when no ad was loaded.
        AdHolder adHolder = mMAdHolder;
        if (adHolder != null) {
            adHolder.show(getActivity());
        }
    }

    @Override
    public void callBack(boolean safe) {
        if (safe) {
            ((RelativeLayout) (getView() == null ? null :
                    getView().findViewById(R.id.rl_root)))
                    .setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            (getView() == null ? null :
                    getView().findViewById(R.id.bg_top)).setBackgroundColor(
                    Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ((RelativeLayout) (getView() == null ? null :
                    getView().findViewById(R.id.rl_wifi_detect)))
                    .setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (getActivity() instanceof SecondPageActivity) {
                FragmentActivity activity = getActivity();
                SecondPageActivity secondPageActivity = activity instanceof SecondPageActivity ? (SecondPageActivity) activity : null;
                if (secondPageActivity != null) {
                    secondPageActivity.changeActionBar(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter(layoutInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // layout resource of this fragment
        return layoutInflater.inflate(R.layout.fragment_safety_check, viewGroup, false);
    }

    /**
     * Releases the ad holder with a null check (onDestroyView also does this) and frees the
     * adapter, which lives as long as the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdHolder adHolder = mMAdHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }

        DetectListAdapter detectListAdapter = mDetectAdapter;
        if (detectListAdapter != null) {
            detectListAdapter.destroy();
        }
    }

    /**
     * Releases the ad as soon as the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdHolder adHolder = mMAdHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }
    }

    /**
     * Chooses the next step. If CacheStore.isAdsEnabled() is true, it goes straight to the result
     * page. If loading has not failed, it shows the ad. Otherwise it goes to the result page.
     * Example: when the ad fails before detection ends, loadFailed is true here, so the third
     * branch runs.
     */
    @Override
    public void onDetectFinished() {
        isFinish = true;
        detectFinished = true;
        if (CacheStore.isAdsEnabled()) {
            showResultPage();
        } else if (!loadFailed) {
            showVideoAd();
        } else {
            showResultPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the network name so the label is current when the user returns to this screen.
        refreshWifiInfo();
    }

    /**
     * initView comes first because it needs the inflated view, then the ad load starts.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, bundle);
        initView();
        loadVideoAd();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
