/*
 * Runs a stored no-argument callback as the body of a suspending lambda over a CoroutineScope.
 * invoke builds a fresh instance through create and then calls invokeSuspend with Unit, which
 * checks the state, calls the callback once and returns Unit without suspending.
 */
package com.ixverex.base.utils;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.ixverex.base.utils.CountdownTimer$start$2$1$1",
        f = "CountdownTimer.kt",
        l = {},
        m = "invokeSuspend"
)
final class StartOnceCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final Function0<Unit> $it;
    int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        // The suspension marker is not needed because the body has no suspension point.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Nothing here ever advances label, so 0 is the only valid entry state, and any other
            // value throws.
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ResultKt.throwOnFailure($result);
                this.$it.invoke();
                return Unit.INSTANCE;
            }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call returns a new instance holding the same callback, so every run has its own
        // label.
        StartOnceCallback callback = new StartOnceCallback(this.$it, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) callback;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((StartOnceCallback) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    StartOnceCallback(Function0<Unit> callback0, Continuation<? super StartOnceCallback> continuation) {
        // The arity of 2 matches the Function2 shape of a scope plus a continuation.
        super(2, (Continuation) continuation);
        this.$it = callback0;
    }
}
