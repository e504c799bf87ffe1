/*
 * Coroutine body launched when power is connected. It always writes the level to both percent
 * labels and both progress bars. It then shows view2 if the keyed time in CacheStore is at least
 * five minutes old, and view3 otherwise. It runs in one pass with no suspension.
 */
package com.ixverex.wifi_fast.module.batteryhome;

import android.view.View;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.selrorio.CacheStore;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps the fragment and level captured when onConnectPower fires.
 */
@DebugMetadata(c = "com.ixverex.wifi_fast.module.batteryhome.BatteryHomeFragment$initReceiver$1$onConnectPower$1", f = "BatteryHomeFragment.kt", l = {}, m = "invokeSuspend")
final class ConnectPowerUpdate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final int percent;
    // State counter; only 0 is valid when the body runs.
    int label;
    final BatteryHomeFragment fragment;

    ConnectPowerUpdate(BatteryHomeFragment fragment, int percent, Continuation<? super ConnectPowerUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own instance with the same captured fragment and level.
        return (Continuation<Unit>) (Continuation) new ConnectPowerUpdate(this.fragment, this.percent, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ConnectPowerUpdate) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rejects a second resume after the body has completed.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ResultKt.throwOnFailure(obj);
        // Unlike ChargingPercentUpdate, it updates the display with no charging check.
        BatteryHomeFragment.bindingOf(this.fragment).tvPercent.setText(this.percent + "%");
        BatteryHomeFragment.bindingOf(this.fragment).tvPercent2.setText(this.percent + "%");
        BatteryHomeFragment.bindingOf(this.fragment).batteryProgress1.setProgress(this.percent);
        BatteryHomeFragment.bindingOf(this.fragment).batteryProgress2.setProgress(this.percent);
        // 300000 ms is five minutes. For example, an elapsed time of 299999 ms gives view3 and
        // 300000 ms gives view2, since the test is >=.
        if (System.currentTimeMillis() - CacheStore.getKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{})) >= 300000) {
            BatteryHomeFragment.bindingOf(this.fragment).view2.setVisibility(View.VISIBLE);
        } else {
            BatteryHomeFragment.bindingOf(this.fragment).view3.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
