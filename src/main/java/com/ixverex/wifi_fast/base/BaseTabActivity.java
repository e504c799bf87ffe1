/*
 * Hosts the app's main screen: a three-tab bottom bar, a location-permission flow and a
 * full-screen ad. onCreate registers with EventBus, preloads an ad holder, styles the status bar,
 * builds the tabs, checks location permission and starts an ad load. onNewIntent starts another
 * load. A new ad is shown as soon as it loads, and its listener logs each stage. The current
 * AdHolder is kept in one field that every load replaces and onDestroy releases. Two EventBus
 * subscribers react to a location request event and an interstitial event. Back must be pressed
 * twice within a short window to leave.
 */
package com.ixverex.wifi_fast.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.selrorio.AfterLocationEvent;
import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.BottomBarSettings;
import com.selrorio.Checks;
import com.selrorio.CacheStore;
import com.selrorio.DelayedExecutor;
import com.selrorio.ImeiHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.selrorio.InterstitialAdEvent;
import com.selrorio.LocationCallback;
import com.selrorio.LocationRequestEvent;
import com.selrorio.AdUnitIds;
import com.selrorio.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selrorio.Logger;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.batteryhome.BatteryHomeFragment;
import com.ixverex.wifi_fast.module.home.fragment.HomeFragment;
import com.ixverex.wifi_fast.module.mine.fragment.MineFragment;
import com.ixverex.wifi_fast.module.permission.PermissionHelperActivity;
import com.ixverex.wifi_fast.module.speedup.fragment.SpeedUpFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Final, so the tab screen and its ad handling cannot be subclassed; it extends BaseActivity for
 * the shared activity setup.
 */
