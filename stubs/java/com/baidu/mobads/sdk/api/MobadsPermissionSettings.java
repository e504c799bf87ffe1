// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// what device data the SDK may read. The stand-in reads none, whatever is allowed.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
