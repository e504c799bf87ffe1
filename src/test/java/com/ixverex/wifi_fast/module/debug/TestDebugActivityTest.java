/*
 * Types passwords into TestDebugActivity and confirms each one. A wrong entry keeps the demo
 * button hidden. The accepted entry shows the button, fills the info text, and lets the button
 * open MainActivity.
 */
package com.ixverex.wifi_fast.module.debug;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.module.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// The debug screen: its password is a hidden string (""), so only an empty entry passes.
@RunWith(RobolectricTestRunner.class)
public class TestDebugActivityTest {

    @Test
    public void emptyPasswordOpensDebugInfoAndJumpDemo() {
        // MMKV is initialized before the activity is built, as the application does.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TestDebugActivity activity = Robolectric.buildActivity(TestDebugActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.edt_password);
        View jumpDemo = activity.findViewById(R.id.btn_jump_demo);

        // A non-empty entry fails the check, so the demo button stays GONE.
        password.setText("1234");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.GONE, jumpDemo.getVisibility());

        // Clearing the field gives the one entry the check accepts.
        password.setText("");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, jumpDemo.getVisibility());
        // The info text is written by a delayed post, and 1500 ms of looper time lets it run
        // before it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // channel, then the ads flag, the Android ID (withheld: "") and the version name
        assertTrue(((TextView) activity.findViewById(R.id.tv_test)).getText().toString().endsWith("true1.0"));

        // With the password accepted, the demo button starts MainActivity.
        jumpDemo.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
