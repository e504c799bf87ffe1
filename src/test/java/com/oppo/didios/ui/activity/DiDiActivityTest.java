/*
 * Starts the pop-up activity directly with Robolectric and follows its three routes: the button
 * without ads, the button with ads, and the countdown. Lottie's static executor is swapped in
 * @Before for one that only collects load tasks into lottieLoads, and put back in @After. This
 * lets a test count the loads and run them on its own thread. The composition cache is cleared
 * first, so a load can't be answered from an earlier test.
 */
package com.oppo.didios.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.TestSetup;
import com.oppo.didios.R;
import com.selrorio.CacheStore;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// The outside pop-up, started directly. Lottie's loads are held here (with its cache of loads
// under way emptied), to be run on the test's thread when the test says.
@RunWith(RobolectricTestRunner.class)
public class DiDiActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Executor lottieExecutor = LottieTask.EXECUTOR;
    private final List<Runnable> lottieLoads = new ArrayList<>();

    @Before
    public void initAsTheApplicationDoes() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        LottieCompositionFactory.clearCache(app);
        // A queued load runs only when a test runs it, so a load a test doesn't expect can't fail
        // that test.
        LottieTask.EXECUTOR = lottieLoads::add;
    }

    @After
    public void restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    // Ads are off (CacheStore's default), so the button leads straight to the result.
    @Test
    public void buttonLeadsToTheResult() {
        DiDiActivity activity = Robolectric.buildActivity(DiDiActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.didi_cl_normal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.didi_view_product1).getVisibility());
        View button = activity.findViewById(R.id.didi_tv_btn);
        button.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.didi_cl_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.didi_cl_normal).getVisibility());
        // The button stays unclickable for a while after the click; one second of main-looper time
        // is enough for it to become clickable again.
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.isClickable());
    }

    // With ads the card shows its native ad and the button starts the video ad with the pop-up's
    // animation; the animation's asset name is hidden (""), so Lottie's load (one, run here) can't open
    // it and its default failure listener throws on the main thread: the run stops there.
    @Test
    public void withAdsTheButtonStartsTheAnimationWhoseHiddenAssetStopsTheRun() {
        // Storing false here is what reaches the ad branch; the first test leaves the stored value
        // at its default.
        CacheStore.setAdsEnabled(false);
        DiDiActivity activity = Robolectric.buildActivity(DiDiActivity.class).setup().get();
        // idle lets the native ad's posted work run before the container's children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
        activity.findViewById(R.id.didi_tv_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.didi_cl_anim).getVisibility());
        assertEquals(1, lottieLoads.size());
        // The load runs here on the test thread; its failure is delivered through the main looper,
        // which is why the idle below is what throws.
        lottieLoads.get(0).run();
        // The listener wraps the asset error in an IllegalStateException, and the cause shows the
        // error was a missing file.
        IllegalStateException e = assertThrows(IllegalStateException.class, shadowOf(Looper.getMainLooper())::idle);
        assertTrue(e.getCause() instanceof FileNotFoundException);
    }

    // The 3-s countdown ends on CountdownTimer's worker thread; the result is still shown whole
    // (a view touched from that thread throws at once, leaving the result's close button hidden).
    @Test
    public void countdownLeadsToTheResult() {
        DiDiActivity activity = Robolectric.buildActivity(DiDiActivity.class).setup().get();
        View close = activity.findViewById(R.id.didi_result_view_close);
        // The countdown ends on another thread, so the test polls rather than idling a fixed time;
        // once the close button is visible, the whole result update has run.
        TestSetup.idleUntil(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.didi_cl_result).getVisibility());
    }
}
