package com.vivo.didils.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.ixverex.base.utils.JsonUtil;
import com.ixverex.wifi_fast.StringDecoder;

import com.vivo.didils.bean.DiDiConfigBean;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "", f = "DiDiLSViewModel.kt", l = {}, m = "invokeSuspend")
final class DiDiLSViewModel$getConfigList$1$diDiConfigBean$1 extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super DiDiConfigBean>, Object> {
    int label;
    final String $txt;

    DiDiLSViewModel$getConfigList$1$diDiConfigBean$1(String txt,
            Continuation<? super DiDiLSViewModel$getConfigList$1$diDiConfigBean$1> completion) {
        super(2, (Continuation) completion);
        $txt = txt;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ResultKt.throwOnFailure(result);
        return JsonUtil.fromJson($txt, DiDiConfigBean.class);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DiDiLSViewModel$getConfigList$1$diDiConfigBean$1($txt,
                (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
            Continuation<? super DiDiConfigBean> continuation) {
        return ((DiDiLSViewModel$getConfigList$1$diDiConfigBean$1) (Object) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
}
