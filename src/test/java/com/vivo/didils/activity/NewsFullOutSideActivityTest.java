/*
 * Starts the lock-screen news page as Monarch with the intent that
 * NewsFullOutSideActivity.generateActivity builds. It checks that showing the page counted one
 * show in DiDiLSConfigManager and left the fragment container empty, then slides the close bar
 * first a short and then a full distance.
 */
package com.vivo.didils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.vivo.didils.R;
import com.vivo.didils.components.Monarch;
import com.vivo.didils.config.DiDiLSConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

// The lock-screen news page, opened by the Intent generateActivity gives (Monarch). The news
// pager never comes: BaiduNewsListFragment's fields call Color.parseColor("") (hidden colours) and
// its construction throws in the page's coroutine, so the fragment container stays empty.
@RunWith(RobolectricTestRunner.class)
public class NewsFullOutSideActivityTest {
    /**
     * Makes one horizontal drag along y 10 from x 10, with a single move and an up at the end
     * point, all stamped with the same time.
     */
    private static void slide(View bar, float distance) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + distance, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + distance, 10, 0));
    }

    @Test
    public void pageCountsItsShowAndSlidingToTheEndFinishesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        ActivityController<Monarch> controller = Robolectric.buildActivity(Monarch.class, NewsFullOutSideActivity.generateActivity(app)).setup();
        Monarch page = controller.get();

        // A count of one means that setup recorded exactly this one show under the decoded type
        // key.
        assertEquals(1, DiDiLSConfigManager.getDiDiTypeCount(StringDecoder.decode(new byte[]{}, new byte[]{})));
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        View bar = page.findViewById(R.id.ls_view_close);
        // A slide of a third of the bar, such as 100 px on a 300 px bar, is too short to close the
        // page; a slide of the full width closes it.
        slide(bar, bar.getWidth() / 3f);
        assertFalse(page.isFinishing());
        slide(bar, bar.getWidth());
        assertTrue(page.isFinishing());
        // Destroying the page ends it before the next test runs.
        controller.destroy();
    }
}
