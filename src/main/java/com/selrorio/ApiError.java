/*
 * Holds four values fixed at construction, with no setters.
 */
package com.selrorio;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The error an API call hands to its error callback: a code and a message. */
public final class ApiError {
    private final int code;
    private final String msg;
    private final boolean flag;
    private final int extra;

    public ApiError(int code, String msg, boolean flag, int extra) {
        this.code = code;
        this.msg = msg;
        this.flag = flag;
        this.extra = extra;
    }

    /** Kotlin's default-argument form: the bits 4 and 8 of mask leave flag and extra at their defaults. */
    public ApiError(int code, String msg, boolean flag, int extra, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 sets both bits, so flag becomes false and extra 0 whatever was passed;
        // mask 4 resets only flag and keeps extra.
        this(code, msg, (mask & 4) != 0 ? false : flag, (mask & 8) != 0 ? 0 : extra);
    }
}
