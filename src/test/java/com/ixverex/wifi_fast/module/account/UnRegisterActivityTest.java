/*
 * Checks UnRegisterActivity's exit button. While the confirm box is unticked, the button only
 * shows a toast and the activity stays open. Once the box is ticked, it shows a second toast,
 * finishes the activity and rewrites the flags in CacheStore. MMKV is initialized before the
 * activity is built, as the application does.
 */
package com.ixverex.wifi_fast.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixverex.wifi_fast.R;
import com.selrorio.CacheStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Account cancellation.
@RunWith(RobolectricTestRunner.class)
public class UnRegisterActivityTest {

    @Test
    public void needsTheCheckboxThenWritesTheSharedHiddenKey() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        UnRegisterActivity activity = Robolectric.buildActivity(UnRegisterActivity.class).setup().get();

        // First click with the box unticked: one toast, the activity stays open, and the ads flag
        // still reads true, so nothing was written yet.
        activity.findViewById(R.id.tv_exit).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        assertTrue(CacheStore.isAdsEnabled());

        // view_confirm ticks the box, so the next exit click passes the check: the toast count
        // rises to 2 and finish() has been called.
        activity.findViewById(R.id.view_confirm).performClick();
        activity.findViewById(R.id.tv_exit).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
        // setBackgroundEnabled(true), then setEnabled(false), both under the hidden key "": the
        // flag the launch screen reads ends up false, and so does every flag on that key.
        assertFalse(CacheStore.isBackgroundEnabled());
        assertFalse(CacheStore.isAdsEnabled());
    }
}
