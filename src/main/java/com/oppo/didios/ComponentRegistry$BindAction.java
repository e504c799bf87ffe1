package com.oppo.didios;

import com.selrorio.ApiError;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selrorio.Preconditions;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;

final class ComponentRegistry$BindAction extends Lambda implements Function1 {
    public static final ComponentRegistry$BindAction INSTANCE = new ComponentRegistry$BindAction();

    ComponentRegistry$BindAction() {
        super(1);
    }

    public final void bind(ApiError adSlot) {
        Preconditions.checkArgument(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Object invoke(Object o) {
        bind((ApiError) o);
        return Unit.INSTANCE;
    }
}
