/*
 * Clears ScreenWatch's receiver and the LocalBroadcastManager singleton, then calls
 * ScreenWatch.start, which throws. It then sends a screen-on broadcast through the local manager
 * and checks which activity the app was asked to start.
 */
package com.vivo.didils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.TestSetup;
import com.vivo.didils.components.Monarch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// ScreenWatch, started after consent. Its service names are hidden (""), so
// getSystemService gives null and start stops with a NullPointerException at dm.getDisplay(0): no
// display is watched. The page opener is registered before that point, so a screen-on broadcast
// as ScreenWatch sends it (action "") opens the lock-screen page. The receiver is registered once per
// process, with the local broadcast manager singleton: the test starts without either.
@RunWith(RobolectricTestRunner.class)
public class ScreenWatchTest {
    @Before
    public void newProcess() {
        // Both fields are static, so without this reset a receiver or manager left by an earlier
        // test, tied to another application, would still be in place.
        TestSetup.set(ScreenWatch.class, "sScreenOnReceiver", null);
        TestSetup.set(LocalBroadcastManager.class, "mInstance", null);
    }

    @Test
    public void screenOnBroadcastOpensTheLockScreenPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(NullPointerException.class, () -> ScreenWatch.start(app));

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // LocalBroadcastManager delivers to its receivers through a main-looper handler, so the
        // broadcast only arrives at this idle.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Monarch.class.getName(), started.getComponent().getClassName());
        // The flags must be NEW_TASK alone, which an activity started from the application context
        // needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }
}