public final class BaseTabActivity extends BaseActivity {
    /**
     * The single live ad; null until loadAd passes its check, replaced on each later load and
     * released in onDestroy.
     */
    private AdHolder adHolder;
    /**
     * Window in milliseconds within which a second back press closes the screen.
     */
    private final int QUIT_CLICK_DURATION = 1500;
    /**
     * Time of the last back press that only showed the toast; 0 means none yet.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tab);
        // Registered before any other setup so the @Subscribe methods below can receive events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The scene label depends on CacheStore.isAdsEnabled() at creation time.
        String scene = CacheStore.isAdsEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // the trailing mask and null select the defaults of the optional parameters
        AdEventReporter.loadAdHolder(StringDecoder.decode(new byte[]{}, new byte[]{}), scene, null, null, LifecycleOwnerKt.getLifecycleScope(this), 12, null);

        initStatusBar();
        initBottomBar();
        applyLocationPermission();
        // Starts the first ad load with the interstitial unit id from AdUnitIds.
        loadAd(AdUnitIds.getInterstitialAdUnit());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this running activity loads a fresh ad, which destroys the
        // previous holder first.
        loadAd(AdUnitIds.getInterstitialAdUnit());
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so no events reach a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AdHolder adHolder = this.adHolder;
        if (adHolder != null) {
            // Releases the last loaded ad; null when no load ever passed loadAd's check.
            adHolder.destroy();
        }
    }

    private final void initStatusBar() {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        // reset clears any earlier ImmersionBar settings on this activity, so only the settings
        // below apply once init is called.
        statusBarConfig.reset();
        statusBarConfig.statusBarDarkFont(false);
        statusBarConfig.fitsSystemWindows(true);
        statusBarConfig.init();
    }

    private final void initBottomBar() {
        // The saved index is compared with the current variant to choose the first tab.
        int savedIndex = BottomBarSettings.savedIndex;
        Integer currentIndex = BottomBarSettings.getVariant();
        // battery home tab unless the stored index matches the current one
        if (currentIndex == null || savedIndex != currentIndex.intValue()) {
            // Both branches configure the bar the same way: container, text size 12, 22 by 22
            // icons and colours. Only the fragment of the first tab differs.
            BaseBottomBar baseBottomBar = (BaseBottomBar) findViewById(R.id.bottom_bar_activity_main);
            baseBottomBar.setContainerId(R.id.vp_home);
            baseBottomBar.setTextSize(12);
            baseBottomBar.setIconHeight(22);
            baseBottomBar.setIconWidth(22);
            baseBottomBar.setTextColors(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            baseBottomBar.addTab(BatteryHomeFragment.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.tab_home_normal, R.mipmap.tab_home_selected);
            baseBottomBar.addTab(SpeedUpFragment.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.tab_speedup_normal, R.mipmap.tab_speedup_selected);
            baseBottomBar.addTab(MineFragment.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.tab_mine_normal, R.mipmap.tab_mine_selected);
            // buildTabs comes after all addTab calls, so the bar is built from all three tabs.
            baseBottomBar.buildTabs();
        } else {
            BaseBottomBar baseBottomBar2 = (BaseBottomBar) findViewById(R.id.bottom_bar_activity_main);
            baseBottomBar2.setContainerId(R.id.vp_home);
            baseBottomBar2.setTextSize(12);
            baseBottomBar2.setIconHeight(22);
            baseBottomBar2.setIconWidth(22);
            baseBottomBar2.setTextColors(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            baseBottomBar2.addTab(HomeFragment.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.tab_home_normal, R.mipmap.tab_home_selected);
            baseBottomBar2.addTab(SpeedUpFragment.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.tab_speedup_normal, R.mipmap.tab_speedup_selected);
            baseBottomBar2.addTab(MineFragment.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.tab_mine_normal, R.mipmap.tab_mine_selected);
            baseBottomBar2.buildTabs();
        }
        ((BaseBottomBar) findViewById(R.id.bottom_bar_activity_main)).setOnTabSelectedListener(TabSelectedListener.INSTANCE);
    }

    private final void applyLocationPermission() {
        // Reports a permission event only when both checks return true. Otherwise it posts
        // AfterLocationEvent at once, so subscribers go on without a prompt.
        if (PermissionUtils.hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && PermissionUtils.shouldShowRationale(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdEventReporter.reportPermissionEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2, null);
        } else {
            doAfterLocation();
        }
    }

    private final void doAfterLocation() {
        // Posts a fresh AfterLocationEvent to every EventBus subscriber; this activity has none
        // for it, so the work happens elsewhere.
        EventBus.getDefault().post(new AfterLocationEvent());
    }

    /**
     * Loads one ad for the given unit id and shows it from onAdLoaded. Nothing happens when
     * CacheStore.isAdsEnabled() returns true or the activity is already destroyed.
     */
    private final void loadAd(String sceneId) {
        if (!CacheStore.isAdsEnabled() && !isDestroyed()) {
            // Each listener callback and this load step log to ToolStatics. They use logEvent when
            // the user is opted out and logEventWithParams otherwise.
            if (CacheStore.isOptedOut()) {
                ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ToolStatics.logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (this.adHolder != null) {
                // Destroys the previous ad before replacing it, so at most one AdHolder is alive.
                this.adHolder.destroy();
            }
            this.adHolder = new AdHolder();
            AdLoadConfig adLoadConfig = new AdLoadConfig();
            // Requests a 600 by 600 ad of format 6.
            adLoadConfig.setAdFormat(6);
            adLoadConfig.setWidth(600);
            adLoadConfig.setHeight(600);
            AdHolder adHolder2 = this.adHolder;
            if (adHolder2 != null) {
                adHolder2.load(this, sceneId, adLoadConfig, new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        boolean optedOut = CacheStore.isOptedOut();
                        AdInfo info = null;
                        if (optedOut) {
                            // The field is read when the callback runs, so after a newer load the
                            // info comes from the newest holder. When no info is available the
                            // click is not reported.
                            AdHolder holder = BaseTabActivity.this.adHolder;
                            if (holder != null) {
                                info = holder.getAdInfo();
                            }
                            if (info == null) {
                                return;
                            }
                            // Both branches send the same click report with the unit, network and
                            // eCPM values from AdInfo.
                            AdEventReporter.reportAdEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                        } else {
                            AdHolder holder = BaseTabActivity.this.adHolder;
                            if (holder != null) {
                                info = holder.getAdInfo();
                            }
                            if (info == null) {
                                return;
                            }
                            AdEventReporter.reportAdEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        if (CacheStore.isOptedOut()) {
                            ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ToolStatics.logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (CacheStore.isOptedOut()) {
                            ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ToolStatics.logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Shows the ad as soon as it loads; there is no separate trigger.
                        BaseTabActivity.this.showInteractionAd();
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        if (CacheStore.isOptedOut()) {
                            ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ToolStatics.logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        boolean optedOut = CacheStore.isOptedOut();
                        AdInfo info = null;
                        if (optedOut) {
                            // Clears the opt-out flag on the first show, so later callbacks take
                            // the logEventWithParams branches.
                            CacheStore.setOptOut(false);
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AdHolder holder = BaseTabActivity.this.adHolder;
                            if (holder != null) {
                                info = holder.getAdInfo();
                            }
                            if (info == null) {
                                return;
                            }
                            // Like the click report, but with false as the first argument. As with
                            // clicks, it is skipped when the holder has no AdInfo.
                            AdEventReporter.reportAdEvent(false, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                        } else {
                            ToolStatics.logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AdHolder holder = BaseTabActivity.this.adHolder;
                            if (holder != null) {
                                info = holder.getAdInfo();
                            }
                            if (info == null) {
                                return;
                            }
                            AdEventReporter.reportAdEvent(false, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(),
                                    info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing if the holder was never created or has been cleared.
     */
    private final void showInteractionAd() {
        AdHolder adHolder2 = this.adHolder;
        if (adHolder2 != null) {
            adHolder2.show(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void applyLocationEvent(LocationRequestEvent locationRequestEvent) {
        ImeiHelper helper = ImeiHelper.getInstance(this);
        helper.setPermissions(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        helper.request(new LocationCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // When the request is granted, the flow goes on and the permission is marked as
                // requested.
                BaseTabActivity.this.doAfterLocation();
                PermissionUtils.markRequested(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A plain denial does nothing. Only a permanent denial (never is true) goes on
                // with the flow and marks the permission as requested, the same as a grant.
                if (never) {
                    BaseTabActivity.this.doAfterLocation();
                    PermissionUtils.markRequested(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The 500 ms delay lets the system permission dialog appear before the helper activity is
        // started on top of it.
        DelayedExecutor.postDelayed(() -> showLocationPermissionHelper(this), 500L);
    }

    /**
     * Static and handed the activity explicitly; the null check fails fast if it is missing.
     */
    private static final void showLocationPermissionHelper(BaseTabActivity baseTabActivity) {
        Checks.checkNotNullParameter(baseTabActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PermissionHelperActivity.Companion.launch(baseTabActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void loadInterstitialAdEvent(InterstitialAdEvent interstitialAdEvent) {
        String message = interstitialAdEvent == null ? null : interstitialAdEvent.getMessage();
        if (message != null && message.length() != 0) {
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.formatMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), message));
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 stores that time and shows the toast. A press at 11200 is
        // 1200 ms later, within the 1500 ms window, so the screen closes. A press at 12000 instead
        // is 2000 ms later, so the time is stored again and the toast is shown again.
        if (this.lastBackPressTime == 0 || System.currentTimeMillis() - this.lastBackPressTime > this.QUIT_CLICK_DURATION) {
            this.lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.onBackPressed();
    }

    /** Tab-selected callback of the main tabs: BaseBottomBar itself shows the tab's fragment and reports the click. */
    static final class TabSelectedListener implements Function1<Integer, Unit> {
        /**
         * Stateless, so one shared instance serves every bottom bar.
         */
        public static final TabSelectedListener INSTANCE = new TabSelectedListener();

        private TabSelectedListener() {
        }

        @Override
        public Unit invoke(Integer position) {
            return Unit.INSTANCE;
        }
    }
}
