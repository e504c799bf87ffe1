/*
 * Turns byte arrays into text by reading them as UTF-8. Every entry point ignores the key
 * argument, and the three extra methods only forward to decode, so they all give the same text for
 * the same bytes.
 */
package com.ixverex.wifi_fast;

import java.nio.charset.StandardCharsets;

/**
 * Gives the app's hidden strings. No key is applied: the data bytes are returned as text, and
 * every array in this source is empty, so every hidden string is "" at run time.
 * The four names are the forms the code calls.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(byte[] data, byte[] key) {
        // Bytes that are not valid UTF-8 come out as replacement characters rather than throwing
        // an exception.
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String getString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String PrivacyVersionConfig(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String addTab(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
