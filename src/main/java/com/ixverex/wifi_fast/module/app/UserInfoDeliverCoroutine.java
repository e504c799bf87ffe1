/*
 * Last step of the user-info chain. UserInfoCallbackCoroutine runs it on the main dispatcher, and
 * it calls onSuccess with the CleanUserInfo it was built with. It cannot suspend, so it finishes
 * on its first run. When onSuccess is null it skips the call and returns null instead of Unit.
 */
package com.ixverex.wifi_fast.module.app;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.base.account.bean.CleanUserInfo;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.ixverex.wifi_fast.module.app.LaunchModel$getUserInfo$1$1$1", f = "LaunchModel.kt", l = {}, m = "invokeSuspend")
final class UserInfoDeliverCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final CleanUserInfo $info;
    // Both captured values come from UserInfoCallbackCoroutine, and create() copies them
    // unchanged.
    final Function1<CleanUserInfo, Unit> $onSuccess;
    int label;

    UserInfoDeliverCoroutine(Function1<? super CleanUserInfo, Unit> function1, CleanUserInfo cleanUserInfo, Continuation<? super UserInfoDeliverCoroutine> continuation) {
        super(2, (Continuation) continuation);
        // The unchecked cast removes the wildcard so the callback can be invoked with a
        // CleanUserInfo.
        this.$onSuccess = (Function1<CleanUserInfo, Unit>) function1;
        this.$info = cleanUserInfo;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserInfoDeliverCoroutine($onSuccess, $info, (Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope scope, @Nullable Continuation<? super Unit> completion) {
        return ((UserInfoDeliverCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The label is never advanced here, so only a first run is valid.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ResultKt.throwOnFailure(obj);
        Function1<CleanUserInfo, Unit> function1 = this.$onSuccess;
        Unit unit;
        // A null callback yields null. The awaiting withContext returns that value, and
        // UserInfoCallbackCoroutine only compares it with the suspension sentinel.
        if (function1 == null) {
            unit = null;
        } else {
            function1.invoke(this.$info);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
