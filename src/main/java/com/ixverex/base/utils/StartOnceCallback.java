package com.ixverex.base.utils;

import com.selrorio.Callback0;
import com.selrorio.Continuation;
import com.selrorio.CoroutineIntrinsics;
import com.selrorio.DebugMetadata;
import com.selrorio.ErrorReporter;
import com.selrorio.OnCheckChanged;
import com.selrorio.SuspendLambda;
import com.selrorio.Unit;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.ixverex.base.utils.TimePulse$start$2$1$1",
        f = "TimePulse.kt",
        l = {},
        m = "invokeSuspend"
)
final class StartOnceCallback extends SuspendLambda implements OnCheckChanged<CoroutineScope, Continuation<? super Unit>, Object> {
    final Callback0<Unit> $it;
    int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineIntrinsics.getCoroutineSuspended();
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ErrorReporter.throwOnFailure($result);
                this.$it.invoke();
                return Unit.INSTANCE;
            }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        StartOnceCallback callback = new StartOnceCallback(this.$it, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) callback;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((StartOnceCallback) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    StartOnceCallback(Callback0<Unit> callback0, Continuation<? super StartOnceCallback> continuation) {
        super(2, (Continuation) continuation);
        this.$it = callback0;
    }
}
