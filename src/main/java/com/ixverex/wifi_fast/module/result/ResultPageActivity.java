/*
 * Shows one of several result screens chosen by pageType, which comes from routed Intent extras
 * together with titleName and pageSpeedTestData. onCreate sets the layout and styles the bars. It
 * stamps a per-type time in CacheStore, inflates the matching ViewStub section and fills it with
 * fixed decoded texts, the passed speed-test strings or randomly drawn percentages. Last, it
 * starts a native ad load. The ad holder created in loadAd is shown from its own listener and
 * destroyed in onDestroy. finish opens BaseTabActivity and reports events for opted-out users on
 * types 2 and 3, and it posts an interstitial event on EventBus for users who are not opted out.
 */
package com.ixverex.wifi_fast.module.result;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.selrorio.AdUnitIds;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import com.selrorio.CacheStore;
import com.selrorio.InterstitialAdEvent;
import com.selrorio.BottomBarSettings;
import com.selrorio.ViewModelUtils;
import com.selrorio.AdLoadConfig;
import com.selrorio.Preconditions;
import com.selrorio.AdResultPageView;
import com.selrorio.AdListener;
import kotlin.ranges.IntRange;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.base.view.textview.MediumTextView;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseNavicationBar;
import com.ixverex.wifi_fast.base.BaseTabActivity;
import com.ixverex.wifi_fast.StringDecoder;

/**
 * Registered with ARouter under this path, and the generated injector fills the three Autowired
 * fields from the extras sent with the route.
 */
@Route(path = "/main/activity/ResultPageActivity")
public final class ResultPageActivity extends BaseActivity {

    @Autowired(name = "KEY_PAGE_TITLE")
    public String titleName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Chooses the section in onCreate, the native ad unit in loadAd, the texts in showResultCommon
     * and the exit handling in finish and onBackPressed, with types 2 and 3 treated specially for
     * opted-out users.
     */
    @Autowired(name = "KEY_PAGE_TYPE")
    public int pageType;


    /**
     * Each of these view fields holds the ViewStub that a show method inflated; after inflate()
     * the stub is removed from the layout, so the field refers to the stub object and not to the
     * inflated content.
     */
    private View vsResultSpeedtest;
    @Autowired(name = "KEY_PAGE_OBJECT")
    public Bundle pageSpeedTestData;

    private View vsResultDetect;

    private View vsResultSpeedup;

    /**
     * Stays null when loadAd returns early, which is why onDestroy and the listener callbacks
     * check it before use.
     */
    private AdHolder mAdHolder;

    private View vsResultCommon;

