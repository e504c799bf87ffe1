/*
 * Two separate sources of truth. The live grant state comes from the system through the app
 * context. The asked-before flag is a boolean per permission name in the key-value store named
 * permission_requests.
 */
package com.selrorio;

import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.KeyValueStore;

/** Permission state for code without an activity at hand: granted or not, and whether the app has asked already. */
public final class PermissionUtils {
    private static final String STORE_NAME = "permission_requests";

    private PermissionUtils() {
    }

    public static boolean hasPermission(String permission) {
        return ImeiHelper.hasPermission(AppContextHolder.getInstance().getContext(), permission);
    }

    /** True once the app has been through its own request for the permission (see markRequested). */
    public static boolean shouldShowRationale(String permission) {
        // False for any permission never passed to markRequested; once set, nothing here clears
        // it.
        return KeyValueStore.getInstance().openStore(STORE_NAME).decodeBool(permission, false);
    }

    public static void markRequested(String permission) {
        KeyValueStore.getInstance().openStore(STORE_NAME).encode(permission, true);
    }
}
