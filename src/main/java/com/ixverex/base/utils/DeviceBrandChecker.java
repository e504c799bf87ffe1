/*
 * Holds brand and manufacturer constants and compares them, ignoring case, with Build.BRAND and
 * Build.MANUFACTURER. All six constants are decoded while the class is initialised. The static
 * block ends by calling probeClass, which tries to load a class by a decoded name. Only if that
 * load throws does probeClass run the brand and manufacturer checks.
 */
package com.ixverex.base.utils;

import android.os.Build;

import com.ixverex.wifi_fast.StringDecoder;

public class DeviceBrandChecker {

    /**
     * Static initialisers run in textual order, so these three are assigned before the static
     * block below runs.
     */
    public static final String brandPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String brandSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String brandTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String manufacturerPrimary;
    public static final String manufacturerSecondary;
    public static final String brandQuaternary;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        manufacturerPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        manufacturerSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        brandQuaternary = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // This call must stay last. isPrimaryBrand dereferences brandQuaternary, which would still
        // be null if the probe ran before its assignment.
        probeClass();
    }

    // When the class cannot be loaded, falls back to the brand and manufacturer checks.
    public static void probeClass() {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // The && short-circuits: isPrimaryManufacturer runs only when isPrimaryBrand is false,
            // and isSecondaryBrand runs only when both are false.
            if (!isPrimaryBrand() && !isPrimaryManufacturer()) {
                isSecondaryBrand();
            }
        }
    }


    /**
     * The constant is the receiver here, so a null Build.BRAND makes equalsIgnoreCase return false
     * instead of throwing.
     */
    public static boolean isPrimaryBrand() {
        return brandQuaternary.equalsIgnoreCase(Build.BRAND) || brandTertiary.equalsIgnoreCase(Build.BRAND);
    }
    public static boolean isSecondaryBrand() {
        return brandSecondary.equalsIgnoreCase(Build.BRAND) || brandPrimary.equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Unlike the brand checks, Build.MANUFACTURER is the receiver, and either constant matches
     * regardless of case.
     */
    public static boolean isPrimaryManufacturer() {
        return Build.MANUFACTURER.equalsIgnoreCase(manufacturerPrimary) || Build.MANUFACTURER.equalsIgnoreCase(manufacturerSecondary);
    }

}
