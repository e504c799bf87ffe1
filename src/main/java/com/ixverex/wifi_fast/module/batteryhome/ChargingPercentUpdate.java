package com.ixverex.wifi_fast.module.batteryhome;

import com.IiIi1iIIil1liiIi1I.IIIlLiIIiLLlIILIiiLiiiLlIliILLIiiLiIL;
import com.IiIi1iIIil1liiIi1I.LIilLIIilLLLIiiiIIiIllLLlIIiiIlLiILil;
import com.IiIi1iIIil1liiIi1I.LLLiiilllIILlLIlIlllliLILlILilLLiILii;
import com.IiIi1iIIil1liiIi1I.iIIlIiiIiiillIlIililiIIiIiLiIlLlLiiILLIiI;
import com.IiIi1iIIil1liiIi1I.lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi;
import com.IiIi1iIIil1liiIi1I.lilIIlLiLILlIiiiLiLiILlLiIiIIIIIILL;
import com.IiIi1iIIil1liiIi1I.lliIiIiLliLIIILLLIILIiLIIIiLlLlIIIIilLLi;
import com.selrorio.CacheStore;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@iIIlIiiIiiillIlIililiIIiIiLiIlLlLiiILLIiI(c = "com.ixverex.wifi_fast.module.batteryhome.BatteryHomeFragment$initReceiver$1$onChange$1", f = "BatteryHomeFragment.kt", l = {}, m = "invokeSuspend")
final class ChargingPercentUpdate extends lliIiIiLliLIIILLLIILIiLIIIiLlLlIIIIilLLi implements lilIIlLiLILlIiiiLiLiILlLiIiIIIIIILL<CoroutineScope, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<? super LLLiiilllIILlLIlIlllliLILlILilLLiILii>, Object> {
    final boolean $isCharging;
    final int $progress;
    int label;
    final BatteryHomeFragment this$0;

    ChargingPercentUpdate(boolean z, BatteryHomeFragment batteryHomeFragment, int i, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<? super ChargingPercentUpdate> continuation) {
        super(2, (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi) continuation);
        this.$isCharging = z;
        this.this$0 = batteryHomeFragment;
        this.$progress = i;
    }

    @Override
    public final lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<LLLiiilllIILlLIlIlllliLILlILilLLiILii> create(Object obj, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<?> continuation) {
        return (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<LLLiiilllIILlLIlIlllliLILlILilLLiILii>) (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi) new ChargingPercentUpdate(this.$isCharging, this.this$0, this.$progress, (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<? super LLLiiilllIILlLIlIlllliLILlILilLLiILii> continuation) {
        return ((ChargingPercentUpdate) (Object) create(coroutineScope, continuation)).invokeSuspend(LLLiiilllIILlLIlIlllliLILlILilLLiILii.iIILlllLlLiIillLLllILLlilLILiiLLliiiLLL);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IIIlLiIIiLLlIILIiiLiiiLlIliILLIiiLiIL.iiILLiIiLLLiILiiLlLiiLLLlIILIIIliILl();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LIilLIIilLLLIiiiIIiIllLLlIIiiIlLiILil.iILLIlLLiLLlLiiLlliIilillillILLilLiiLLl(obj);
        if (this.$isCharging) {
            BatteryHomeFragment.access$getBinding(this.this$0).tvPercent.setText(this.$progress + "%");
            BatteryHomeFragment.access$getBinding(this.this$0).tvPercent2.setText(this.$progress + "%");
            BatteryHomeFragment.access$getBinding(this.this$0).batteryProgress1.setProgress(this.$progress);
            BatteryHomeFragment.access$getBinding(this.this$0).batteryProgress2.setProgress(this.$progress);
            // 300000 ms = 5 minutes
            if (System.currentTimeMillis() - CacheStore.getKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{})) >= 300000) {
                BatteryHomeFragment.access$getBinding(this.this$0).view2.setVisibility(0);
            } else {
                BatteryHomeFragment.access$getBinding(this.this$0).view3.setVisibility(0);
            }
        }
        return LLLiiilllIILlLIlIlllliLILlILilLLiILii.iIILlllLlLiIillLLllILLlilLILiiLLliiiLLL;
    }
}
