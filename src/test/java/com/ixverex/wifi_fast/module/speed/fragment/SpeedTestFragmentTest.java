/*
 * Opens the speed-test page the way the tip banner does and checks that building
 * SecondPageActivity fails during inflation. The test first confirms that RouteNavigator starts
 * SecondPageActivity. It then builds that activity from the captured intent and walks the
 * exception's cause chain down to its root.
 */
package com.ixverex.wifi_fast.module.speed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.InflateException;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The speed test opened as the tabs' tip banner opens it (type 0). SecondPageActivity makes
// the page through SpeedTestFragment.Companion.newInstance(); the page stops while its layout
// inflates: SpeedMeterViewNew's colour fields are hidden strings, and Color.parseColor("") throws.
@RunWith(RobolectricTestRunner.class)
public class SpeedTestFragmentTest {

    @Test
    public void gaugeHiddenColourStopsTheSpeedTestPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The context holder and MMKV are set up before navigating, as the application does at
        // startup; the page reads them while it is created.
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        RouteNavigator.INSTANCE.navigate(app, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Under Robolectric, navigate only records the start; the intent is taken back here so the
        // activity can be built by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondPageActivity.class.getName(), intent.getComponent().getClassName());

        InflateException e = assertThrows(InflateException.class,
                () -> Robolectric.buildActivity(SecondPageActivity.class, intent).setup());
        assertTrue(e.getMessage().contains("SpeedMeterViewNew"));
        Throwable cause = e;
        // The root is the last throwable whose getCause is null; the wrapping layers above it
        // vary, so only the message and the root's type are checked.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof StringIndexOutOfBoundsException);
    }
}
