/*
 * Five int constants name the variants, and VARIANT fixes this build to savedIndex. getVariant
 * returns it as an Integer, so == against an int constant unboxes it and compares values, while ==
 * against another Integer would compare references.
 */
package com.selrorio;

/**
 * The product variant this build is. Screens shared by the variants compare it with their own
 * variant constant: the main tabs (Wi-Fi home for savedIndex, battery home otherwise), the
 * privacy text (version), the common result page background (SELECTED_TAB), the lock-screen
 * colours (TARGET_MODE) and the news tab colours (COLOR_STYLE).
 */
public final class BottomBarSettings {
    /** Wi-Fi variant: Wi-Fi home as the first tab. */
    public static final int savedIndex = 1;
    public static final int SELECTED_TAB = 2;
    public static final int TARGET_MODE = 3;
    public static final int version = 4;
    public static final int COLOR_STYLE = 5;

    /** This app is the Wi-Fi variant. */
    private static final Integer VARIANT = savedIndex;

    private BottomBarSettings() {
    }

    public static Integer getVariant() {
        return VARIANT;
    }
}
