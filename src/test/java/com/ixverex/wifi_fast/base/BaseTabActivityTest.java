/*
 * Builds BaseTabActivity and expects setup to throw InflateException. It then follows getCause to
 * the end of the chain and asserts that the innermost cause is a StringIndexOutOfBoundsException.
 */
package com.ixverex.wifi_fast.base;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The tab host stops while its layout inflates: BaseBottomBar's text colours are hidden
// strings, and Color.parseColor("") throws.
@RunWith(RobolectricTestRunner.class)
public class BaseTabActivityTest {

    @Test
    public void bottomBarHiddenColourStopsTheTabs() {
        InflateException e = assertThrows(InflateException.class,
                () -> Robolectric.buildActivity(BaseTabActivity.class).setup());
        Throwable cause = e;
        // The inflater may wrap the exception several times, so only the root cause is checked.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof StringIndexOutOfBoundsException);
    }
}
