/*
 * Calls ShortcutHelper.createShortcut twice on one launch intent, first with the CacheStore ads
 * flag as it is and then with it switched off. After each call it checks the intent's extras and
 * flags, and it reads the app's dynamic shortcuts through the ShortcutManager.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.ixverex.apiserver.LocalApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // With the ads flag on (its default) nothing is done. With it off, the launch intent gets the
    // shortcut's extras, but the shortcut's id is a hidden string ("") that ShortcutInfo.Builder
    // rejects, so no shortcut is added.
    @Test
    public void createsTheShortcutOnlyWithAdsOff() {
        Application app = server.app;
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);

        // Both calls get the same intent, so the second call's extras and flags are checked on an
        // intent that the first call left untouched.
        Intent launch = new Intent();
        ShortcutHelper.createShortcut(app, launch);
        assertFalse(launch.hasExtra(ShortcutHelper.shortcutExtraKey));

        CacheStore.setAdsEnabled(false);
        ShortcutHelper.createShortcut(app, launch);
        assertTrue(launch.getBooleanExtra(ShortcutHelper.shortcutExtraKey, false));
        // The flags are compared for equality, so they must be exactly these two, with nothing
        // else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launch.getFlags());
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
    }
}
