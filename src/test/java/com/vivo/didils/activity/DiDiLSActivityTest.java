/*
 * Initialises AppContextHolder and MMKV, then builds DiDiLSActivity through Robolectric's full
 * setup and reads its date and time views. It then feeds a right swipe to the layout and runs the
 * main looper before checking that the page is finishing.
 */
package com.vivo.didils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixverex.base.utils.AppContextHolder;
import com.tencent.mmkv.MMKV;
import com.vivo.didils.R;
import com.vivo.didils.utils.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// The lock-screen style 1 page. Its date and clock formats are hidden (""), so the date line
// holds only the day of the week and the clock is empty; a swipe to the right closes the page.
@RunWith(RobolectricTestRunner.class)
public class DiDiLSActivityTest {
    @Test
    public void showsTheWeekDayAndSwipingRightClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Both are set up before buildActivity, because setup() runs the page's create, start and
        // resume at once.
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        DiDiLSActivity page = Robolectric.buildActivity(DiDiLSActivity.class).setup().get();

        // The text is compared whole, so the four leading spaces must match exactly and any change
        // of padding breaks this line.
        assertEquals("    " + DateTimeUtils.getWeekDay(), ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());

        View layout = (View) page.findViewById(R.id.didiViewStyle).getParent();
        int width = layout.getWidth();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 100, 0));
        // The finger moves from x 0 through x 50 to 80% of the layout's width; on a 1000-pixel
        // layout that ends at x 800.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, width * 0.8f, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, width * 0.8f, 100, 0));
        // One second of main-looper time lets delayed work posted by the swipe run before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }
}
