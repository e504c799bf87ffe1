/*
 * Opens the password dialog in a bare activity, switches the field to show the password, and
 * confirms without typing anything. The listener records each click as which:text, so an empty
 * password appears as "1:" with nothing after the colon.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.ixverex.wifi_fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The Wi-Fi password dialog. It has no check of its own for an empty password: confirm hands
// the text, empty or not, to its listener with code 1 and closes.
@RunWith(RobolectricTestRunner.class)
public class PasswordInputDialogTest {

    @Test
    public void emptyPasswordIsConfirmedAsItIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        PasswordInputDialog dialog = new PasswordInputDialog(activity, "Cafe");
        dialog.setDialogItemClickListener((view, text, which) -> clicks.add(which + ":" + text));
        dialog.show();

        // The show button sets the field to the shared HideReturnsTransformationMethod instance,
        // which displays the text plainly.
        dialog.findViewById(R.id.tv_show_pwd).performClick();
        assertSame(HideReturnsTransformationMethod.getInstance(), ((EditText) dialog.findViewById(R.id.et_input)).getTransformationMethod());
        dialog.findViewById(R.id.tv_confirm_btn).performClick();

        assertEquals(List.of("1:"), clicks);
        assertFalse(dialog.isShowing());
    }
}
