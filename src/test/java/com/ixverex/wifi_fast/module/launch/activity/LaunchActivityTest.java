/*
 * Robolectric tests for the launch page's consent flow: agreeing in the first-run privacy dialog,
 * refusing it twice, and the consent dialog that shows when the background flag is set. A JUnit
 * rule serves the API requests locally. Before each test, reflection clears the start flag and the
 * static singletons that an earlier test would have left set. The computation scheduler is swapped
 * for a TestScheduler whose clock never advances, and the default schedulers are restored
 * afterwards.
 */
package com.ixverex.wifi_fast.module.launch.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.TestSetup;
import com.ixverex.wifi_fast.module.app.AppStarter;
import com.selrorio.CacheStore;
import com.selrorio.ConfigStore;
import com.selrorio.ConsentDialog;
import com.selrorio.PrivacyDialog;
import com.selrorio.PrivacyConfirmDialog;
import com.vivo.didils.components.Monarch;
import com.vivo.didils.utils.ScreenWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

// Agreeing runs AppStarter.initOnConsent, once per process: each test starts as a new process would
// (not started, no screen receiver or local broadcast manager of an earlier test, no pop-up config),
// with the API fetches served locally and the periodic task's clock held.
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    @Before
    public void newProcess() {
        TestSetup.set(AppStarter.INSTANCE, "started", false);
        TestSetup.set(ScreenWatch.class, "sScreenOnReceiver", null);
        TestSetup.set(LocalBroadcastManager.class, "mInstance", null);
        TestSetup.set(ConfigStore.class, "cachedConfig", null);
        // A TestScheduler only advances when told to, so periodic work scheduled on the
        // computation scheduler never fires during the test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
    }

    @After
    public void resetRx() {
        // Puts back the default scheduler handlers so the held clock does not leak into later test
        // classes.
        RxJavaPlugins.reset();
    }

    /**
     * Clicks the view, then runs one second of main-looper work so the click's effects, such as
     * the next dialog, take place before anything is asserted.
     */
    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The first run's agree records the consent and runs initOnConsent: the receivers, the fetches of
    // the user info and both configs, the pop-up's registration, then ScreenWatch.start, which
    // registers its screen-on receiver and stops with a NullPointerException at dm.getDisplay(0) (the
    // display service's name is hidden: ""). The exception leaves the click: no splash, no tabs.
    @Test
    public void firstRunAgreeRunsTheStartUpUntilScreenWatchStops() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);

        // performClick lets the exception escape. Checking the top stack frame's class shows that
        // it was thrown inside ScreenWatch and not elsewhere in the start-up.
        NullPointerException e = assertThrows(NullPointerException.class, () -> privacy.findViewById(R.id.agree).performClick());
        assertEquals(ScreenWatch.class.getName(), e.getStackTrace()[0].getClassName());
        // The consent flag is set before the exception, so it stays recorded even though the click
        // never finishes.
        assertTrue(CacheStore.isEnabled());
        // The decoded string serves as the intent action both for finding the registered receiver
        // and for the broadcast sent later.
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        assertEquals(1, shadowOf(server.app).getReceiversForIntent(new Intent(hidden)).size()); // ReceiverManager's
        // Waits until at least three requests have reached the local server and the stored user
        // info holds a field from the local response, because the fetches run off the main thread.
        TestSetup.idleUntil(() -> LocalApiServer.received().size() >= 3 && String.valueOf(CacheStore.getUserInfo()).contains("local_media"));
        // Only the set of paths is compared, so the order of the requests and any repeats do not
        // matter.
        Set<String> fetched = LocalApiServer.received().stream().map(URI::getPath).collect(Collectors.toSet());
        assertEquals(Set.of("/oeverify", "/config-app/list", "/conifg/zc_config_new.json"), fetched);
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Sending the action through LocalBroadcastManager reaches a receiver registered during
        // the agree path, and that receiver starts Monarch.
        LocalBroadcastManager.getInstance(server.app).sendBroadcast(new Intent(hidden));
        shadowOf(getMainLooper()).idle();
        assertEquals(Monarch.class.getName(), shadowOf(server.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTwiceLeaves() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        press(ShadowDialog.getLatestDialog(), R.id.disagree);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PrivacyConfirmDialog);
        assertFalse(activity.isFinishing());

        press(confirm, R.id.disagree);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void afterAccountCancellationTheConsentDialogShows() {
        // With the flag set, LaunchActivity shows ConsentDialog instead of the first-run
        // PrivacyDialog.
        CacheStore.setBackgroundEnabled(true);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConsentDialog);
    }
}
