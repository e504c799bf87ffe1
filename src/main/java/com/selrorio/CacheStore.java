/*
 * Persists app flags, timestamps and small strings in the shared KeyValueStore under fixed keys
 * held in static fields. Static accessors route through the single INSTANCE, and instance
 * accessors go through getStore, which looks up KeyValueStore on every call rather than caching
 * it. Key strings come from StringDecoder in the static block before INSTANCE is built.
 * refreshSession ties the private last-access and refresh-time entries together into a date-change
 * check. Keyed helpers let callers build their own key names for times and strings.
 */
package com.selrorio;

import com.ixverex.base.utils.DateFormatter;
import com.ixverex.base.utils.KeyValueStore;
import com.ixverex.wifi_fast.StringDecoder;

public final class CacheStore {
    /**
     * Created at the end of the static block, after the key fields that its accessors read are
     * assigned.
     */
    public static final CacheStore INSTANCE;
    
    /**
     * Key names for the boolean, string and long entries; each is assigned once in the static
     * block and passed straight to the store.
     */
    private static final String autoSyncKey;
    private static final String onboardedKey;
    private static final String syncPendingKey;
    private static final String enabledKey;
    private static final String optOutKey;
    /**
     * Joined with an underscore to caller-supplied keys in setKeyedValue and getKeyedValue.
     */
    private static final String keyPrefix;
    private static final String backgroundKey;
    private static final String debugKey;
    private static final String versionKey;

    private static final String adsEnabledKey;
    private static final String installTimeKey;
    private static final String startTimeKey;
    private static final String ratingShownKey;
    private static final String lastAccessKey;
    private static final String refreshTimeKey;
    private static final String lastReportKey;
    private static final String lastCheckKey;
    private static final String retryTimeKey;
    private static final String lastShownKey;
    private static final String notifiedKey;

