package com.selrorio;

import java.util.List;

/** Answer of an ImeiHelper permission request. */
public interface LocationCallback {
    /** Some or all of the permissions are granted; all tells whether none was refused. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were refused; never tells whether one was refused for good (Android asks no more). */
    void onDenied(List<String> permissions, boolean never);
}
