/*
 * Each method drops mask and marker and calls the StringsKt function with the remaining arguments.
 * The $default names and extractField are aliases that forward to another method here. Results
 * follow Kotlin's rules for case folding, start index and split limit.
 */
package com.selrorio;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's String functions as the compiled code calls them: through their default-argument
 * bridges, (arguments..., mask, marker). The mask marks the arguments left at their defaults; the
 * values passed for those are the defaults, so each call hands all of them on to
 * kotlin.text.StringsKt.
 */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return contains(text, other, ignoreCase, mask, marker);
    }

    /**
     * Two null strings count as equal. With ignoreCase, characters are compared without regard to
     * case.
     */
    public static boolean equals(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /**
     * Returns -1 when other does not occur at or after startIndex; a negative startIndex is
     * treated as 0.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String replace$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return replace(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    /**
     * Gives the same result as replace: every occurrence of oldValue becomes newValue.
     */
    public static String extractField(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return replace(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    /**
     * A limit of 0 means no limit, and a negative limit makes Kotlin throw
     * IllegalArgumentException. With delimiter "," and limit 2, the text a,b,c splits into a and
     * b,c.
     */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
