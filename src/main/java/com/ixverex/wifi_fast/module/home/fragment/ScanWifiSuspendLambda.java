/*
 * Coroutine body that calls scanWifi on the captured HomeFragment and completes with Unit. invoke
 * builds a fresh instance through create, with the same fragment and the caller's continuation,
 * and runs invokeSuspend on it once. The body never suspends, so only state 0 exists.
 */
package com.ixverex.wifi_fast.module.home.fragment;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixverex.wifi_fast.module.home.fragment.HomeFragment$initObserver$1$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
final class ScanWifiSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    int label;
    final HomeFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // label is the state-machine step. Any value other than 0 cannot occur for a body without
        // suspension points, so it throws IllegalStateException.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Rethrows the failure if the coroutine was resumed with a failed Result, so scanWifi is
        // skipped.
        ResultKt.throwOnFailure(result);
        this.fragment.scanWifi();
        return Unit.INSTANCE;
    }

    ScanWifiSuspendLambda(HomeFragment fragment, Continuation<? super ScanWifiSuspendLambda> completion) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance for each start keeps label at 0 on every run, so the lambda can be
        // invoked repeatedly.
        return (Continuation<Unit>) (Continuation) new ScanWifiSuspendLambda(this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ScanWifiSuspendLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
