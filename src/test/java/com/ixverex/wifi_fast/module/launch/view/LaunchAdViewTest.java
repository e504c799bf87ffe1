/*
 * Checks that LaunchAdView's finish callback runs exactly once: not during tryFinish itself, but
 * when the main looper next runs, and not again in the 20 s that follow.
 */
package com.ixverex.wifi_fast.module.launch.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixverex.wifi_fast.databinding.ActivityLaunchBinding;
import com.selrorio.CacheStore;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdViewTest {

    @Test
    public void finishCallbackFiresOnceAfterTheAdCloses() {
        CacheStore.setAdsEnabled(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchAdView view = ActivityLaunchBinding.inflate(activity.getLayoutInflater()).launchAdView;
        AtomicInteger finished = new AtomicInteger();
        view.setFinishCallback(() -> {
            finished.incrementAndGet();
            return Unit.INSTANCE;
        });

        view.loadAd();
        // tryFinish does not call back synchronously; the first count stays 0 until the looper
        // runs.
        view.tryFinish();
        assertEquals(0, finished.get());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, finished.get());
        // Another 20 s of main-looper time lets any pending timer fire; the count staying at 1
        // shows there is no second callback.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1, finished.get());
    }
}
