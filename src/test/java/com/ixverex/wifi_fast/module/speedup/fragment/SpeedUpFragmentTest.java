/*
 * Shows the speed-up page (type 2) failing during inflation and checks where the root exception
 * was thrown. stopOfPage and thrownIn are public static, so other tests can reuse them. stopOfPage
 * sets up the app state, navigates, builds the started activity and returns the innermost cause
 * after asserting its type. thrownIn scans that cause's stack trace for frames of a given class.
 */
package com.ixverex.wifi_fast.module.speedup.fragment;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.InflateException;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.module.result.view.ResultCircleView;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

// Speed-up opened as type 2 in SecondPageActivity (fromTab = false). Its layout includes the
// inline result (layout_result_speedup), whose ResultCircleView calls Color.parseColor("") (a hidden
// colour) in its constructor: the page stops while its view inflates, before its list, its ads and
// its 5-minute check. As tab 2 it inflates the same layout and stops the same way.
@RunWith(RobolectricTestRunner.class)
public class SpeedUpFragmentTest {

    /** Opens the page of the type as RouteNavigator does; returns the root cause of its stop. */
    public static Throwable stopOfPage(int type) {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        // navigate must run before getNextStartedActivity below, which takes the intent it
        // recorded.
        RouteNavigator.INSTANCE.navigate(app, type, "");
        Throwable cause = assertThrows(InflateException.class, () -> Robolectric.buildActivity(
                SecondPageActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof StringIndexOutOfBoundsException);
        return cause;
    }

    /**
     * Compares the exact class name of each frame, so frames from inner or anonymous classes of
     * type don't count.
     */
    public static boolean thrownIn(Throwable cause, Class<?> type) {
        return Arrays.stream(cause.getStackTrace()).anyMatch(f -> f.getClassName().equals(type.getName()));
    }

    @Test
    public void pageStopsAtTheInlineResultsHiddenColour() {
        Throwable cause = stopOfPage(2);
        // Finding both classes on the stack shows the failure came from the fragment's layout
        // building the circle view, not from elsewhere in the activity.
        assertTrue(thrownIn(cause, ResultCircleView.class));
        assertTrue(thrownIn(cause, SpeedUpFragment.class));
    }
}
