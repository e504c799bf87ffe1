/*
 * Wraps one named MMKV store, opened through KeyValueStore, behind static helpers that all go
 * through the single instance. Each call reopens the store by name rather than holding it. putInt,
 * getInt and putLong add a fixed suffix to the caller's key, while putString, getStoredString,
 * getSavedLong and setSavedLong use fixed keys. The DiDiConfigBean is held only in a static field
 * and never written to the store, so it is lost when the process ends.
 */
package com.selrorio;

import com.oppo.didios.bean.DiDiConfigBean;
import com.tencent.mmkv.MMKV;
import com.ixverex.base.utils.KeyValueStore;
import com.ixverex.wifi_fast.StringDecoder;

/** MMKV (via KeyValueStore) key/value helper on a private store. */
public final class ConfigStore {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Memory only: null until setConfig runs, and reset on each process start.
     */
    private static DiDiConfigBean cachedConfig;

    public static final ConfigStore instance = new ConfigStore();

    private ConfigStore() {
    }

    /**
     * Asks KeyValueStore for the store on every call; the non-null check makes a missing store
     * fail here rather than at the later put or get.
     */
    private final MMKV openStore() {
        MMKV store = KeyValueStore.getInstance().openStore(storeName);
        Preconditions.checkNotNullExpressionValue(store, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return store;
    }

    public static final void putLong(String str, long value) {
        Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The key is the caller's string plus the same suffix putInt and getInt use, so an int and
        // a long saved under one name share a key.
        instance.openStore().putLong(Preconditions.stringPlus(str, StringDecoder.decode(new byte[]{}, new byte[]{})), value);
    }

    public static final void putString(String str) {
        Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The caller's string is the stored value, not a key, and each call overwrites the
        // previous value under the one fixed key.
        instance.openStore().putString(stringKey, str);
    }

    public static final DiDiConfigBean getConfig() {
        return cachedConfig;
    }

    public static final String getStoredString() {
        // Returns "" if nothing has been stored under the fixed key yet.
        return instance.openStore().getString(stringKey, "");
    }

    public static final void putInt(String str, int i) {
        Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        instance.openStore().putInt(Preconditions.stringPlus(str, StringDecoder.decode(new byte[]{}, new byte[]{})), i);
    }

    public static final int getInt(String str) {
        Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the key putInt writes; a name that was never stored gives 0, which looks the same
        // as a stored zero.
        return instance.openStore().getInt(Preconditions.stringPlus(str, StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
    }

    public static final void setConfig(DiDiConfigBean didiConfigBean) {
        Preconditions.checkNotNullParameter(didiConfigBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedConfig = didiConfigBean;
    }

    /**
     * Unlike the static helpers, this and setSavedLong are instance methods, reached through
     * ConfigStore.instance.
     */
    public final long getSavedLong() {
        return openStore().getLong(longKey, 0L);
    }

    public final void setSavedLong(long value) {
        openStore().putLong(longKey, value);
    }
}
