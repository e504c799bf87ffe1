/*
 * Singleton that starts a LaunchModel request for the given application and reports the result
 * through an optional Boolean callback. The success path goes through a LaunchCallback wrapping
 * that callback. On an ApiError, the callback, if present, receives true.
 */
package com.selrorio;

import android.app.Application;

import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.app.LaunchModel;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchGate {
   public static final LaunchGate INSTANCE;

   private LaunchGate() {
   }

   public final void start(Application application, Function1<? super Boolean, Unit> callback) {
      Intrinsics.checkNotNullParameter(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
      (new LaunchModel(application)).userUtk(new LaunchCallback(callback), new Function1<ApiError, Unit>() {
         @Override
         public Unit invoke(ApiError slot) {
            Intrinsics.checkNotNullParameter(slot, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Function1<? super Boolean, Unit> listener = callback;
            // The callback may be null; the error is then dropped and Unit is still returned.
            if (listener != null) {
               listener.invoke(true);
            }
            return Unit.INSTANCE;
         }
      });
   }

   static {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      INSTANCE = new LaunchGate();
   }
}
