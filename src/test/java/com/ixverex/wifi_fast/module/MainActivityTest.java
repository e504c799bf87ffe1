/*
 * Drives MainActivity under Robolectric and checks four of its buttons: one shows a toast, two
 * start activities and one asks for permissions. RxJava errors that reach no subscriber are
 * collected into a list, so the permission failure can be asserted rather than crashing the test.
 * The global Rx hooks are cleared after the test.
 */
package com.ixverex.wifi_fast.module;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseTabActivity;
import com.ixverex.wifi_fast.base.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

// The demo screen's buttons.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs after each test because setErrorHandler changes process-wide RxJava state; without the
     * reset the list-collecting handler would carry into later tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void buttonsToastOpenPagesAndAskPermissions() {
        List<Throwable> rxErrors = new ArrayList<>();
        // Errors that reach no subscriber go to this global handler, so here they are recorded
        // instead of being thrown.
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.bt4).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.bt5).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once, in click order.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("", web.getStringExtra(BaseWebViewActivity.KEY_URL));

        activity.findViewById(R.id.bt6).performClick();
        assertEquals(BaseTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // bt1 asks for two permissions whose names are hidden (""): Android refuses empty names.
        activity.findViewById(R.id.bt1).performClick();
        // The permission request finishes through the main looper, so the looper is idled before
        // the error list is read. The failure arrives wrapped, which is why its cause is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rxErrors.size());
        assertTrue(rxErrors.get(0).getCause() instanceof IllegalArgumentException);
    }
}
