/*
 * Robolectric tests for the junk-clean page, reached the way the app routes there:
 * RouteNavigator.navigate with type 4 records a started intent, which openPage replays into
 * SecondPageActivity. The tests follow selection through two views at once, the laid-out rows of
 * the page's RecyclerView and CleanEngine's total and selected sizes per type. They also drive the
 * "clean" button, tear the page down before its countdown ends, and bind a JunkAdapter directly
 * against an entry put into CleanEngine's static per-type lists.
 */
package com.ixverex.wifi_fast.module.junkclean;

import static com.ixverex.wifi_fast.module.memory.MemoryFragmentTest.assertAVideoAdThatFailsToShowOpensTheResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.TestSetup;
import com.ixverex.wifi_fast.module.junkclean.adapter.JunkAdapter;
import com.ixverex.wifi_fast.module.result.ResultPageActivity;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.selrorio.AppShortcut;
import com.selrorio.CacheStore;
import com.selrorio.ConfigEntry;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

// Junk clean (type 4) lists CleanEngine's entries in their groups; check boxes select groups
// and files; "clean" opens the result.
@RunWith(RobolectricTestRunner.class)
public class JunkCLeanFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Initialises AppContextHolder and MMKV, navigates, then takes the intent that the navigation
     * recorded; getNextStartedActivity removes it from the queue. It returns the controller after
     * setup (create, start, resume, visible) so a caller can drive the lifecycle further, as the
     * teardown test does.
     */
    private ActivityController<SecondPageActivity> openPage() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        RouteNavigator.INSTANCE.navigate(app, 4, "junk");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SecondPageActivity.class, intent).setup();
    }

    /**
     * The tall screen lets the RecyclerView lay out every row; on a shorter one getChildCount
     * would be below 5 and the row indices read below would not exist.
     */
    @Test
    @Config(qualifiers = "h800dp") // room for all five rows
    public void listsEntriesInGroupsAndUncheckingAGroupUnselectsItsFiles() {
        SecondPageActivity page = openPage().get();
        // Runs main-looper work due within one second, so the list has been filled and laid out
        // before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = page.findViewById(R.id.rv_junk_clean);

        // the first group (two entries) is opened under its header; the other two groups follow
        assertEquals(5, list.getChildCount());
        // Rows by index: 0 is the first group's header, 1 and 2 are its two entries, 3 and 4 are
        // the headers of the second and third groups.
        assertEquals(page.getString(R.string.junk_group_title_1), ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.junk_group_title_2), ((TextView) list.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.junk_group_title_3), ((TextView) list.getChildAt(4).findViewById(R.id.tv_title)).getText().toString());
        CheckBox group = list.getChildAt(0).findViewById(R.id.check_box);
        assertTrue(group.isChecked());
        // Before any click every type-4 entry is selected, so the selected size equals the type's
        // whole size.
        assertEquals(CleanEngine.INSTANCE.sizeOfType(4), CleanEngine.INSTANCE.sizeOfSelected(4));

        // The idle after the click runs the posted rebinds, so the file rows show the new check
        // state when they are read.
        group.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // all of the group's entries are now left out, and its files are unchecked
        assertTrue(CleanEngine.INSTANCE.sizeOfType(4) > 0);
        assertEquals(0, CleanEngine.INSTANCE.sizeOfSelected(4));
        assertEquals(CleanEngine.INSTANCE.sizeOfType(1), CleanEngine.INSTANCE.sizeOfSelected(1));
        View file = list.getChildAt(1);
        assertFalse(((CheckBox) file.findViewById(R.id.checkBox_junk)).isChecked());

        // With nothing selected in the group, "clean" still opens the result at once and finishes
        // the page.
        page.findViewById(R.id.tv_submit).performClick();
        assertEquals(ResultPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aVideoAdThatFailsToShowOpensTheResult() throws Exception {
        // MMKV is initialised before the ad flag is written, which happens ahead of openPage's own
        // initialisation.
        MMKV.initialize(app);
        CacheStore.setAdsEnabled(false); // ads on: every reader of the flag skips ads when it is true
        SecondPageActivity page = openPage().get();
        // Lets the page create its fragment and video holder, which the shared helper then reads
        // by reflection.
        shadowOf(Looper.getMainLooper()).idle();
        assertAVideoAdThatFailsToShowOpensTheResult(page);
    }

    @Test
    public void leavingThePageBeforeItsCountdownEndsOpensNoResult() {
        // The start time is taken before the page opens, so the wait below lasts 4 s from
        // creation, one second past the 3 s countdown.
        long opened = System.nanoTime();
        // The page is destroyed straight after setup, so the countdown ends with no live page.
        openPage().pause().stop().destroy();
        // the 3 s countdown runs on a background dispatcher in real time
        TestSetup.idleUntil(() -> System.nanoTime() - opened > TimeUnit.SECONDS.toNanos(4));
        // Null means nothing was started after the navigation intent that openPage already
        // consumed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void expandingAGroupShowsTheIconsOfItsEntries() {
        // The exact instance matters because the check below compares it by identity with
        // assertSame.
        Drawable icon = new ColorDrawable();
        // The entry's icon supplier returns that same drawable. Type key 9 is put into
        // CleanEngine's static map and removed in finally, so other tests in the same JVM never
        // see it.
        CleanEngine.getListsByType().put(9, new ArrayList<>(Collections.singletonList(
                new ConfigEntry(7, 9, "app.log", "", 2048L, "", () -> icon, false, 0L))));
        try {
            // The group carries 9 in its first two arguments, the same 9 the entry list is stored
            // under.
            AppShortcut group = new AppShortcut(9, 9, "Logs", false, "", true, true, "", "", null);
            // The listener is a Kotlin function type, so it must return Unit.INSTANCE.
            JunkAdapter adapter = new JunkAdapter((item, checked) -> Unit.INSTANCE);
            adapter.setData(new ArrayList<>(Collections.singletonList(group)));
            // Expanding puts the group's entries after it, so adapter position 1 is the app.log
            // entry.
            adapter.expandJunkFile(group);

            // The holder is made with a plain FrameLayout as its parent and position 1's view
            // type, then bound by hand; no RecyclerView layout is involved.
            RecyclerView.ViewHolder file = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(1));
            adapter.onBindViewHolder(file, 1);
            assertSame(icon, ((JunkAdapter.JunkItemViewHolder) file).getBinding().ivJunkIcon.getDrawable());
        } finally {
            CleanEngine.getListsByType().remove(9);
        }
    }
}
