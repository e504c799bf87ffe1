/*
 * Swaps RxJava's schedulers and error handler, then inflates the news lock-screen layout into a
 * bare Activity so that its float ad view attaches and starts polling. It fires the first poll and
 * then checks the error the poll hit and the visibility of the ad container.
 */
package com.vivo.didils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.didils.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

// The float ad of the news lock screen polls from the moment it is attached. Each poll first
// asks whether the screen is on through getSystemService with a hidden name (""), which gives
// null: the poll stops there with a NullPointerException, no ad loads and the view stays hidden.
// The poll's clock (RxJava's computation scheduler) is the test's, its I/O work runs at once.
@RunWith(RobolectricTestRunner.class)
public class FloatAdViewTest {
    @After
    public void resetRx() {
        // Clears the test's scheduler and error handlers so that later tests get RxJava's own.
        RxJavaPlugins.reset();
    }

    @Test
    public void pollStartsWhenAttachedAndStopsAtTheScreenCheck() {
        List<Throwable> errors = new ArrayList<>();
        // Collecting the errors keeps RxJava from passing them to the thread's uncaught-exception
        // handler, which would fail the test.
        RxJavaPlugins.setErrorHandler(errors::add);
        TestScheduler clock = new TestScheduler();
        // The handlers are set before the layout is inflated, since the poll picks its schedulers
        // when it starts.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        activity.setContentView(R.layout.layout_lock_screen_style4);
        clock.triggerActions(); // the first poll is due at once
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(errors.get(0) instanceof NullPointerException);
        assertEquals(View.GONE, activity.findViewById(R.id.mini_ad_container).getVisibility());
        // Destroys the activity before the @After reset restores RxJava's schedulers.
        controller.destroy();
    }
}
