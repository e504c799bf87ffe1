/*
 * Runs callbacks on a timer in a coroutine. After initialDelay it can do one immediate round, then
 * every interval it calls firstTask on the IO thread and task on the main thread. It stops after
 * repeatCount counted rounds and then runs endTask. The launched job is kept, so start launches at
 * most once and stop cancels it. invokeSuspend is a resumable state machine: label picks the
 * resume point, and this.scope carries the coroutine scope across suspensions.
 */
package com.ixverex.base.utils;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.concurrent.CancellationException;

/**
 * 一个简单的协程运行器
 */
public final class CountdownTimer {
    // 第一次运行需要延迟的时间
    private final long initialDelay;
    // 后面每次运行的间隔时间
    private final long interval;
    // 定时执行的任务
    private Function0<Unit> task;
    // 每次执行定时任务之前先执行的任务
    private Function0<Unit> firstTask;
    // 是否在整个调度开始之前先执行一次初始任务在开始调度
    private boolean runFirst;
    // 任务总执行次数
    private int repeatCount = 0;
    // 最后一次执行需要执行的任务
    private Function0<Unit> endTask;
    /**
     * Each timer owns its scope on the IO dispatcher with a SupervisorJob. The coroutine body,
     * including firstTask and endTask, runs on a background thread, and a failing job does not
     * cancel the scope itself.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob((Job) null)));
    /**
     * Set by the first start and never cleared. It marks that a launch happened and lets stop
     * cancel it.
     */
    private Job job;

    /**
     * A repeatCount of 0 or less means no limit. An initialDelay of 0 or less starts without
     * waiting.
     */
    public CountdownTimer(
            long initialDelay,
            long interval,
            Function0<Unit> task,
            Function0<Unit> firstTask,
            boolean runFirst,
            int repeatCount,
            Function0<Unit> endTask
    ) {
        this.initialDelay = initialDelay;
        this.interval = interval;
        this.task = task;
        this.firstTask = firstTask;
        this.runFirst = runFirst;
        this.repeatCount = repeatCount;
        this.endTask = endTask;
    }

