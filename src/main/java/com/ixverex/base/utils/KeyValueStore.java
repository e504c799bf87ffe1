/*
 * Singleton over MMKV. The typed reads and writes all use the default store, fetched afresh on
 * every call, while openStore returns a separate store by id. A read returns the given default
 * when the key is absent.
 */
package com.ixverex.base.utils;

import com.tencent.mmkv.MMKV;

/** The app's key-value storage on MMKV: flags, times and texts in the default store, and named stores. */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public MMKV openStore(String name) {
        return MMKV.mmkvWithID(name);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store().encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        store().encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        store().encode(key, value);
    }

    private MMKV store() {
        // MMKV must have been initialized by MMKV.initialize before defaultMMKV is called, so
        // every accessor here relies on that.
        return MMKV.defaultMMKV();
    }
}
