/*
 * A Robolectric test of the about-us page: both policy rows open BaseWebViewActivity, and the ad
 * debug entry is GONE in this build.
 */
package com.ixverex.wifi_fast.module.mine.sub.aboutus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// About us: the two policy links; the ad debug entry only in a debuggable build.
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void linksOpenThePolicyPages() {
        Application app = RuntimeEnvironment.getApplication();
        // AppContextHolder is initialised before the activity is built.
        AppContextHolder.getInstance().init(app);
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        activity.findViewById(R.id.usr_protocol).performClick();
        // Each assertion consumes its own started intent, so the second check sees only what the
        // second click started.
        assertEquals(BaseWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.usr_private).performClick();
        assertEquals(BaseWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.debug_page).getVisibility());
    }
}
