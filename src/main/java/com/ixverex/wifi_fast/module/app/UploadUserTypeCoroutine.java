/*
 * Coroutine body that uploadUserType launches. It captures no values, makes no call and cannot
 * suspend. On its first run it checks the start value and returns Unit, so the launch finishes at
 * once.
 */
package com.ixverex.wifi_fast.module.app;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.ixverex.wifi_fast.module.app.LaunchModel$uploadUserType$1", f = "LaunchModel.kt", l = {}, m = "invokeSuspend")
final class UploadUserTypeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Stays 0 because nothing here advances it, so any resume with another value throws.
    int label;

    UploadUserTypeCoroutine(Continuation<? super UploadUserTypeCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        // A fresh instance for each start; there is no captured state to copy.
        return (Continuation<Unit>) (Continuation) new UploadUserTypeCoroutine((Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope scope, @Nullable Continuation<? super Unit> completion) {
        return ((UploadUserTypeCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Rethrows if the start value is a failure; otherwise the body completes immediately.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
