/*
 * A Robolectric test that opens a feature's result the way the memory page does, then builds
 * ResultPageActivity from the recorded intent and checks which result view it chose. Because the
 * title, type and bundle are all read back from one key, the page falls back to type 0 and
 * inflates the speed-test result stub.
 */
package com.ixverex.wifi_fast.module.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A feature's result opened through RouteNavigator.
@RunWith(RobolectricTestRunner.class)
public class ResultPageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initAsTheApplicationDoes() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
    }

    @Test
    public void memoryResultShowsTheSpeedTestViewAsTheHiddenKeysCollide() {
        // as MemoryFragment opens its result (type 3, no bundle)
        RouteNavigator.navigateWithBundle$default(RouteNavigator.INSTANCE, 3, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 4, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultPageActivity.class.getName(), intent.getComponent().getClassName());

        ResultPageActivity activity = Robolectric.buildActivity(ResultPageActivity.class, intent).setup().get();
        // Title, type and bundle are put under one hidden key ""; the bundle (null) is put last,
        // so the type reads as its default 0: the page shows the speed-test result, without
        // figures since there is no bundle.
        assertNull(activity.titleName);
        assertEquals(0, activity.pageType);
        // Once its ViewStub is inflated, the speed-test id can no longer be found, while the
        // common stub stays an uninflated ViewStub.
        assertNull(activity.findViewById(R.id.vs_result_speedtest));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(activity.findViewById(R.id.vs_result_common) instanceof ViewStub);
    }
}
