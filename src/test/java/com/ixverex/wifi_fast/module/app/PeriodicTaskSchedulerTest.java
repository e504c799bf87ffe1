/*
 * Starts PeriodicTaskScheduler and uses virtual time to check when its first report is written.
 * RxJava's computation scheduler is swapped for a TestScheduler, and io work runs at once on the
 * calling thread. Reports are read back as log lines under the ToolStatics tag, so debug logging
 * is on during the test. The teardown turns logging off and resets the Rx hooks.
 */
package com.ixverex.wifi_fast.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrorio.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PeriodicTaskSchedulerTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Logger.setDebugEnabled(false);
    }

    // The first tick comes 5 minutes after start and is reported twice (ad reporter and stats),
    // with count 1, under the hidden event name ("").
    @Test
    public void firstTickReports() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler RxJava hands out becomes this clock, which moves only when
        // advanceTimeBy is called, so the 5-minute wait passes instantly and exactly.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // trampoline runs io work synchronously, so the reports are logged before the assertions
        // run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Logger.setDebugEnabled(true);

        PeriodicTaskScheduler.INSTANCE.start(RuntimeEnvironment.getApplication());
        // 299 s is one second short of the 300 s first tick, so nothing may be logged yet.
        clock.advanceTimeBy(299, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports().isEmpty());

        // The 300th second fires the tick. Idling the main looper then runs whatever the tick
        // posted, which produces the two log lines.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(" [null, 1, , null]", " [, , , 1]"), reports());
    }

    /**
     * Messages of the ToolStatics log entries in the order they were logged; the expected strings
     * are compared against these directly.
     */
    private static List<String> reports() {
        return ShadowLog.getLogsForTag("ToolStatics").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
