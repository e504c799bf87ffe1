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

@iIIlIiiIiiillIlIililiIIiIiLiIlLlLiiILLIiI(c = "com.ixverex.wifi_fast.module.batteryhome.BatteryHomeFragment$initReceiver$1$onDisconnectPower$1", f = "BatteryHomeFragment.kt", l = {}, m = "invokeSuspend")
final class DisconnectPowerUpdate extends lliIiIiLliLIIILLLIILIiLIIIiLlLlIIIIilLLi implements lilIIlLiLILlIiiiLiLiILlLiIiIIIIIILL<CoroutineScope, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<? super LLLiiilllIILlLIlIlllliLILlILilLLiILii>, Object> {
    final int $percent;
    int label;
    final BatteryHomeFragment this$0;

    DisconnectPowerUpdate(BatteryHomeFragment batteryHomeFragment, int i, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<? super DisconnectPowerUpdate> continuation) {
        super(2, (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi) continuation);
        this.this$0 = batteryHomeFragment;
        this.$percent = i;
    }

    @Override
    public final lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<LLLiiilllIILlLIlIlllliLILlILilLLiILii> create(Object obj, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<?> continuation) {
        return (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<LLLiiilllIILlLIlIlllliLILlILilLLiILii>) (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi) new DisconnectPowerUpdate(this.this$0, this.$percent, (lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, lLliLiIllllIiIiiIiILIlIiIiLiIliiiLilIIi<? super LLLiiilllIILlLIlIlllliLILlILilLLiILii> continuation) {
        return ((DisconnectPowerUpdate) (Object) create(coroutineScope, continuation)).invokeSuspend(LLLiiilllIILlLIlIlllliLILlILilLLiILii.iIILlllLlLiIillLLllILLlilLILiiLLliiiLLL);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IIIlLiIIiLLlIILIiiLiiiLlIliILLIiiLiIL.iiILLiIiLLLiILiiLlLiiLLLlIILIIIliILl();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LIilLIIilLLLIiiiIIiIllLLlIIiiIlLiILil.iILLIlLLiLLlLiiLlliIilillillILLilLiiLLl(obj);
        BatteryHomeFragment.access$getBinding(this.this$0).tvPercent.setText(this.$percent + "%");
        BatteryHomeFragment.access$getBinding(this.this$0).tvPercent2.setText(this.$percent + "%");
        BatteryHomeFragment.access$getBinding(this.this$0).batteryProgress1.setProgress(this.$percent);
        BatteryHomeFragment.access$getBinding(this.this$0).batteryProgress2.setProgress(this.$percent);
        BatteryHomeFragment.access$getBinding(this.this$0).view2.setVisibility(8);
        BatteryHomeFragment.access$getBinding(this.this$0).view3.setVisibility(8);
        long jCurrentTimeMillis = System.currentTimeMillis() - CacheStore.getKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // comparison result is not used
        int comparison = jCurrentTimeMillis < 300000L ? -1 : jCurrentTimeMillis == 300000L ? 0 : 1;
        return LLLiiilllIILlLIlIlllliLILlILilLLiILii.iIILlllLlLiIillLLllILLlilLILiiLLliiiLLL;
    }
}
