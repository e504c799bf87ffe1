/*
 * Hands tasks to the main thread's message queue from any thread. Each call makes a fresh Handler
 * on the main looper, and postDelayed waits at least delayMillis.
 */
package com.selrorio;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread, now or after a delay. */
public final class DelayedExecutor {

    private DelayedExecutor() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
