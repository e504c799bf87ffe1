/*
 * Wraps one MMKV instance, opened once by ID in multi-process mode so that other processes share
 * its values, for reading and writing longs and booleans by key.
 */
package com.ixverex.base.utils;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private static MMKV mmkv;

    static {
        mmkv = MMKV.mmkvWithID(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}), MMKV.MULTI_PROCESS_MODE);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean defaultValue) {
        mmkv.encode(key, defaultValue);
    }

    public static void putLong(String key, long defaultValue) {
        mmkv.encode(key, defaultValue);
    }
}
