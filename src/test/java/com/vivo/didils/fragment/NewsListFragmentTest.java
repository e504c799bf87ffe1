/*
 * Hosts NewsListFragment in a plain FragmentActivity and runs three cases. In the first, a page of
 * the feed loads into the list; in the second, a feed answer arrives after the fragment was
 * removed; in the third, the fragment survives an activity recreation and keeps its channel.
 */
package com.vivo.didils.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;
import com.vivo.didils.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

// The Baidu native feed list. Nothing in the app creates it, so a plain FragmentActivity
// hosts it. The feed stand-in answers an empty page: the loading view gives way to the list.
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    @Test
    public void firstPageLoadsAndTheUserIdIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its views at once, and any answer posted to
        // the main looper runs at the idle on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(host, 1022)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, host.findViewById(R.id.ll_loading_layout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.smartRefresh).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.recyclerView).getVisibility());
        // Once the loading view is gone, the refresh layout and the list show and the empty layout
        // stays hidden, even though the page had no items.
        assertEquals(View.GONE, host.findViewById(R.id.cl_empty_layout).getVisibility());
        // The user id that SharedPreUtils keeps under the decoded key must be 16 characters long;
        // only its length is checked, not its value.
        assertEquals(16, SharedPreUtils.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{})).length());
    }

    // The feed answers after the user has left the list: the answer finds no view and is dropped.
    @Test
    public void answerAfterTheViewIsGoneIsDropped() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListFragment fragment = NewsListFragment.newInstance(host, 1022);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is removed before the looper runs, so its view is already destroyed when
        // the pending answer is handled at the idle below.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The main check is that idle() throws nothing; the null view confirms that the answer met
        // no view.
        assertNull(fragment.getView());
    }

    // The system recreates the page (a configuration change): the list keeps its channel.
    @Test
    public void recreatedListKeepsItsChannel() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(controller.get(), 1001)).commitNow();
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // the fragment without calling newInstance, so the channel must come back through the
        // fragment's saved state or arguments.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Object restored = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(1001, (int) ReflectionHelpers.getField(restored, "mChannel"));
    }
}
