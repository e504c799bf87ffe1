/*
 * Robolectric tests of AdHolder and its adapters against a real activity. Each test builds an
 * AdLoadConfig and loads a slot with a listener that records callback names in events and shows
 * the ad once it is loaded. It then drains the main looper and checks the event order and what was
 * added to the container. Native ads render through the config's renderer factory into its
 * container; full-screen ads add nothing there. The last tests drive GromoreInterstitialAdapter
 * directly and check GMNativeAdWrapper's image list.
 */
package com.ixverex.gromore.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.selrorio.AdResultPageView;
import com.selrorio.ConfigStrings;
import com.selrorio.GMNativeAdWrapper;
import com.selrorio.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHolderTest {
    /**
     * JUnit makes a new instance of the class for each test, so the activity, holder and events
     * list are fresh per test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdHolder holder = new AdHolder();
    private final List<String> events = new ArrayList<>();

    /** Records the callbacks as a screen hears them; shows the ad once loaded, as the screens do. */
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
            // Showing inside onAdLoaded makes every load that reaches this listener try a show,
            // which is why the tests expect shown right after loaded.
            holder.show(activity);
        }

        @Override
        public void onAdShowed() {
            // The screens report the shown ad's info from here.
            assertNotNull(holder.getAdInfo());
            events.add("shown");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    @After
    public void tearDown() {
        Logger.setDebugEnabled(false);
    }

    @Test
    public void nativeAdIsRenderedIntoItsContainerShownClickedAndReported() {
        // Debug logging is switched on so the loader's reports reach ShadowLog; tearDown switches
        // it off again so the setting does not carry into other tests.
        Logger.setDebugEnabled(true);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The result page's placement (ResultPageActivity).
        AdLoadConfig config = new AdLoadConfig();
        config.setWidth(331);
        config.setAdType(2);
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        config.setContainer(container);
        // The factory gets the context, the container group and the native ad, and returns the
        // view to render into; here it always builds an AdResultPageView on the group.
        config.setRendererFactory((context, group, nativeAd) -> new AdResultPageView(activity, group));

        holder.load(activity, ConfigStrings.nativeAdSlot, config, listener);
        // Loading completes through posts to the main looper; idle runs them, including the show
        // that onAdLoaded triggers.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "shown"), events);
        // One child: the rendered native ad view.
        assertEquals(1, container.getChildCount());

        // The click reaches the listener at once; no idle is run before the check.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events);
        // The loader's load and show reports are written through the logger.
        assertFalse(ShadowLog.getLogsForTag("ToolStatics").isEmpty());
    }

    @Test
    public void fullScreenAdIsShownThenClosed() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // A feature page's full-screen video (SpeedUpFragment).
        AdLoadConfig config = new AdLoadConfig();
        // This test uses format 6 as the full-screen video format; no container or renderer is
        // set.
        config.setAdFormat(6);

        holder.load(activity, ConfigStrings.videoAdUnit, config, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen ad reports loaded, shown and closed within one idle.
        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
        // Nothing is added to the page's container for a full-screen ad.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShownAgainStaysOneViewInItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdLoadConfig config = new AdLoadConfig();
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        config.setContainer(container);
        config.setRendererFactory((context, group, nativeAd) -> new AdResultPageView(activity, group));

        holder.load(activity, ConfigStrings.nativeAdSlot, config, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // A second show of the same loaded native ad; a count that stays at 1 means a repeat show
        // does not add another view.
        holder.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeAdOfAPlacementWithoutContainerOrRenderFactoryLoadsWithoutShowing() {
        // The first load has a renderer but no container, and the second has a container but no
        // renderer. Each reports loaded but neither renders, so events holds no shown and the
        // container stays empty.
        AdLoadConfig config = new AdLoadConfig();
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        config.setRendererFactory((context, group, nativeAd) -> new AdResultPageView(activity, group));
        holder.load(activity, ConfigStrings.nativeAdSlot, config, listener);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        config = new AdLoadConfig();
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        config.setContainer(container);
        // The same holder loads the same slot a second time.
        holder.load(activity, ConfigStrings.nativeAdSlot, config, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "loaded"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void fullScreenAdLoadedAgainAfterItWasShownWaitsToBeShown() {
        // The adapter is used directly, with a listener that does not show on load, so the test
        // decides when showAd runs.
        GromoreInterstitialAdapter adapter = new GromoreInterstitialAdapter();
        AdListener recorder = new AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShowed() {
                events.add("shown");
            }
        };
        AdLoadConfig config = new AdLoadConfig();
        config.setAdFormat(6);
        adapter.loadAd(activity, ConfigStrings.videoAdUnit, config, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // A second load after the first ad was shown reports loaded without showing on its own;
        // shown is recorded again only after the next explicit showAd.
        adapter.loadAd(activity, ConfigStrings.videoAdUnit, config, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "shown", "loaded"), events);
        adapter.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "shown", "loaded", "shown"), events);
    }

    @Test
    public void imagesOfANativeAdAreItsImageAddresses() {
        // Only getImageList is overridden; the wrapper reads the ad's images from it.
        GMNativeAd ad = new GMNativeAd() {
            @Override
            public List getImageList() {
                return Arrays.asList("https://a.example/1.png", "https://a.example/2.png");
            }
        };
        GMNativeAdWrapper wrapper = new GMNativeAdWrapper(ConfigStrings.nativeAdSlot, ad, listener);
        // getImageUrls keeps the ad's addresses unchanged and in order.
        assertEquals(Arrays.asList("https://a.example/1.png", "https://a.example/2.png"), wrapper.getImageUrls());
    }
}
