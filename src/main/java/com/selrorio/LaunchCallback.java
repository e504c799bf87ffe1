/*
 * Wraps a Kotlin Boolean callback that may be null. invoke passes the switch on only when a
 * callback was given, and returns Unit either way.
 */
package com.selrorio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** LaunchGate's answer to the switch list: hands the switch on to the caller's callback. */
public final class LaunchCallback implements Function1<Boolean, Unit> {
    private final Function1<? super Boolean, Unit> callback;

    public LaunchCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(Boolean enabled) {
        if (callback != null) {
            callback.invoke(enabled);
        }
        return Unit.INSTANCE;
    }
}
