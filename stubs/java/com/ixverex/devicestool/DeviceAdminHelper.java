// Stand-in for the device-admin helper of the in-house "devicestool" module, which is not part of
// this tree and no registry serves: only the flag the app reads, whether the module's device-admin
// guide has been shown. No such guide exists here, so nothing shows it and the flag stays false.
package com.ixverex.devicestool;

public final class DeviceAdminHelper {
    public static final Companion Companion = new Companion();

    private static boolean showGuideFlag;

    private DeviceAdminHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean getShowGuideFlag() {
            return showGuideFlag;
        }
    }
}
