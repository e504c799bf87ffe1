package com.oppo.didios.viewmodel;

import com.selrorio.Continuation;
import com.selrorio.DebugMetadata;
import com.selrorio.ErrorReporter;
import com.selrorio.IntrinsicsKt;
import com.selrorio.ObjectRef;
import com.selrorio.OnCheckChanged;
import com.selrorio.SuspendLambda;
import com.selrorio.Unit;
import com.oppo.didios.bean.DiDiConfigBean;
import com.ixverex.base.utils.JsonUtil;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "", f = "DiDiViewModel.kt", l = {}, m = "invokeSuspend")
final class ConfigJsonParser extends SuspendLambda implements OnCheckChanged<CoroutineScope, Continuation<? super DiDiConfigBean>, Object> {
    final ObjectRef<String> $decString;
    int label;

    ConfigJsonParser(ObjectRef<String> objectRef, Continuation<? super ConfigJsonParser> continuation) {
        super(2, (Continuation) continuation);
        this.$decString = objectRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConfigJsonParser(this.$decString, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super DiDiConfigBean> continuation) {
        return ((ConfigJsonParser) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ErrorReporter.throwOnFailure(object);
            return JsonUtil.fromJson(this.$decString.element, DiDiConfigBean.class);
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
