/*
 * Drives DetectListAdapter in a bare activity by stepping the main looper one task at a time, then
 * reading each row's status icon and text through its child views. showSignalRows builds the
 * adapter with a listener that writes every callback into a shared list. The tests stop stepping
 * once that list has an entry, so the list's contents show exactly what the adapter reported and
 * in what order. The second test rebinds the list while it is running, to check that a refresh
 * doesn't start the detection again.
 */
package com.ixverex.wifi_fast.module.safecheck.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverex.wifi_fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The detect list of the speed-up page (charge saving runs the Wi-Fi list the same way):
// two-line rows from DetectItemsProvider, each spinning 3 x 500 ms, then the next; the page hears
// onDetectFinished once, after the last row. Both pages stop before their list (see their tests),
// so the list runs here in a plain activity, frame by frame.
@RunWith(RobolectricTestRunner.class)
public class DetectListAdapterTest {

    @Test
    public void providerRowsRunInTurnAndTheListFinishesOnce() {
        // The Wi-Fi provider is checked only by its titles; the rows actually run below come from
        // getSignalDetectItems.
        assertEquals(Arrays.asList("Wi-Fi", "Background"), titles(DetectItemsProvider.getWifiDetectItems()));

        List<String> heard = new ArrayList<>();
        RecyclerView list = showSignalRows(heard);

        long start = SystemClock.uptimeMillis();
        // One timestamp per row, where 0 means the row hasn't been seen ending yet; the array has
        // two slots because the signal list shows two rows.
        long[] ended = new long[2];
        // The 1000-task cap makes the asserts fail rather than hang if the finish callback never
        // comes; runOneTask moves the clock to each delayed task, so uptimeMillis follows the
        // times the adapter scheduled.
        for (int step = 0; step < 1000 && heard.isEmpty(); step++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (int row = 0; row < list.getChildCount(); row++) {
                // A row counts as ended at the first step where its icon is the danger drawable,
                // and the ended[row] == 0 check keeps that first time.
                if (ended[row] == 0 && icon(list, row) == R.drawable.danger) {
                    ended[row] = SystemClock.uptimeMillis();
                }
            }
        }
        assertEquals("Signal", text(list, 0, R.id.detect_item_title));
        assertEquals("Strengthening the signal", text(list, 0, R.id.detect_item_content));
        assertEquals("Channel", text(list, 1, R.id.detect_item_title));
        // Provider rows are not safe: a "danger" mark each, and the page's callBack is never called.
        assertEquals(Arrays.asList("finished"), heard);
        // Each row needs at least 1500 ms of spinning, so with start at 0 the first row ends no
        // earlier than 1500 and the second no earlier than 3000.
        assertTrue(ended[0] - start >= 1500);
        assertTrue(ended[1] - ended[0] >= 1500);
        // Equal to the current clock because the loop stops right after the step that brought the
        // finish callback, so the finish came in the same tick that marked the last row.
        assertEquals(ended[1], SystemClock.uptimeMillis());
    }

    @Test
    public void aRefreshDuringTheRunStartsNoSecondRun() {
        List<String> heard = new ArrayList<>();
        RecyclerView list = showSignalRows(heard);

        // the first row done, the second running: the list is bound again
        while (list.getChildCount() < 2 || icon(list, 0) != R.drawable.danger) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Rebinding runs the bind step again for the visible rows; if that restarted the
        // detection, a second "finished" would be recorded during the idle below.
        list.getAdapter().notifyDataSetChanged();
        // Ten seconds is more than enough for the remaining row and for a full restarted run of
        // two rows at 1500 ms each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("finished"), heard);
    }

    /** The signal rows in a list of a plain activity; the page's callbacks are written to heard. */
    private static RecyclerView showSignalRows(List<String> heard) {
        // setup() brings the activity to resumed, so the list is measured and laid out once it
        // becomes the content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetectListAdapter adapter = new DetectListAdapter(activity, true, new DetectListAdapter.OnDetectListener() {
            @Override
            public void callBack(boolean safe) {
                heard.add("callBack " + safe);
            }

            @Override
            public void onDetectFinished() {
                heard.add("finished");
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setData(DetectItemsProvider.getSignalDetectItems());
        activity.setContentView(list);
        return list;
    }

    private static List<String> titles(List<DetectItem> items) {
        List<String> titles = new ArrayList<>();
        for (DetectItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * Identifies the drawable by the resource id that Robolectric's shadow recorded when it was
     * created, since the drawable objects themselves can't be compared.
     */
    private static int icon(RecyclerView list, int row) {
        ImageView status = list.getChildAt(row).findViewById(R.id.detect_item_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
