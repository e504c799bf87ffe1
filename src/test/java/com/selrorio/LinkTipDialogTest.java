/*
 * Walks the link-tip dialog through its pages in a bare activity: tip, linking, result, a retry
 * back to linking, and close. Time moves only through runFor, which advances the main looper in 16
 * ms steps, so animation frames and delayed tasks run in order. At the end the test checks the
 * close answer, that the dialog was dismissed, and that no animator is left running.
 */
package com.selrorio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixverex.wifi_fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

// The free-Wi-Fi link-tip dialog: tip -> linking (5 s, ad loaded through AdHolder and the
// stand-in SDK, shown at 5 s) -> result once the ad closes; retry; close answers false. It is
// built here directly: on the home tab its icon shows only when the ads flag reads false, and that
// flag shares the hidden key "" with the run times the tab needs to get past its tip.
@RunWith(RobolectricTestRunner.class)
public class LinkTipDialogTest {

    private static void runFor(int seconds) {
        // seconds * 1000 / 16 steps of 16 ms each: for example, 6 s gives 375 steps, 6000 ms in
        // all; integer division drops any remainder.
        for (int frame = 0; frame < seconds * 1000 / 16; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void runsItsPages() {
        // The ring spins for as long as the dialog is open: frames are left to the clock (one per
        // 16 ms step below), or an idle of the main looper would run them without end.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        LinkTipDialog dialog = new LinkTipDialog(activity, "Cafe");
        dialog.setCallback(agreed -> {
            answers.add(agreed);
            return Unit.INSTANCE;
        });
        dialog.show();
        View link = dialog.findViewById(R.id.view_link_agree);
        View linking = dialog.findViewById(R.id.progressBar);
        // The pages are told apart by the visibility of each button's parent container.
        assertEquals(View.VISIBLE, ((View) link.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) linking.getParent()).getVisibility());

        link.performClick();
        assertEquals(View.VISIBLE, ((View) linking.getParent()).getVisibility());
        assertEquals("Cafe", ((TextView) dialog.findViewById(R.id.tv_linking_title)).getText().toString());

        // Six seconds covers the 5 s linking phase, with a second to spare for the ad step before
        // the result page is checked.
        runFor(6);
        View retry = dialog.findViewById(R.id.view_link_result_agree);
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) linking.getParent()).getVisibility());

        retry.performClick();
        assertEquals(View.VISIBLE, ((View) linking.getParent()).getVisibility());
        runFor(6);
        dialog.findViewById(R.id.iv_result_close).performClick();
        // Closing after a retry still reports a single false.
        assertEquals(List.of(false), answers);
        assertFalse(dialog.isShowing());
        // the ring started before the retry stops with the one started by it
        assertEquals(0, AnimationHandler.getAnimationCount());
    }
}
