package com.ixverex.wifi_fast.module.launch.activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.app.AppStarter;

/**
 * Starts the app when consent is granted, otherwise reports the refusal.
 */
final class LaunchActivity$ConsentFour$Callback extends Lambda implements Function1 {
   public static final LaunchActivity$ConsentFour$Callback INSTANCE = new LaunchActivity$ConsentFour$Callback();

   LaunchActivity$ConsentFour$Callback() {
      super(1);
   }

   public final void applyConsent(boolean granted) {
      if (granted) {
         AppStarter.INSTANCE.initOnConsent();
      } else {
         byte[] encoded = new byte[0];
         byte[] key = new byte[0];
         String label = StringDecoder.decode(encoded, key);
         encoded = new byte[0];
         key = new byte[0];
         ToolStatics.report(label, StringDecoder.decode(encoded, key));
      }
   }

   @Override
   public Object invoke(Object value) {
      this.applyConsent((Boolean)value);
      return Unit.INSTANCE;
   }
}
