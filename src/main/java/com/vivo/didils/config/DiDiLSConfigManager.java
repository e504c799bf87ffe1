/*
 * Tracks lock-screen display state per type, using a named MMKV store opened through
 * KeyValueStore. It persists the last shown type and, for each type string, a count and a last
 * time, with the per-type keys derived from that type. isDirty compares such a stored time with an
 * interval, for example TIME_5_MINUTES or TIME_10_MINUTES, to decide whether it has elapsed. A
 * DiDiConfigBean is also held in a static field, but only in memory.
 */
package com.vivo.didils.config;

import com.selrorio.Preconditions;
import com.tencent.mmkv.MMKV;
import com.ixverex.base.utils.KeyValueStore;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.bean.DiDiConfigBean;

public final class DiDiLSConfigManager {
   private static final String DIDI_CONFIG_NAME;
   private static final String KEY_DIDI_LAST_TYPE;
   /**
    * Milliseconds: 10 × 60 × 1000 = 600000, and 5 × 60 × 1000 = 300000 below.
    */
   public static final long TIME_10_MINUTES = 600000L;
   public static final long TIME_5_MINUTES = 300000L;
   public static final String TYPE_NEWS_LS;
   public static final String TYPE_NORMAL_LS;
   public static final DiDiLSConfigManager INSTANCE;
   /**
    * Not written to the MMKV store, so it is null until saveDiDiConfig runs and lasts only while
    * this class stays loaded.
    */
   private static DiDiConfigBean mDiDiConfig;

   static {
      INSTANCE = new DiDiLSConfigManager();
      DIDI_CONFIG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
      TYPE_NORMAL_LS = StringDecoder.decode(new byte[]{}, new byte[]{});
      TYPE_NEWS_LS = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_DIDI_LAST_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   private DiDiLSConfigManager() {
   }

   public static final DiDiConfigBean getDiDiConfig() {
      return mDiDiConfig;
   }

   public static final String getDiDiLastType() {
      // Returns the empty string when no type has been saved yet.
      return INSTANCE.getProxy().getString(KEY_DIDI_LAST_TYPE, "");
   }

   public static final int getDiDiTypeCount(String type) {
      Preconditions.checkNotNullParameter(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The key is built from the type through Preconditions.concat, so each type keeps its own
      // counter, which defaults to 0.
      return INSTANCE.getProxy().getInt(Preconditions.concat(type, StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
   }

   public static final long getDiDiTypeLastTime(String type) {
      Preconditions.checkNotNullParameter(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // A result of 0 means never recorded, which isDirty treats as expired.
      return INSTANCE.getProxy().getLong(Preconditions.concat(type, StringDecoder.decode(new byte[]{}, new byte[]{})), 0L);
   }

   private final MMKV getProxy() {
      // Opens the store by name on every call, and the result goes through
      // Preconditions.checkNotNullExpressionValue before use.
      MMKV mmkv = KeyValueStore.getInstance().openStore(DIDI_CONFIG_NAME);
      Preconditions.checkNotNullExpressionValue(mmkv, StringDecoder.decode(new byte[]{}, new byte[]{}));
      return mmkv;
   }

   public static final void saveDiDiConfig(DiDiConfigBean config) {
      mDiDiConfig = config;
   }

   public static final void saveDiDiLastType(String type) {
      Preconditions.checkNotNullParameter(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
      INSTANCE.getProxy().putString(KEY_DIDI_LAST_TYPE, type);
   }

   public static final void saveDiDiTypeCount(String type, int count) {
      Preconditions.checkNotNullParameter(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
      INSTANCE.getProxy().putInt(Preconditions.concat(type, StringDecoder.decode(new byte[]{}, new byte[]{})), count);
   }

   public static final void saveDiDiTypeLastTime(String type, long time) {
      Preconditions.checkNotNullParameter(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
      INSTANCE.getProxy().putLong(Preconditions.concat(type, StringDecoder.decode(new byte[]{}, new byte[]{})), time);
   }

   // A time of 0 means nothing was recorded yet and counts as expired.
   public final boolean isDirty(long lastTime, long interval) {
      // The comparison is strict: with lastTime 1000 and interval 300000, a current time of 301000
      // gives 300000, which is not dirty, while 301001 gives 300001, which is dirty.
      return lastTime == 0L || System.currentTimeMillis() - lastTime > interval;
   }
}
