/*
 * A Robolectric test of the feedback form. It shows a toast and stays open while a field is empty,
 * and it finishes, with a toast, once both fields are filled. The toast count adds up over the
 * three submissions.
 */
package com.ixverex.wifi_fast.module.mine.sub.feedback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixverex.wifi_fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Feedback: an empty field is refused with a toast, both filled are accepted.
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyFieldRefusedFilledAccepted() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        // Both fields are empty here. The idle after each click lets the toast be shown before it
        // is counted.
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edt_feed_back)).setText("slow pages");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edt_contact)).setText("user@example.com");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }
}
