/*
 * Opens the charge-saving page through SpeedUpFragmentTest's helpers and checks where its creation
 * stops.
 */
package com.ixverex.wifi_fast.module.charge;

import static com.ixverex.wifi_fast.module.speedup.fragment.SpeedUpFragmentTest.stopOfPage;
import static com.ixverex.wifi_fast.module.speedup.fragment.SpeedUpFragmentTest.thrownIn;
import static org.junit.Assert.assertTrue;

import com.ixverex.wifi_fast.module.result.view.ResultCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Charge saving opened as type 8 in SecondPageActivity (fromTab = false). It inflates the
// speed-up page's layout, so it stops as speed-up does: at the inline result's ResultCircleView,
// whose constructor calls Color.parseColor("") (a hidden colour), before its list, its ads and its
// 5-minute check.
@RunWith(RobolectricTestRunner.class)
public class ChargeSavingFragmentTest {

    @Test
    public void pageStopsAtTheInlineResultsHiddenColour() {
        // stopOfPage opens page type 8 and returns the failure. Both checks must pass: the failure
        // lies in ResultCircleView, and it lies under ChargeSavingFragment, the fragment that
        // inflated it.
        Throwable cause = stopOfPage(8);
        assertTrue(thrownIn(cause, ResultCircleView.class));
        assertTrue(thrownIn(cause, ChargeSavingFragment.class));
    }
}
