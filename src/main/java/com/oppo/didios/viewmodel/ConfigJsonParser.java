/*
 * Wraps one JSON parse as a coroutine body so it can be passed to withContext: it reads the
 * decrypted text held in a shared ObjectRef and turns it into a DiDiConfigBean through JsonUtil.
 * The body never suspends, so state 0 is its only valid entry.
 */
package com.oppo.didios.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.oppo.didios.bean.DiDiConfigBean;
import com.ixverex.base.utils.JsonUtil;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "", f = "DiDiViewModel.kt", l = {}, m = "invokeSuspend")
final class ConfigJsonParser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super DiDiConfigBean>, Object> {
    // The holder is filled by the caller before the body runs; the parse reads its element at run
    // time, not when the parser is built.
    final ObjectRef<String> $decString;
    int label;

    ConfigJsonParser(ObjectRef<String> objectRef, Continuation<? super ConfigJsonParser> continuation) {
        super(2, (Continuation) continuation);
        this.$decString = objectRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create passes the same holder to a fresh instance, so each invoke runs on a new object
        // that sees the same string.
        return (Continuation<Unit>) (Continuation) new ConfigJsonParser(this.$decString, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super DiDiConfigBean> continuation) {
        return ((ConfigJsonParser) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The label is never advanced here, so any other value means the body was resumed after it
        // already finished, and the throw below fires.
        if (this.label == 0) {
            ResultKt.throwOnFailure(object);
            return JsonUtil.fromJson(this.$decString.element, DiDiConfigBean.class);
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