    /**
     * Private so INSTANCE stays the only object; static methods reach the instance helpers through
     * it.
     */
    private CacheStore() {}

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        refreshTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        lastAccessKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        autoSyncKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        backgroundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        installTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        startTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        lastShownKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        retryTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        debugKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        adsEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        optOutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        syncPendingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        onboardedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        ratingShownKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        lastCheckKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        lastReportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        notifiedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Assigned last so every key field above is already set; the vipStateKey and userInfoKey
        // initializers come later in the source, so by Java's textual order they run after this
        // line.
        INSTANCE = new CacheStore();
    }

    /**
     * Reports true when nothing has been stored yet, as do onboarded, rating-shown, auto-sync,
     * ads, opt-out and notified; enabled, background and debug default to false instead.
     */
    public final boolean isSyncPending() {
        return getStore().getBooleanWithDefault(syncPendingKey, true);
    }

    /**
     * 0 means no access recorded; the setter is private, so within this class only refreshSession
     * writes the value.
     */
    public final long getLastAccessTime() {
        return getStore().getLong(lastAccessKey, 0L);
    }

    private final void setLastAccessTime(long value) {
        getStore().putLong(lastAccessKey, value);
    }

    public final long getRefreshTime() {
        return getStore().getLong(refreshTimeKey, 0L);
    }

    private final void setRefreshTime(long value) {
        getStore().putLong(refreshTimeKey, value);
    }

    public final void setSyncPending(boolean value) {
        getStore().putBoolean(syncPendingKey, value);
    }

    public final void setOnboarded(boolean value) {
        getStore().putBoolean(onboardedKey, value);
    }

    public final boolean isOnboarded() {
        return getStore().getBooleanWithDefault(onboardedKey, true);
    }

    public final void setRatingShown(boolean value) {
        getStore().putBoolean(ratingShownKey, value);
    }

    public final boolean isRatingShown() {
        return getStore().getBooleanWithDefault(ratingShownKey, true);
    }

    /**
     * Treats v as a past epoch-millisecond time and timestamp as a maximum age in milliseconds. A
     * v of 0, the default for every unset time here, counts as expired. Example: v = 1000, now =
     * 5000, timestamp = 3000 gives 4000 > 3000, so true; with timestamp = 4000 the difference is
     * not greater, so false.
     */
    public final boolean isExpired(long v, long timestamp) {
        if (v == 0) return true;
        return System.currentTimeMillis() - v > timestamp;
    }

    private final void clearState() {

    }

    /**
     * Looked up on each call, so every accessor uses whatever instance KeyValueStore.getInstance
     * returns at that moment; the result passes through a not-null check before use.
     */
    private final KeyValueStore getStore() {
        KeyValueStore store = KeyValueStore.getInstance();
        Preconditions.checkNotNullExpressionValue(store, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return store;
    }

    /**
     * The static accessors from here on delegate to INSTANCE, so callers need no reference to the
     * object.
     */
    public static final boolean isAutoSync() {
        return INSTANCE.getStore().getBooleanWithDefault(autoSyncKey, true);
    }

    public static final void setAutoSync(boolean value) {
        INSTANCE.getStore().putBoolean(autoSyncKey, value);
    }

    public static final boolean isEnabled() {
        return INSTANCE.getStore().getBooleanWithDefault(enabledKey, false);
    }

    public static final void setEnabled(boolean value) {
        INSTANCE.getStore().putBoolean(enabledKey, value);
    }

    public static final boolean isAdsEnabled() {
        return INSTANCE.getStore().getBooleanWithDefault(adsEnabledKey, true);
    }

    public static final void setAdsEnabled(boolean value) {
        INSTANCE.getStore().putBoolean(adsEnabledKey, value);
    }

    public static final boolean isOptedOut() {
        return INSTANCE.getStore().getBooleanWithDefault(optOutKey, true);
    }

    public static final void setOptOut(boolean value) {
        INSTANCE.getStore().putBoolean(optOutKey, value);
    }

    public static final boolean isBackgroundEnabled() {
        return INSTANCE.getStore().getBooleanWithDefault(backgroundKey, false);
    }

    public static final void setBackgroundEnabled(boolean value) {
        INSTANCE.getStore().putBoolean(backgroundKey, value);
    }

    public static final boolean isDebugEnabled() {
        return INSTANCE.getStore().getBooleanWithDefault(debugKey, false);
    }

    public static final void setDebugEnabled(boolean value) {
        INSTANCE.getStore().putBoolean(debugKey, value);
    }

    public static final String getAppVersion() {
        // The empty string is the fallback when no version was saved, so callers get "" before
        // setAppVersion has run.
        String v = INSTANCE.getStore().getString(versionKey, "");
        Preconditions.checkNotNullExpressionValue(v, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public static final void setAppVersion(String value) {
        Preconditions.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        INSTANCE.getStore().putString(versionKey, value);
    }

    /**
     * Long times default to 0 when unset, which isExpired treats as expired.
     */
    public static final long getFirstInstallTime() {
        return INSTANCE.getStore().getLong(installTimeKey, 0L);
    }

    public static final void setInstallTime(long value) {
        INSTANCE.getStore().putLong(installTimeKey, value);
    }

    public static final long getStartTime() {
        return INSTANCE.getStore().getLong(startTimeKey, 0L);
    }

    public static final void setStartTime(long value) {
        INSTANCE.getStore().putLong(startTimeKey, value);
    }

    public static final long getLastShownTime() {
        return INSTANCE.getStore().getLong(lastShownKey, 0L);
    }

    public static final void setLastShownTime(long value) {
        INSTANCE.getStore().putLong(lastShownKey, value);
    }

    public static final long getRetryTime() {
        return INSTANCE.getStore().getLong(retryTimeKey, 0L);
    }

    public static final void setRetryTime(long value) {
        INSTANCE.getStore().putLong(retryTimeKey, value);
    }

    public static final void setNotified(boolean value) {
        INSTANCE.getStore().putBoolean(notifiedKey, value);
    }

    public static final boolean isNotified() {
        return INSTANCE.getStore().getBooleanWithDefault(notifiedKey, true);
    }

    public static final long getLastCheckTime() {
        return INSTANCE.getStore().getLong(lastCheckKey, 0L);
    }

    public static final void setLastCheckTime(long value) {
        INSTANCE.getStore().putLong(lastCheckKey, value);
    }

    public static final long getLastReportTime() {
        return INSTANCE.getStore().getLong(lastReportKey, 0L);
    }

    public static final void setLastReportTime(long value) {
        INSTANCE.getStore().putLong(lastReportKey, value);
    }

    /**
     * Writes the current time under the bare key, which getRawTime reads back; getKeyedTime will
     * not see it because it reads the key plus a suffix.
     */
    public static final void recordVisit(String key) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        INSTANCE.getStore().putLong(key, System.currentTimeMillis());
    }

    public static final void setKeyedTime(String key, long value) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored key is the given key with a fixed suffix appended via stringPlus, the same
        // form getKeyedTime reads.
        INSTANCE.getStore().putLong(Preconditions.stringPlus(key, StringDecoder.decode(new byte[]{}, new byte[]{})), value);
    }

    public static final void setKeyedValue(String key, String value) {
        // The key becomes keyPrefix, an underscore, then key; for example, prefix "p" and key "a"
        // give "p_a". getKeyedValue builds the same form.
        INSTANCE.getStore().putString(keyPrefix + "_" + key, value);
    }

    public static final long getKeyedTime(String key) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must use the same suffix as setKeyedTime to read what it wrote; returns 0 when the entry
        // is absent.
        return INSTANCE.getStore().getLong(Preconditions.stringPlus(key, StringDecoder.decode(new byte[]{}, new byte[]{})), 0L);
    }

    public static final String getKeyedValue(String key) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = INSTANCE.getStore().getString(keyPrefix + "_" + key, "");
        Preconditions.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static final long getRawTime(String key) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return INSTANCE.getStore().getLong(key, 0L);
    }

    // Stores the first access time once and resets the daily state when the date changes.
    public static final void refreshSession() {
        long now = System.currentTimeMillis();
        CacheStore cs = INSTANCE;
        // Only the first call writes the last-access time, so later calls keep the original value.
        if (cs.getLastAccessTime() == 0L) {
            cs.setLastAccessTime(now);
        }
        
        // When DateFormatter reports that the stored refresh time falls on a different date than
        // now, now is stored, so later calls on the same date skip this branch.
        boolean today = DateFormatter.INSTANCE.isSameDate(cs.getRefreshTime(), now);
        if (!today) {
            cs.setRefreshTime(now);
            cs.clearState();
        }
    }

    // The server's answers LaunchModel keeps: the VIP state and the user info (JSON).
    private static final String vipStateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Declared after the static block, so these keys are assigned after INSTANCE exists; the
     * private constructor reads neither of them.
     */
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final void saveVipState(boolean value) {
        INSTANCE.getStore().putBoolean(vipStateKey, value);
    }

    public static final void saveUserInfo(String json) {
        INSTANCE.getStore().putString(userInfoKey, json);
    }

    public static final String getUserInfo() {
        // null is the fallback here, unlike the "" used by getAppVersion and getKeyedValue, so
        // callers must handle null when no user info has been saved.
        return INSTANCE.getStore().getString(userInfoKey, null);
    }
}