    /**
     * 任务运行调度开始
     */
    public final void start() {
        log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first call launches. Any later call, including one after stop, only logs.
        if (this.job == null) {
            // Round counter shared with the coroutine through a LongRef, because a local captured
            // by the inner class must stay effectively final. It starts at 0 for each launch.
            LongRef counter = new LongRef();

            @DebugMetadata(
                    c = "com.ixverex.base.utils.CountdownTimer$start$2",
                    f = "CountdownTimer.kt",
                    l = {39, 44, 50, 53},
                    m = "invokeSuspend"
            )
            final class StartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                // Holds the launch's CoroutineScope. create stores it, and it is written back
                // before every suspension so each resume case can read it again.
                private Object scope;
                // Stays 0 on first entry and is set to 1–4 just before the matching suspension.
                int label;

                // label 记录挂起点，恢复时从对应位置继续执行
                @Override
                public final Object invokeSuspend(Object $result) {
                    CoroutineScope $this$launch;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    resumeLoop: {
                        resumeAfterDelay: {
                            resumeAfterFirstRun: {
                                switch (this.label) {
                                    case 0:
                                        ResultKt.throwOnFailure($result);
                                        $this$launch = (CoroutineScope) this.scope;
                                        // A delay of 0 or less never suspends, so control falls
                                        // through to the runFirst step with label still 0.
                                        if (initialDelay > 0L) {
                                            this.scope = $this$launch;
                                            this.label = 1;
                                            // COROUTINE_SUSPENDED means the delay really
                                            // suspended. Returning it frees the thread, and
                                            // invokeSuspend is called again later at case 1.
                                            if (DelayKt.delay(initialDelay, this) == suspended) {
                                                return suspended;
                                            }
                                        }
                                        break;
                                    // Each resume case continues at the step after the suspension
                                    // it names: 1 after the initial delay, 2 after the first task,
                                    // 3 after an interval delay, 4 after a repeated task.
                                    // throwOnFailure rethrows a failed resume, such as the
                                    // CancellationException of a cancelled delay, which ends the
                                    // coroutine.
                                    case 1:
                                        $this$launch = (CoroutineScope) this.scope;
                                        ResultKt.throwOnFailure($result);
                                        break;
                                    case 2:
                                        $this$launch = (CoroutineScope) this.scope;
                                        ResultKt.throwOnFailure($result);
                                        break resumeAfterFirstRun;
                                    case 3:
                                        $this$launch = (CoroutineScope) this.scope;
                                        ResultKt.throwOnFailure($result);
                                        break resumeAfterDelay;
                                    case 4:
                                        $this$launch = (CoroutineScope) this.scope;
                                        ResultKt.throwOnFailure($result);
                                        break resumeLoop;
                                    default:
                                        // No suspension here sets any other label.
                                        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                // runFirst adds one round right after the initial delay. That
                                // round is not counted against repeatCount, so with repeatCount 3
                                // the task runs four times instead of three.
                                if (runFirst) {
                                    Function0<Unit> it = firstTask;
                                    if (it != null) {
                                        it.invoke();
                                    }

                                    it = task;
                                    if (it != null) {
                                        MainCoroutineDispatcher $this$withContext$iv = Dispatchers.getMain();
                                        // task goes through withContext on the main dispatcher,
                                        // while firstTask ran on the IO thread. The coroutine
                                        // waits for the main-thread block before it continues.
                                        StartOnceCallback block = new StartOnceCallback(it, null);
                                        this.scope = $this$launch;
                                        this.label = 2;
                                        if (BuildersKt.withContext($this$withContext$iv, block, this) == suspended) {
                                            return suspended;
                                        }
                                    }
                                }
                            }

                            // After the first round, or straight after the initial delay when
                            // runFirst is false, one full interval always passes before the next
                            // task.
                            if (!CoroutineScopeKt.isActive($this$launch)) {
                                return Unit.INSTANCE;
                            }

                            long delayTime = interval;
                            this.scope = $this$launch;
                            this.label = 3;
                            if (DelayKt.delay(delayTime, this) == suspended) {
                                return suspended;
                            }
                        }

                        // Reached after every interval delay. This copy of the round body leads
                        // into the do loop below, which repeats the same steps with the same
                        // labels 3 and 4.
                        Function0<Unit> callback = firstTask;
                        if (callback != null) {
                            callback.invoke();
                        }
                        callback = task;
                        if (callback != null) {
                            MainCoroutineDispatcher $this$withContext$iv = Dispatchers.getMain();
                            StartRepeatCallback block = new StartRepeatCallback(callback, null);
                            this.scope = $this$launch;
                            this.label = 4;
                            if (BuildersKt.withContext($this$withContext$iv, block, this) == suspended) {
                                return suspended;
                            }
                        }
                    }
                    do  {
                        log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Counting happens only when repeatCount > 0, because of the
                        // short-circuit, so a value of 0 runs until stop. With repeatCount 2 and
                        // runFirst false, the rounds end with counter 1, then 2, and 2 >= 2 ends
                        // the loop.
                        if (repeatCount > 0 && ++counter.element >= repeatCount) {
                            log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // endTask runs on the IO thread right after the last task, with no
                            // further interval.
                            Function0<Unit> end = endTask;
                            if (end == null) {
                                return Unit.INSTANCE;
                            }
                            end.invoke();
                            return Unit.INSTANCE;
                        }
                        // Ends quietly if the job was cancelled between rounds. Cancellation
                        // during a delay or withContext instead surfaces through throwOnFailure on
                        // resume.
                        if (!CoroutineScopeKt.isActive($this$launch)) {
                            return Unit.INSTANCE;
                        }

                        long delayTime = interval;
                        this.scope = $this$launch;
                        this.label = 3;
                        if (DelayKt.delay(delayTime, this) == suspended) {
                            return suspended;
                        }

                        Function0<Unit> callback = firstTask;
                        if (callback != null) {
                            callback.invoke();
                        }

                        callback = task;
                        if (callback != null) {
                            MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                            StartRepeatCallback block = new StartRepeatCallback(callback, null);
                            this.scope = $this$launch;
                            this.label = 4;
                            if (BuildersKt.withContext(dispatcher, block, this) == suspended) {
                                return suspended;
                            }
                        }
                    } while (true);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    // Each launch gets a fresh instance bound to the real completion. The instance
                    // handed to launch with a null completion only serves to create it.
                    StartCoroutine coroutine = new StartCoroutine((Continuation) completion);
                    coroutine.scope = value;
                    return (Continuation<Unit>) (Continuation) coroutine;
                }

                @Override
                public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
                    // For a direct call: builds a bound instance and runs it from label 0.
                    return ((StartCoroutine) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
                }

                StartCoroutine(Continuation<? super StartCoroutine> $completion) {
                    // Arity 2 matches Function2: the scope and the continuation.
                    super(2, (Continuation) $completion);
                }
            }
            // CoroutineStart.DEFAULT schedules the body at once on the scope's IO dispatcher, and
            // start returns without waiting.
            this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartCoroutine(null));
            return;
        }
        log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 调度任务取消
     */
    public final void stop() {
        log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Job job = this.job;
        if (job != null) {
            // Cancels with the default CancellationException. A firstTask already running is not
            // interrupted, and the loop stops at its next suspension or isActive check.
            job.cancel((CancellationException) null);
        }

    }

    private final void log(String msg) {
    }

    public CountdownTimer(long initialDelay, long interval, Function0 task, Function0 firstTask, boolean runFirst, int repeatCount, Function0 endTask, int mask, DefaultConstructorMarker marker) {
        // Form with default arguments, where each set mask bit replaces one argument. Mask 12 (4 |
        // 8) nulls task and firstTask, bit 16 forces runFirst to true, bit 32 sets repeatCount to
        // 0, and bit 64 nulls endTask. initialDelay and interval have no default bits.
        this(initialDelay, interval, (mask & 4) != 0 ? null : task, (mask & 8) != 0 ? null : firstTask, (mask & 16) != 0 ? true : runFirst,
                (mask & 32) != 0 ? 0 : repeatCount, (mask & 64) != 0 ? null : endTask);
    }

    /** Stops the countdown, as its callers name it. */
}
