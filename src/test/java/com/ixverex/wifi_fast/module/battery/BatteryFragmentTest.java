/*
 * Opens the battery saver page through the shared helper in CpuCoolFragmentTest and checks that it
 * fails while its result circle is inflated.
 */
package com.ixverex.wifi_fast.module.battery;

import com.ixverex.wifi_fast.module.cpucool.CpuCoolFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Battery saver (type 5). Its layout (fragment_mem_clean = fragment_battery) includes
// layout_result_speedup, whose ResultCircleView calls Color.parseColor("") (a hidden colour) in
// its constructor: the page stops at inflation, as the CPU cooler does.
@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {
    @Test
    public void pageStopsAtTheHiddenColourOfItsResultCircle() {
        // 5 is the page type given to RouteNavigator. The simple class name is what the helper
        // looks for in the trace as the owner of onCreateView.
        CpuCoolFragmentTest.assertPageStopsAtResultCircle(5, BatteryFragment.class.getSimpleName());
    }
}
