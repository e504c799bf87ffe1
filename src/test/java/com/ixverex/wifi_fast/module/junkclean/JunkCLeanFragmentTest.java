package com.ixverex.wifi_fast.module.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.module.result.ResultPageActivity;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

// J23: junk clean (type 4) lists CleanEngine's entries in their groups; check boxes select groups
// and files; "clean" opens the result.
@RunWith(RobolectricTestRunner.class)
public class JunkCLeanFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "h800dp") // room for all five rows
    public void listsEntriesInGroupsAndUncheckingAGroupUnselectsItsFiles() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        RouteNavigator.INSTANCE.navigate(app, 4, "junk");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SecondPageActivity page = Robolectric.buildActivity(SecondPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = page.findViewById(R.id.rv_junk_clean);

        // the first group (two entries) is opened under its header; the other two groups follow
        assertEquals(5, list.getChildCount());
        assertEquals(page.getString(R.string.junk_group_title_1), ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.junk_group_title_2), ((TextView) list.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.junk_group_title_3), ((TextView) list.getChildAt(4).findViewById(R.id.tv_title)).getText().toString());
        CheckBox group = list.getChildAt(0).findViewById(R.id.check_box);
        assertTrue(group.isChecked());
        assertEquals(CleanEngine.INSTANCE.sizeOfType(4), CleanEngine.INSTANCE.sizeOfUnselected(4));

        group.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // all of the group's entries are now left out, and its files are unchecked
        assertTrue(CleanEngine.INSTANCE.sizeOfType(4) > 0);
        assertEquals(0, CleanEngine.INSTANCE.sizeOfUnselected(4));
        assertEquals(CleanEngine.INSTANCE.sizeOfType(1), CleanEngine.INSTANCE.sizeOfUnselected(1));
        View file = list.getChildAt(1);
        assertFalse(((CheckBox) file.findViewById(R.id.checkBox_junk)).isChecked());

        page.findViewById(R.id.tv_submit).performClick();
        assertEquals(ResultPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
