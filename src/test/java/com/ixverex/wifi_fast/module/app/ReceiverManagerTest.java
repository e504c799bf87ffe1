/*
 * Starts ReceiverManager on the rule's application and sends its action twice, 2 hours and 1
 * minute apart. It then checks that neither broadcast got past the receiver's early return: no
 * time is stored in MmkvStore under the action, and the local API server received no request.
 */
package com.ixverex.wifi_fast.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.base.utils.MmkvStore;
import com.ixverex.wifi_fast.StringDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReceiverManagerTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // The receiver's action is a hidden string (""): it is registered for "" and receives a
    // broadcast of "", but onReceive returns on an empty action before its 2-hour throttle, so
    // neither a first broadcast nor one 2 hours later reaches AppStarter.fetchUserInfo.
    @Test
    public void broadcastsWithinAndAfterTwoHours() {
        ReceiverManager.instance.start(server.app);
        // Two empty arrays give the same action the receiver registered for; the next assertion
        // confirms this by finding exactly one receiver for it.
        String action = StringDecoder.decode(new byte[]{}, new byte[]{});
        assertEquals(1, shadowOf(server.app).getReceiversForIntent(new Intent(action)).size());

        // Each broadcast is delivered on the main looper, so the looper is idled after each send.
        server.app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // Moves the clock past the 2-hour window, so the second broadcast would count as a new one
        // if the throttle were ever reached.
        ShadowSystemClock.advanceBy(Duration.ofHours(2).plusMinutes(1));
        server.app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();

        // the throttle would have stored the first broadcast's time before any fetch
        assertEquals(0L, MmkvStore.getLong(action, 0L));
        // The server's request list is empty, so no user info was fetched.
        assertTrue(LocalApiServer.received().isEmpty());
    }
}
