/*
 * A Robolectric test of the "mine" tab's rows, hosted in a plain FragmentActivity. Each row's
 * click is checked against the class of the activity it starts. The title then has to be tapped
 * eleven times before the debug page opens; the first ten taps start nothing.
 */
package com.ixverex.wifi_fast.module.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseWebViewActivity;
import com.ixverex.wifi_fast.module.account.UnRegisterActivity;
import com.ixverex.wifi_fast.module.debug.TestDebugActivity;
import com.ixverex.wifi_fast.module.mine.sub.aboutus.activity.AboutUsActivity;
import com.ixverex.wifi_fast.module.mine.sub.feedback.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The "mine" tab. Its real host, the tab activity, can't be created (hidden colours), so a
// plain FragmentActivity hosts it here.
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the view and returns the class of the activity it started. Each call removes that
     * intent from the queue, and it throws a NullPointerException if nothing was started.
     */
    private String clickAndGetStarted(FragmentActivity host, int id) {
        host.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirPagesAndElevenTitleTapsOpenDebug() {
        AppContextHolder.getInstance().init(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();

        assertEquals(AboutUsActivity.class.getName(), clickAndGetStarted(host, R.id.rl_about_us));
        assertEquals(FeedBackActivity.class.getName(), clickAndGetStarted(host, R.id.rly_user_feedback));
        assertEquals(UnRegisterActivity.class.getName(), clickAndGetStarted(host, R.id.rl_cancel));
        assertEquals(BaseWebViewActivity.class.getName(), clickAndGetStarted(host, R.id.rly_user_protocol));
        assertEquals(BaseWebViewActivity.class.getName(), clickAndGetStarted(host, R.id.rly_privacy_policy));

        // The row clicks above consumed their intents, so the queue is empty here; the null check
        // then shows that the ten taps started nothing and the eleventh did.
        for (int i = 0; i < 10; i++) {
            host.findViewById(R.id.tv_title).performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(TestDebugActivity.class.getName(), clickAndGetStarted(host, R.id.tv_title));
    }
}
