/*
 * Runs as a one-step suspend block that tells the fragment's adapter to add its junk entries,
 * clears the adapter's loading state and redraws the list. It never suspends, so state 0 does all
 * the work and returns Unit, and any other state throws. create makes a fresh instance bound to
 * the same fragment, and invoke creates one and runs it at once with Unit as the resume value.
 */
package com.ixverex.wifi_fast.module.junkclean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.junkclean.adapter.JunkAdapter;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixverex.wifi_fast.module.junkclean.JunkCLeanFragment$initData$2$1", f = "JunkCLeanFragment.kt", l = {}, m = "invokeSuspend")
final  class AddJunkCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Resume state; only 0 is handled because the body finishes without suspending.
    int label;
    final JunkCLeanFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        // The suspension marker is fetched but not needed, since no step here suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // Rethrows if the block was resumed with a failure, before any adapter work.
                ResultKt.throwOnFailure(result);
                // The adapter is re-read and null-checked before each call, so a fragment without
                // an adapter is silently skipped.
                JunkAdapter junkAdapter = fragment.mAdapter;
                if (junkAdapter != null) {
                    junkAdapter.addJunk();
                }
                JunkAdapter junkAdapter2 = fragment.mAdapter;
                if (junkAdapter2 != null) {
                    // Loading is cleared after the entries are added and before the redraw, so the
                    // refresh shows both changes together.
                    junkAdapter2.setLoading(false);
                }
                JunkAdapter junkAdapter3 = fragment.mAdapter;
                if (junkAdapter3 != null) {
                    junkAdapter3.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                // Reached only if resumed in a state other than 0.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    AddJunkCoroutine(JunkCLeanFragment jCLeanFragment, Continuation<? super AddJunkCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, (Continuation) continuation);
        this.fragment = jCLeanFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per launch starts with label 0.
        return (Continuation<Unit>) (Continuation) new AddJunkCoroutine(fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AddJunkCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
