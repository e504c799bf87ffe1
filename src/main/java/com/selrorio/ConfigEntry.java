/*
 * Holds one configuration item: an immutable code, type, name, url, size and key, plus three
 * mutable values, which are an icon supplier, an enabled flag and an interval. The primary
 * constructor checks that name, url and key are not null, which lets hashCode call their hashCode
 * without null checks. The mask constructor supplies defaults for the last three values. equals,
 * hashCode and toString each cover all nine fields.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

public final class ConfigEntry {
    private final int code;
    private final int type;
    private final String name;
    private final String url;
    private final long size;
    private final String key;

    /**
     * May be null, either passed in or defaulted by the mask constructor; equals and hashCode
     * include it like the other fields.
     */
    private Function0 icon;
    private boolean enabled;
    /**
     * Only set by the constructors and read by equals, hashCode and toString.
     */
    private long interval;

    public ConfigEntry(int code, int type, String name, String url, long size, String key, Function0 callback, boolean enabled, long interval) {
        Checks.checkNotNullParameter(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.code = code;
        this.type = type;
        this.name = name;
        this.url = url;
        this.size = size;
        this.key = key;
        this.icon = callback;
        this.enabled = enabled;
        this.interval = interval;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getType() {
        return this.type;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Function0 getIcon() {
        return this.icon;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Changing the flag also changes equals and hashCode, so an entry held in a hash-based
     * collection should not be toggled while it is there.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Uses defaults for the icon, enabled flag and interval when their bits are set in mask.
    public ConfigEntry(int code, int type, String name, String url, long size, String key, Function0 icon, boolean enabled, long interval, int mask, DefaultConstructorMarker marker) {
        // Bits 64, 128 and 256 match the seventh, eighth and ninth parameters; for example mask
        // 192 nulls the icon and clears enabled but keeps the given interval.
        this(code, type, name, url, size, key, (mask & 64) != 0 ? null : icon, (mask & 128) != 0 ? false : enabled, (mask & 256) != 0 ? 0L : interval);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigEntry)) {
            return false;
        }
        ConfigEntry configEntry = (ConfigEntry) obj;
        // Any one differing field among the nine makes the entries unequal.
        if (this.code != configEntry.code || this.type != configEntry.type || !Checks.areEqual(this.name, configEntry.name) || !Checks.areEqual(this.url, configEntry.url) || this.size != configEntry.size || !Checks.areEqual(this.key, configEntry.key) || !Checks.areEqual(this.icon, configEntry.icon) || this.enabled != configEntry.enabled || this.interval != configEntry.interval) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ((((((((((Integer.hashCode(this.code) * 31) + Integer.hashCode(this.type)) * 31) + this.name.hashCode()) * 31) + this.url.hashCode()) * 31) + Long.hashCode(this.size)) * 31) + this.key.hashCode()) * 31;
        Function0 junkIcon = this.icon;
        // A null icon contributes 0, so entries without an icon still hash consistently with
        // equals.
        int hashCode = (result + (junkIcon == null ? 0 : junkIcon.hashCode())) * 31;
        int enabledHash = this.enabled ? 1 : 0;
        return ((hashCode + enabledHash) * 31) + Long.hashCode(this.interval);
    }

    @Override
    public String toString() {
        // Field values are joined in declaration order between decoded labels, ending with ')'.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.type + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.size + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.key + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.icon + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.interval + ')';
    }
}
