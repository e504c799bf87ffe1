/*
 * Keeps lock-screen settings and news-info settings in the shared KeyValueStore singleton through
 * static getter and setter pairs. Each pair reads and writes one fixed key with a typed value.
 * Each accessor fetches the store through getProxy, so nothing is cached in this class. Any
 * persisted value is visible to the next read.
 */
package com.vivo.didils.config;

import com.selrorio.Preconditions;
import com.ixverex.base.utils.KeyValueStore;
import com.ixverex.wifi_fast.StringDecoder;

public final class ConfigManager {
   /**
    * Created eagerly in the static block and used only so the static accessors can reach the
    * private getProxy.
    */
   public static final ConfigManager INSTANCE;
   private static final String KEY_CONFIG_LOCKSCREEN_INTERVAL_TIME;
   private static final String KEY_CONFIG_LOCKSCREEN_NEWINFO_ISOPEN;
   private static final String KEY_CONFIG_LOCKSCREEN_NEWINFO_SAFE_INTERVAL;
   private static final String KEY_LOCKSCREEN_OPEN_OR_NOT;
   private static final String KEY_LOCK_SCREEN_LAST_SHOW_TIMES;

   static {
      INSTANCE = new ConfigManager();
      // The five storage keys come from StringDecoder once, at class initialization, and each is
      // shared by one getter and its matching setter.
      KEY_CONFIG_LOCKSCREEN_INTERVAL_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_CONFIG_LOCKSCREEN_NEWINFO_ISOPEN = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_CONFIG_LOCKSCREEN_NEWINFO_SAFE_INTERVAL = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_LOCKSCREEN_OPEN_OR_NOT = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_LOCK_SCREEN_LAST_SHOW_TIMES = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   private ConfigManager() {
   }

   public static final long getKeyConfigLockNewsInfoIntervalTimeMillsSafe() {
      // Falls back to 60000 ms, one minute, when no value has been stored yet.
      return INSTANCE.getProxy().getLong(KEY_CONFIG_LOCKSCREEN_NEWINFO_SAFE_INTERVAL, 60000L);
   }

   public static final boolean getKeyConfigLockNewsInfoisOpen() {
      // Defaults to false, so the news-info feature stays off until a setter stores true.
      return INSTANCE.getProxy().getBooleanWithDefault(KEY_CONFIG_LOCKSCREEN_NEWINFO_ISOPEN, false);
   }

   public static final long getKeyConfigLockScreenIntervalTimeMills() {
      return INSTANCE.getProxy().getLong(KEY_CONFIG_LOCKSCREEN_INTERVAL_TIME, 60000L);
   }

   public static final long getKeyConfigLockScreenLastShowTime() {
      // Returns 0 when no show time has ever been recorded.
      return INSTANCE.getProxy().getLong(KEY_LOCK_SCREEN_LAST_SHOW_TIMES, 0L);
   }

   public static final boolean getLockScreenOpenOrNot() {
      // Unlike the news-info flag, this defaults to true, so the lock screen counts as open until
      // explicitly stored as false.
      return INSTANCE.getProxy().getBooleanWithDefault(KEY_LOCKSCREEN_OPEN_OR_NOT, true);
   }

   private final KeyValueStore getProxy() {
      // Looked up on every call instead of held in a field, then passed to
      // Preconditions.checkNotNullExpressionValue before it is returned.
      KeyValueStore store = KeyValueStore.getInstance();
      Preconditions.checkNotNullExpressionValue(store, StringDecoder.decode(new byte[]{}, new byte[]{}));
      return store;
   }

   public static final void setKeyConfigLockNewsInfoIntervalTimeMillsSafe(long intervalMillis) {
      INSTANCE.getProxy().putLong(KEY_CONFIG_LOCKSCREEN_NEWINFO_SAFE_INTERVAL, intervalMillis);
   }

   public static final void setKeyConfigLockNewsInfoisOpen(boolean open) {
      INSTANCE.getProxy().putBoolean(KEY_CONFIG_LOCKSCREEN_NEWINFO_ISOPEN, open);
   }

   public static final void setKeyConfigLockScreenIntervalTimeMills(long intervalMillis) {
      INSTANCE.getProxy().putLong(KEY_CONFIG_LOCKSCREEN_INTERVAL_TIME, intervalMillis);
   }

   public static final void setKeyConfigLockScreenLastShowTime(long showTime) {
      INSTANCE.getProxy().putLong(KEY_LOCK_SCREEN_LAST_SHOW_TIMES, showTime);
   }

   public static final void setLockScreenOpenOrNot(boolean open) {
      INSTANCE.getProxy().putBoolean(KEY_LOCKSCREEN_OPEN_OR_NOT, open);
   }
}
