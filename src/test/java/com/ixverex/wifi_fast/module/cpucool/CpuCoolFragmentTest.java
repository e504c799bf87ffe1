/*
 * Opens the CPU cooler through RouteNavigator and checks that SecondPageActivity fails while its
 * fragment inflates ResultCircleView. The check lives in a static helper that the battery saver
 * test reuses with its own type and fragment name.
 */
package com.ixverex.wifi_fast.module.cpucool;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

// CPU cooler (type 6). Its layout includes layout_result_speedup, whose ResultCircleView
// calls Color.parseColor("") (a hidden colour) in its constructor: the page stops at inflation.
@RunWith(RobolectricTestRunner.class)
public class CpuCoolFragmentTest {
    /** Opens the page of the type as the app does and asserts it stops at ResultCircleView's hidden colour. */
    public static void assertPageStopsAtResultCircle(int type, String page) {
        Application app = RuntimeEnvironment.getApplication();
        // AppContextHolder gets the application before navigating, as the app does at start.
        AppContextHolder.getInstance().init(app);
        // navigate starts an activity from the application. The test takes that intent from the
        // application's shadow and builds SecondPageActivity from it, so the page receives the
        // type and page name the app would pass.
        RouteNavigator.INSTANCE.navigate(app, type, page);
        Throwable thrown = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(SecondPageActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        // Activity setup may wrap the failure several times; the loop walks down to the innermost
        // cause, the exception actually thrown.
        while (thrown.getCause() != null) {
            thrown = thrown.getCause();
        }
        String trace = Arrays.toString(thrown.getStackTrace());
        // The whole trace is the failure message, so a mismatch shows where the page really
        // stopped. The stop must be a StringIndexOutOfBoundsException raised in the circle's
        // constructor during the named fragment's onCreateView.
        assertTrue(trace, thrown instanceof StringIndexOutOfBoundsException && trace.contains("ResultCircleView.<init>")
                && trace.contains(page + ".onCreateView"));
    }

    @Test
    public void pageStopsAtTheHiddenColourOfItsResultCircle() {
        assertPageStopsAtResultCircle(6, CpuCoolFragment.class.getSimpleName());
    }
}
