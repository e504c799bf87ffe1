/*
 * Robolectric tests for the safety check page. startPage routes type 1 into SecondPageActivity and
 * creates and starts it, but does not resume it, then replaces the adapter's seven random rows
 * with rows whose outcome is known. Resuming and showing the page lays out the rows and runs each
 * row's check in turn. The tests read every row's status icon, and whether the result page opened.
 */
package com.ixverex.wifi_fast.module.safecheck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.module.result.ResultPageActivity;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectItem;
import com.ixverex.wifi_fast.module.safecheck.tools.DetectListAdapter;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.selrorio.CacheStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The safety check opened as type 1 in SecondPageActivity. Its seven rows come from
// RandomDetectItemFactory, each safe at random (new Random().nextInt(2) == 1), and a safe row stops
// the page: its "safe" colours are hidden strings and Color.parseColor("") throws. So the tests give
// the page's adapter rows of a known outcome (through its setData) before the list is laid out.
// Robolectric's idle runs the rows' animations to their end.
@RunWith(RobolectricTestRunner.class)
public class SafetyCheckFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initAsTheApplicationDoes() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
    }

    /**
     * The page stops at start, so the list is not laid out yet; the check for seven rows confirms
     * the generated data before setData replaces it. One row is made per boolean argument.
     */
    private ActivityController<SecondPageActivity> startPage(boolean... safe) {
        RouteNavigator.INSTANCE.navigate(app, 1, "");
        ActivityController<SecondPageActivity> page = Robolectric.buildActivity(SecondPageActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start();
        DetectListAdapter adapter = (DetectListAdapter) list(page).getAdapter();
        assertEquals(7, adapter.getItemCount());
        List<DetectItem> rows = new ArrayList<>();
        for (boolean s : safe) {
            // Each row carries an empty title, 0 and its safe flag.
            rows.add(new DetectItem("", 0, s));
        }
        adapter.setData(rows);
        return page;
    }

    private static RecyclerView list(ActivityController<SecondPageActivity> page) {
        return page.get().findViewById(R.id.rv_detect_list);
    }

    /**
     * Returns the resource id the status drawable was loaded from, read through its shadow; this
     * identifies which icon a row shows.
     */
    private static int icon(RecyclerView list, int row) {
        ImageView status = list.getChildAt(row).findViewById(R.id.detect_item_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unsafeRowsRunInTurnThenTheVideoAdThenTheResultPage() {
        CacheStore.setAdsEnabled(false); // the ad branch; with the flag's default (true) no ad is loaded
        ActivityController<SecondPageActivity> page = startPage(false, false, false, false, false, false, false);
        // Resuming and showing the page lays out the list, which starts the rows' checks.
        page.resume().visible();

        RecyclerView list = list(page);
        assertEquals(7, list.getChildCount()); // every row bound, so every row has its turn
        for (int row = 0; row < 7; row++) {
            // Every unsafe row ends on the danger icon.
            assertEquals(R.drawable.danger, icon(list, row));
        }
        // After the last row the loaded video ad is shown; the result page opens when it closes.
        // The type (1) is put under the result page's hidden key "", as are its title and bundle.
        assertEquals(ResultPageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aSafeRowStopsThePageAtItsHiddenColour() {
        ActivityController<SecondPageActivity> page = startPage(false, true, false, false, false, false, false);
        // The exception escapes from the resume and show step while row 1, the safe row, is being
        // shown.
        assertThrows(StringIndexOutOfBoundsException.class, () -> page.resume().visible());

        RecyclerView list = list(page);
        // Row 0 finished as danger and row 1 shows the safe icon. Row 2 still shows detecting, so
        // nothing ran past row 1, no result page was started and the page did not finish.
        assertEquals(R.drawable.danger, icon(list, 0));
        assertEquals(R.drawable.safe_check, icon(list, 1));
        assertEquals(R.drawable.detecting, icon(list, 2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(page.get().isFinishing());
    }
}
