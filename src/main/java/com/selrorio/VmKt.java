/*
 * Runs a one-second countdown as a Kotlin flow and returns the Job that drives it. CountdownFlow
 * produces the numbers, FinishAction is attached with onCompletion and TickAction with onEach, and
 * launchIn starts collection in the caller's scope. The three suspend lambdas are hand-written
 * state machines: each label field records where invokeSuspend resumes, and create hands each
 * instance its input before invokeSuspend first runs. Cancelling the returned Job interrupts the
 * pending delay or emit and ends the flow.
 */
package com.selrorio;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class VmKt {

    // Emits time, time - 1, ..., 0 one second apart; onTick receives each value and onFinish runs when the flow completes.
    public static final kotlinx.coroutines.Job countdown(int time,
            Function1<? super Integer, Unit> onTick,
            Function0<Unit> onFinish,
            kotlinx.coroutines.CoroutineScope scope) {
        Preconditions.checkNotNullParameter(onTick,
                com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(onFinish,
                com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(scope,
                com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
        @DebugMetadata(c = "", f = "VM.kt", l = {103,
                104}, m = "invokeSuspend")
        final class CountdownFlow extends SuspendLambda
                implements Function2<FlowCollector<? super Integer>, Continuation<? super Unit>, Object> {
            // Value to continue from after a suspension; before an emit it already holds the
            // decremented value, so resuming after emit never repeats a tick.
            int remaining;
            // FlowCollector set by create; it is stored back before every suspension so the
            // resumed branch can cast it out again.
            private Object collector;
            // Resume point: 0 is the first run, 1 means suspended inside emit, 2 means suspended
            // inside delay.
            int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                int current;
                FlowCollector flowCollector;
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            // Any other label is a state this machine never sets, so resuming
                            // there is rejected.
                            throw new IllegalStateException(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        current = remaining;
                        flowCollector = (FlowCollector) this.collector;
                        ResultKt.throwOnFailure(result);
                    } else {
                        // Resumed after emit: current is already the next value, so the step still
                        // owed is the one-second delay before the range check.
                        current = remaining;
                        flowCollector = (FlowCollector) this.collector;
                        ResultKt.throwOnFailure(result);
                        this.collector = flowCollector;
                        remaining = current;
                        this.label = 2;
                        if (kotlinx.coroutines.DelayKt.delay(1000L,
                                this) == suspended) {
                            return suspended;
                        }
                    }
                    // Ends the flow once the counter drops below zero. With time 2 it emits 2, 1,
                    // 0, then current becomes -1 and this returns after one more delay, so
                    // completion comes a second after the last tick.
                    if (current < 0) {
                        return Unit.INSTANCE;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                    flowCollector = (FlowCollector) this.collector;
                    // A negative time returns before any emit, so onTick never runs and only
                    // onFinish does.
                    current = time;
                    if (current < 0) {
                        return Unit.INSTANCE;
                    }
                }
                while (true) {
                    // next is computed and saved in remaining before emit, because a suspended
                    // emit resumes in the label 1 branch, which reads only remaining.
                    int next = current - 1;
                    Integer value = Boxing.boxInt(current);
                    this.collector = flowCollector;
                    remaining = next;
                    this.label = 1;
                    // emit runs the downstream onEach step; if that suspends, control returns here
                    // later through label 1.
                    if (flowCollector.emit(value, this) == suspended) {
                        return suspended;
                    }
                    current = next;
                    this.collector = flowCollector;
                    remaining = current;
                    this.label = 2;
                    if (kotlinx.coroutines.DelayKt.delay(1000L,
                            this) == suspended) {
                        // Leaving the loop returns the suspension marker; the coroutine later
                        // resumes through the label 2 branch with remaining.
                        break;
                    }
                    if (current < 0) {
                        return Unit.INSTANCE;
                    }
                }
                return suspended;
            }

            CountdownFlow(Continuation<? super CountdownFlow> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value,
                    Continuation<?> continuation) {
                CountdownFlow countdownFlow = new CountdownFlow((Continuation) continuation);
                // The collector passed to flow is kept so the first run at label 0 can emit to it.
                countdownFlow.collector = value;
                return (Continuation<Unit>) (Continuation) countdownFlow;
            }

            @Override
            public final Object invoke(FlowCollector<? super Integer> flowCollector,
                    Continuation<? super Unit> continuation) {
                return ((CountdownFlow) (Object) create(flowCollector, continuation))
                        .invokeSuspend(Unit.INSTANCE);
            }
        }
        @DebugMetadata(c = "", f = "VM.kt", l = {}, m = "invokeSuspend")
        final class FinishAction extends SuspendLambda
                implements Function3<FlowCollector<? super Integer>, Throwable, Continuation<? super Unit>, Object> {
            int label;

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0) {
                    throw new IllegalStateException(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ResultKt.throwOnFailure(result);
                // The Throwable argument is ignored, so onFinish runs however the flow completes,
                // including by cancellation or failure.
                onFinish.invoke();
                return Unit.INSTANCE;
            }

            FinishAction(Continuation<? super FinishAction> continuation) {
                super(3, (Continuation) continuation);
            }

            @Override
            public final Object invoke(FlowCollector<? super Integer> flowCollector,
                    Throwable cause,
                    Continuation<? super Unit> continuation) {
                return new FinishAction((Continuation) continuation)
                        .invokeSuspend(Unit.INSTANCE);
            }
        }
        @DebugMetadata(c = "", f = "VM.kt", l = {}, m = "invokeSuspend")
        final class TickAction extends SuspendLambda
                implements Function2<Object, Object, Object> {
            int label;
            int value;

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0) {
                    throw new IllegalStateException(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ResultKt.throwOnFailure(result);
                int tick = this.value;
                onTick.invoke(Boxing.boxInt(tick));
                return Unit.INSTANCE;
            }

            TickAction(Continuation<? super TickAction> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value,
                    Continuation<?> continuation) {
                TickAction tickAction = new TickAction((Continuation) continuation);
                // The boxed tick is unpacked here so invokeSuspend can pass it to onTick.
                tickAction.value = ((Number) value).intValue();
                return (Continuation<Unit>) (Continuation) tickAction;
            }

            public final Object invoke(int tick,
                    Continuation<? super Unit> continuation) {
                return ((TickAction) (Object) create(Integer.valueOf(tick), continuation))
                        .invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public Object invoke(Object value, Object continuation) {
                return invoke(((Number) value).intValue(),
                        (Continuation) continuation);
            }
        }
        // The first flowOn puts only the counting body on the default dispatcher; the second
        // flowOn covers onCompletion and onEach, so onTick and onFinish run on the main
        // dispatcher, and launchIn collects the result in scope.
        return FlowKt.launchIn(FlowKt.flowOn(FlowKt.onEach(FlowKt.onCompletion(FlowKt.flowOn(FlowKt.flow(new CountdownFlow(null)),
                kotlinx.coroutines.Dispatchers.getDefault()),
                new FinishAction(null)), new TickAction(null)),
                kotlinx.coroutines.Dispatchers.getMain()), scope);
    }
}