    private void loadAd() {
        // When CacheStore.isAdsEnabled() returns true the method exits here, so no holder is
        // created and the ad container keeps its layout-defined visibility.
        if (CacheStore.isAdsEnabled()) return;
        mAdHolder = new AdHolder();
        AdLoadConfig config = new AdLoadConfig();
        // Requests a native ad at width 331 with type 2, rendered into fl_ad_container; that view
        // must already exist, so this relies on setContentView having run.
        config.setWidth(331);
        config.setAdType(2);
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        config.setContainer(findViewById(R.id.fl_ad_container));

        // Each native ad is drawn by a new AdResultPageView bound to this activity and to the
        // parent group the factory receives, after a Preconditions check on the activity.
        config.setRendererFactory((context, group, nativeAd) -> {
            Preconditions.check(ResultPageActivity.this,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new AdResultPageView(ResultPageActivity.this, group);
        });

        if (mAdHolder != null) {
            // AdUnitIds.getNativeAdUnit maps pageType to the unit id, so different result types
            // can request different units.
            mAdHolder.load(this, AdUnitIds.getNativeAdUnit(pageType), config, new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mAdHolder != null) {
                        // The ad is shown as soon as loading succeeds, with no further user
                        // action.
                        mAdHolder.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The container becomes visible only after an ad has actually been displayed.
                    findViewById(R.id.fl_ad_container).setVisibility(View.VISIBLE);

                    // A missing holder or AdInfo skips reporting, so the visibility change above
                    // still happens without any report.
                    AdInfo adInfo = mAdHolder == null ? null : mAdHolder.getAdInfo();
                    if (adInfo == null) return;
                    // Both branches send the same ad fields and differ only in the decoded label;
                    // the first argument is false here and true in onAdClicked, which tells the
                    // two callbacks apart.
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.report(false,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(),
                                adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null);
                    } else {
                        AdEventReporter.report(false,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(),
                                adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null);
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdInfo adInfo = mAdHolder == null ? null : mAdHolder.getAdInfo();
                    if (adInfo == null) return;
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.report(true,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(),
                                adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null);
                    } else {
                        AdEventReporter.report(true,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(),
                                adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null);
                    }
                }
            });
        }
    }

    /**
     * Sets the bar title, then gives a transparent status bar with light icons and a full-screen
     * layout.
     */
    private void initBar() {
        ((BaseNavicationBar) findViewById(R.id.nav_bar))
            .setTitle(titleName);
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentStatusBar();
        barConfig.statusBarDarkFont(false);
        barConfig.fullScreen(true);
        // ImmersionBar applies the settings it has gathered only in init(), so this call must stay
        // after the setters.
        barConfig.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come first, because initBar, every show method and loadAd look up views
        // in it.
        setContentView(R.layout.activity_result_page);
        initBar();
        // Hides the system navigation bar as well, on top of ImmersionBar's full-screen setting.
        BarUtils.setNavBarVisibility(this, false);

        // Each listed case stamps the current time in CacheStore under its own key and then fills
        // its section. Cases 3 to 6 share the common section and case 8 uses the charge-saving
        // one. Case 7 and any other value fall to the speed-test section without stamping a time.
        switch (pageType) {
            case 0:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultSpeedTest();
                break;
            case 1:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultDetect();
                break;
            case 2:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultSpeedUp();
                break;
            case 3:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultCommon();
                break;
            case 4:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultCommon();
                break;
            case 5:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultCommon();
                break;
            case 6:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultCommon();
                break;
            case 8:
                CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                showResultChargeSaving();
                break;
            default:
                showResultSpeedTest();
                break;
        }

        // For opted-out users on types 2 and 3, an event is tracked and reported when the page
        // opens; finish sends a similar pair when it closes.
        if (CacheStore.isOptedOut()) {
            if (pageType == 2 || pageType == 3) {
                ToolStatics.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
        }

        // Runs last, once pageType is settled and the layout holding the ad container is inflated.
        loadAd();
    }

    private void showResultSpeedTest() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_result_speedtest);
        if (viewStub != null) {
            // The null check skips both inflation and showing when findViewById finds no view with
            // this stub id.
            viewStub.inflate();
        }
        vsResultSpeedtest = viewStub;
        if (viewStub != null) {
            // Once a ViewStub is inflated, it forwards setVisibility to the inflated view, so this
            // call reveals the new content.
            viewStub.setVisibility(View.VISIBLE);
        }
        // The time is stamped before the Bundle check, so it is recorded even when no speed-test
        // data arrived.
        CacheStore.setLastCheckTime(System.currentTimeMillis());

        Bundle data = pageSpeedTestData;
        // Without the Bundle, the three speed fields and tv_num keep their layout text.
        if (data == null) return;
        // Each value is read as an already formatted string and shown unchanged. tv_num then gets
        // a whole number drawn uniformly from 61 to 86 inclusive, for example "74%", which does
        // not depend on the Bundle.
        String download = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String upload = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String delay = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((MediumTextView) findViewById(R.id.tv_download_desc)).setText(download);
        ((MediumTextView) findViewById(R.id.tv_upload_desc)).setText(upload);
        ((MediumTextView) findViewById(R.id.tv_delay_desc)).setText(delay);
        ((TextView) findViewById(R.id.tv_num))
            .setText(RangesKt.random(new IntRange(61, 86), Random.Default) + "%");

    }

    private void showResultDetect() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_result_detect);
        if (viewStub != null) {
            viewStub.inflate();
        }
        vsResultDetect = viewStub;
        if (viewStub != null) {
            viewStub.setVisibility(View.VISIBLE);
        }

        // Stores the current time through setInstallTime each time this section is shown.
        CacheStore.setInstallTime(System.currentTimeMillis());

        // 再检测按钮
        TextView tvAgain = findViewById(R.id.tv_again);
        // The button is optional, and a layout without tv_again simply gets no listener.
        if (tvAgain != null) {
            // After a Preconditions check, a tap navigates with code 1 and a decoded path, then
            // closes this page. That finish() is the override below, so its opted-out and
            // interstitial handling applies here too.
            tvAgain.setOnClickListener(view -> {
                Preconditions.check(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RouteNavigator.INSTANCE.navigate(this, 1,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                finish();
            });
        }
    }


    private void showResultSpeedUp() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_result_speedup);
        if (viewStub != null) {
            viewStub.inflate();
        }
        vsResultSpeedup = viewStub;
        if (viewStub != null) {
            viewStub.setVisibility(View.VISIBLE);
        }

        // Tests the stored start time against a 5-minute window (5 * 60 * 1000 = 300000 ms). This
        // branch builds a two-part span: a decoded label in white at size 15, then a random 10 to
        // 20 percent, for example "14%", in a decoded colour at size 21. Both sizes are converted
        // by ViewModelUtils.toPixelsInt.
        if (CacheStore.INSTANCE.isExpired(CacheStore.getStartTime(), 5 * 60 * 1000L)) {
            SpanUtils spanUtils = SpanUtils.with((TextView) findViewById(R.id.tv_speed_data));
            spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            spanUtils.setForegroundColor(ColorUtils.getColor(R.color.white));
            spanUtils.setFontSize(ViewModelUtils.toPixelsInt(15));
            spanUtils.append(RangesKt.random(new IntRange(10, 20), Random.Default) + "%");
            spanUtils.setForegroundColor(ColorUtils.string2Int(StringDecoder.decode(new byte[]{}, new byte[]{})));
            spanUtils.setFontSize(ViewModelUtils.toPixelsInt(21));
            spanUtils.create();
        } else {
            SpanUtils spanUtils = SpanUtils.with((TextView) findViewById(R.id.tv_speed_data));

            spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            spanUtils.setForegroundColor(ColorUtils.string2Int(StringDecoder.decode(new byte[]{}, new byte[]{})));
            spanUtils.setFontSize(ViewModelUtils.toPixelsInt(15));
            spanUtils.create();
        }

        // The start time is reset only after the branch is chosen, so the next call tests its
        // 5-minute window against this visit's time rather than an earlier one.
        CacheStore.setStartTime(System.currentTimeMillis());
    }

    private void showResultCommon() {

        Integer selectedTab = BottomBarSettings.getVariant();
        // A null variant counts as not matching SELECTED_TAB and takes the white branch.
        if (selectedTab == null || selectedTab.intValue() != BottomBarSettings.SELECTED_TAB) {
            ((ConstraintLayout) findViewById(R.id.cl_root)).setBackgroundColor(Color.WHITE);
        } else {
            ((ConstraintLayout) findViewById(R.id.cl_root)).setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        ((ConstraintLayout) findViewById(R.id.cl_root)).setBackground(new ColorDrawable(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))));

        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_result_common);
        if (viewStub != null) {
            viewStub.inflate();
        }
        vsResultCommon = viewStub;
        if (viewStub != null) {
            viewStub.setVisibility(View.VISIBLE);
        }

        String resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        String titleResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tvResult = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Cases 3 and 6 and any other value show "+" and a percentage from 10 to 30, for example
        // "+22%". Case 4 draws 25 to 120 and case 5 draws 10 to 30, each followed by a decoded
        // suffix instead of a percent sign.
        switch (pageType) {
            case 3:
                resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                titleResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                tvResult = "+" + RangesKt.random(new IntRange(10, 30), Random.Default) + "%";
                break;
            case 4:
                resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                titleResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                tvResult = RangesKt.random(new IntRange(25, 120), Random.Default) + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                titleResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                tvResult = RangesKt.random(new IntRange(10, 30), Random.Default) + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                titleResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                tvResult = "+" + RangesKt.random(new IntRange(10, 30), Random.Default) + "%";
                break;
            default:
                resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                titleResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                tvResult = "+" + RangesKt.random(new IntRange(10, 30), Random.Default) + "%";
                break;
        }

        ((TextView) findViewById(R.id.tv_result_common_result_desc)).setText(resultDesc);
        ((TextView) findViewById(R.id.tv_result_common)).setText(titleResult);
        // The result figure is coloured from a decoded colour string that ColorUtils.string2Int
        // parses.
        TextView tv_result = findViewById(R.id.tv_result_common_result);
        tv_result.setText(tvResult);
        tv_result.setTextColor(ColorUtils
                .string2Int(
                        StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    /**
     * Shows the charge-saving result for type 8 by reusing the speed-up stub and vsResultSpeedup.
     * It replaces the speed text with fixed decoded text, hides tv_speed_desc and stamps the time
     * through setLastShownTime.
     */
    private void showResultChargeSaving() {

        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_result_speedup);
        if (viewStub != null) {
            viewStub.inflate();
        }
        vsResultSpeedup = viewStub;
        if (viewStub != null) {
            viewStub.setVisibility(View.VISIBLE);
        }


        ((TextView) findViewById(R.id.tv_speed_data)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        findViewById(R.id.tv_speed_desc).setVisibility(View.GONE);

        CacheStore.setLastShownTime(System.currentTimeMillis());
    }

    @Override
    public void finish() {
        // super.finish() only asks the activity to close, so the code below still runs. For
        // opted-out users on types 2 and 3, it tracks an event, starts BaseTabActivity from this
        // closing activity and reports an event.
        super.finish();
        if (CacheStore.isOptedOut()) {
            if (pageType == 2 || pageType == 3) {
                ToolStatics.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                startActivity(new Intent(this, BaseTabActivity.class));

                AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
        }
        // Users who are not opted out instead get an InterstitialAdEvent carrying the interstitial
        // unit id, posted on the default EventBus for any registered subscriber.
        if ((!CacheStore.isOptedOut())) {
            InterstitialAdEvent adEvent = new InterstitialAdEvent();
            adEvent.setValue(AdUnitIds.getInterstitialAdUnit());
            org.greenrobot.eventbus.EventBus.getDefault().post(adEvent);
        }
    }

    @Override
    public void onBackPressed() {

        // For opted-out users on types 2 and 3, back presses are consumed and the page stays open.
        // Otherwise the default handling finishes the activity, which runs the finish override
        // above.
        if (CacheStore.isOptedOut()) {

            if (pageType == 2 || pageType == 3) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when loadAd returned early, so it is destroyed only if it was
        // created.
        if (mAdHolder != null) mAdHolder.destroy();
    }


}
