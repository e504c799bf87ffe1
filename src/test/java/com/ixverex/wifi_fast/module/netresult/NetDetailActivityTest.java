/*
 * Tests for the network details page: a direct start throws during creation, and NetUtils formats
 * an integer address as the dotted IPv4 form.
 */
package com.ixverex.wifi_fast.module.netresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The network details page, started directly (the home tab's ARouter path is hidden, "").
// Its list's divider takes a hidden colour when it is made (Color.parseColor("") throws), so the
// page stops in onCreate before it reads the Wi-Fi state; past that it would ask for the Wi-Fi
// manager under a hidden service name (""), get none and list no rows.
@RunWith(RobolectricTestRunner.class)
public class NetDetailActivityTest {

    @Test
    public void startedDirectlyStopsAtItsDividerColour() {
        // The context holder is initialised first, so the exception comes from the page's own
        // creation.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(NetDetailActivity.class).setup());
    }

    @Test
    public void ipRowShowsTheAddressWifiInfoGives() {
        // WifiInfo.getIpAddress() holds the first byte of the address in its lowest bits
        assertEquals("192.168.1.20", NetUtils.getIpString(0x1401A8C0));
    }
}
