/*
 * Shows BatteryHomeFragment in a bare host and sends the action ChargeReceiver listens for. It
 * then reads the tab's binding to see how the charge event was drawn. Setup gives AppContextHolder
 * and MMKV this test's application before any view is built. Teardown unregisters the receiver
 * from the host, so the receiver does not outlive the test. Both tests share
 * showTabAndSendTheReceiversAction; the second first stores a recent charge-saving time.
 */
package com.ixverex.wifi_fast.module.batteryhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.databinding.FragmentBatteryHomeBinding;
import com.ixverex.wifi_fast.module.batteryhome.receiver.ChargeReceiver;
import com.selrorio.CacheStore;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The battery home tab. Its real host, the tab activity, can't be created (hidden colours),
// so a plain FragmentActivity hosts it here. On showing, the tab registers ChargeReceiver and
// listens on the battery hub, then refreshChargeUI stops at Color.parseColor("") (:181/:185), so
// onVisibleFirst (tool grid, "go saving") is never reached; the receiver's events still reach it.
@RunWith(RobolectricTestRunner.class)
public class BatteryHomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the helper in each test and read by the teardown to unregister ChargeReceiver.
     */
    private FragmentActivity host;

    @Before
    public void initAsTheApplicationDoes() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
    }

    @After
    public void unregisterReceiver() {
        ChargeReceiver.unregister(host);
    }

    private FragmentBatteryHomeBinding showTabAndSendTheReceiversAction() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BatteryHomeFragment tab = new BatteryHomeFragment();
        // commitNow is expected to throw. The receiver and the hub listener are already registered
        // by then, and the broadcast below depends on that.
        assertThrows(StringIndexOutOfBoundsException.class, () ->
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow());
        // ChargeReceiver registers its three actions, all hidden, so one action "": every broadcast
        // it gets takes the first branch (power connected) with the level of
        // getSystemService("") (no service: -1).
        app.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Delivering the broadcast and the hub's callback both run on the main looper, so the
        // looper is idled before the binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The binding is taken after the event, so its views already show the charge state.
        return tab.getBinding();
    }

    @Test
    public void receiverBroadcastReachesTheTabThroughTheHub() {
        FragmentBatteryHomeBinding binding = showTabAndSendTheReceiversAction();
        // The level -1 appears with a percent sign in both percent views. With no recent
        // charge-saving time stored, view2 shows and view3 is hidden.
        assertEquals("-1%", binding.tvPercent.getText().toString());
        assertEquals("-1%", binding.tvPercent2.getText().toString());
        assertEquals(View.VISIBLE, binding.view2.getVisibility());
        assertEquals(View.GONE, binding.view3.getVisibility());
    }

    @Test
    public void afterAChargeSavingResultTheChargingMarkIsTheAfterSavingOne() {
        // as ResultPageActivity.showResultChargeSaving records it; the tab reads the same hidden key
        CacheStore.setLastShownTime(System.currentTimeMillis());
        FragmentBatteryHomeBinding binding = showTabAndSendTheReceiversAction();
        assertEquals(View.GONE, binding.view2.getVisibility());
        assertEquals(View.VISIBLE, binding.view3.getVisibility());
    }
}
