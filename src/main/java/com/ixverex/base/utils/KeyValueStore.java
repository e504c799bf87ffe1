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

    public void putBoolean2(String key, boolean value) {
        store().encode(key, value);
    }

    public String getString2(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public void putString3(String key, String value) {
        store().encode(key, value);
    }

    public long getLong2(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public void putLong3(String key, long value) {
        store().encode(key, value);
    }

    private MMKV store() {
        return MMKV.defaultMMKV();
    }
}
