/*
 * Publishes a dynamic launcher shortcut that opens an activity in a fresh task, unless ads are
 * enabled or the device runs a version older than API 25; each path writes a log entry. The
 * shortcut intent carries two boolean extras, both set to true.
 */
package com.selrorio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.selrorio.Logger;
import com.ixverex.devicestool.R;
import com.ixverex.gromore.AdManager;
import com.ixverex.wifi_fast.StringDecoder;
import kotlin.collections.ArraysKt;

public final class ShortcutHelper {
    private static final String shortcutExtraSource = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String shortcutExtraKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * A null targetActivity falls back to the home activity from AdManager.Routes; a non-null
     * intent is changed in place, so the caller's object gets the action, flags and extras.
     */
    public static final void createShortcut(Context context, Intent targetActivity) {
        if (CacheStore.isAdsEnabled()) {
            Logger.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

            return;
        }
        // ShortcutManager exists only from API 25 (N_MR1), so older devices just get a log entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                Intent launchIntent = targetActivity;
                if (launchIntent == null) {
                    launchIntent = new Intent(context, AdManager.Routes.getHomeActivity());

                }

                launchIntent.setAction(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // NEW_TASK together with CLEAR_TASK makes a shortcut launch replace any existing
                // task of the activity instead of stacking on top of it.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launchIntent.putExtra(shortcutExtraKey, true);
                launchIntent.putExtra(shortcutExtraSource, true);

                ShortcutInfo shortcut = new ShortcutInfo.Builder(context, StringDecoder.decode(new byte[]{},
                        new byte[]{})).setShortLabel(context.getString(R.string.disable_tip)).setLongLabel(context.getString(R.string.disable_tip)).setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_icon)).setIntent(launchIntent).build();
                // addDynamicShortcuts replaces a dynamic shortcut that has the same id. Any
                // failure here, such as a null ShortcutManager or too many shortcuts, is swallowed
                // by the catch below, so the success log is skipped and callers never see an
                // exception.
                shortcutManager.addDynamicShortcuts(ArraysKt.toList(new ShortcutInfo[]{shortcut}));

                Logger.log(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            } catch (Throwable e) {
                // failures while adding the shortcut are ignored
            }


        } else {
            Logger.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
}
