/*
 * Works out which device ROM is running by reading a fixed series of system properties, then Build
 * values. matchesRom runs the probe once, stores the chosen constant in detectedRom, and after
 * that only compares its argument with that stored value. The first property that reads back
 * non-empty decides the result. If none does, the build display string or the manufacturer is
 * used. matchesRomOne, matchesRomTwo and matchesRomThree pass matchesRom the constants
 * romValueOne, romValueFour and romValueTwo.
 */
package com.selrorio;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.ixverex.wifi_fast.StringDecoder;

/** Detects the device ROM from system properties and caches the result. */
public class RomChecker {
    public static final String romValueFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String romValueFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String romValueOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String romValueSix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String romValueThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String romValueTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        // decoded once, result unused
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static final String romPropKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String romPropKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String romPropKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String romPropKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String romPropKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the first matchesRom call. After that it holds one of the romValue constants or
     * the uppercased manufacturer.
     */
    private static String detectedRom;
    /**
     * Holds the value from the most recent probe step; only matchesRom reads it.
     */
    private static String scratch;

    public static boolean matchesRomOne() {
        return matchesRom(romValueOne);
    }

    public static boolean matchesRomTwo() {
        return matchesRom(romValueFour);
    }

    public static boolean matchesRom(String rom) {
        String str = detectedRom;
        if (str != null) {
            // With a cached result, nothing is probed again; a null argument just gives false.
            return str.equals(rom);
        }
        // TextUtils.isEmpty counts null as empty, so a failed read from readSystemProperty moves
        // on to the next property.
        scratch = readSystemProperty(romPropKeyA);
        if (!TextUtils.isEmpty(scratch)) {
            detectedRom = romValueOne;
        } else {
            scratch = readSystemProperty(romPropKeyB);
            if (!TextUtils.isEmpty(scratch)) {
                detectedRom = romValueTwo;
            } else {
                scratch = readSystemProperty(romPropKeyC);
                if (!TextUtils.isEmpty(scratch)) {
                    detectedRom = romValueFour;
                } else {
                    // The fourth probe reads romPropKeyE and the fifth reads romPropKeyD, so on a
                    // device where both are set, romValueFive wins.
                    scratch = readSystemProperty(romPropKeyE);
                    if (!TextUtils.isEmpty(scratch)) {
                        detectedRom = romValueFive;
                    } else {
                        scratch = readSystemProperty(romPropKeyD);
                        if (!TextUtils.isEmpty(scratch)) {
                            detectedRom = romValueSix;
                        } else {
                            scratch = Build.DISPLAY;
                            // Build.DISPLAY is uppercased before the test, so this branch can
                            // match only if romValueThree has no lowercase letters.
                            if (scratch.toUpperCase().contains(romValueThree)) {
                                detectedRom = romValueThree;
                            } else {
                                scratch = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // The fallback is the uppercased manufacturer, so a matchesRom
                                // argument must be uppercase to match it.
                                detectedRom = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return detectedRom.equals(rom);
    }

    public static String readSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            try {
                // Runs an external command, a fixed prefix followed by the property name, and
                // takes its output as the property value.
                Process p = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}) + propName);
                input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                // Only the first line of output is used; with no output, readLine returns null and
                // so does the method.
                String line = input.readLine();
                input.close();
                try {
                    input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return line;
            } catch (IOException e) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ex3) {
                        ex3.printStackTrace();
                    }
                }
                // IOExceptions give null, which callers treat as an unset property.
                return null;
            }
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex4) {
                    ex4.printStackTrace();
                }
            }
            // Other throwables still close the reader first, then go on to the caller.
            throw th;
        }
    }

    public static boolean matchesRomThree() {
        return matchesRom(romValueTwo);
    }
}
