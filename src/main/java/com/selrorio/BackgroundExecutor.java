/*
 * Spreads Runnables over two HandlerThread workers, sending each to the worker with the fewest
 * messages waiting. startWorkers creates the threads and fills the workers array, so it must run
 * before post. Each CountingHandler keeps its own backlog count, raised when a message is queued
 * and lowered once its dispatch finishes.
 */
package com.selrorio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixverex.wifi_fast.StringDecoder;

public class BackgroundExecutor {
    private static final int THREADS = 2;
    private final CountingHandler[] workers = new CountingHandler[THREADS];

    static {
        StringDecoder.decode(new byte[0], new byte[0]);
    }

    // Counts queued messages so the least busy worker can be picked.
    private static class CountingHandler extends Handler {
        private int pending;

        CountingHandler(Looper looper) {
            super(looper);
            this.pending = 0;
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            synchronized (this) {
                this.pending++;
            }
            return super.sendMessageAtTime(message, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message message) {
            // Decrementing only after the message has run keeps a task that is still executing
            // counted as load.
            super.dispatchMessage(message);
            synchronized (this) {
                this.pending--;
            }
        }
    }

    private CountingHandler leastBusyWorker() {
        if (THREADS <= 0) {
            return null;
        }
        int least = 0;
        // Strict less-than keeps ties on the lower index: counts 3 and 1 pick the second worker, 2
        // and 2 the first.
        for (int i = 1; i < THREADS; i++) {
            if (this.workers[i].pending < this.workers[least].pending) {
                least = i;
            }
        }
        return this.workers[least];
    }

    public void post(Runnable runnable, boolean alwaysQueue) {
        if (runnable == null) {
            return;
        }
        CountingHandler leastBusyWorker = leastBusyWorker();
        if (leastBusyWorker != null) {
            // On the chosen worker's own thread with alwaysQueue false, the task runs inline
            // instead of waiting behind queued work.
            if (Looper.myLooper() != leastBusyWorker.getLooper() || alwaysQueue) {
                leastBusyWorker.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    public void startWorkers() {
        for (int i2 = 0; i2 < THREADS; i2++) {
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[0], new byte[0]) + i2);
            handlerThread.start();
            this.workers[i2] = new CountingHandler(handlerThread.getLooper());
        }
    }
}
