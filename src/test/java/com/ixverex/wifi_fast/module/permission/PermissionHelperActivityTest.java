/*
 * A Robolectric test of the permission helper page. The intent is built with the companion's
 * launch, then the page is started from it twice: once to check its top-gravity, non-modal window
 * and its timed close after about three seconds, and once to check that a touch outside the window
 * closes it.
 */
package com.ixverex.wifi_fast.module.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// The helper shown above the system permission dialog, started as the tab host starts it.
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperActivityTest {

    @Test
    public void showsOnTopAndClosesAfterThreeSecondsOrOutsideTouch() {
        Activity tabs = Robolectric.buildActivity(Activity.class).setup().get();
        // The same decoded text is passed as both arguments; the test only reads the resulting
        // intent from the starting activity's shadow.
        PermissionHelperActivity.Companion.launch(tabs, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PermissionHelperActivity.class.getName(), intent.getComponent().getClassName());

        PermissionHelperActivity activity = Robolectric.buildActivity(PermissionHelperActivity.class, intent).setup().get();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertEquals(Gravity.TOP, params.gravity);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, such
        // as the system dialog.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0);
        assertEquals("", ((TextView) activity.findViewById(R.id.text2)).getText().toString());
        // The page has not finished after 2900 ms but has after 200 ms more (3100 ms in all),
        // which pins the close to about three seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());

        // A new instance is built from the same intent, so the outside touch is tested apart from
        // the timed close.
        PermissionHelperActivity second = Robolectric.buildActivity(PermissionHelperActivity.class, intent).setup().get();
        long now = SystemClock.uptimeMillis();
        // ACTION_OUTSIDE at (0, 0) with no meta state is enough; the page finishes on dispatch,
        // without any looper idle.
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(second.isFinishing());
    }
}
