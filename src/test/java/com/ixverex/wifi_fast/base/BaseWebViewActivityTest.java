/*
 * Follows the privacy page's route end to end. AppContextHolder is initialised, and
 * RouteNavigator.navigateToAlternate starts an activity from the application context. The captured
 * intent then builds BaseWebViewActivity, and the WebView's last loaded address is checked.
 */
package com.ixverex.wifi_fast.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The privacy policy page; its address is a hidden string, so the WebView loads "".
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @Test
    public void privacyPolicyPageLoadsItsHiddenAddress() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app);
        RouteNavigator.INSTANCE.navigateToAlternate();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Masking with the flag checks only that FLAG_ACTIVITY_NEW_TASK is set, which a start from
        // a non-activity context needs; other flags are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        // The WebView is reached by position: the second child of the LinearLayout that holds
        // nav_bar.
        LinearLayout page = (LinearLayout) activity.findViewById(com.ixverex.wifi_fast.R.id.nav_bar).getParent();
        WebView webView = (WebView) page.getChildAt(1);
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
    }
}
