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
        public boolean sendMessageAtTime(Message message, long j2) {
            synchronized (this) {
                this.pending++;
            }
            return super.sendMessageAtTime(message, j2);
        }

        @Override
        public void dispatchMessage(Message message) {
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
        int i2 = 0;
        for (int i3 = 1; i3 < THREADS; i3++) {
            if (this.workers[i3].pending < this.workers[i2].pending) {
                i2 = i3;
            }
        }
        return this.workers[i2];
    }

    public void post(Runnable runnable, boolean z2) {
        if (runnable == null) {
            return;
        }
        CountingHandler leastBusyWorker = leastBusyWorker();
        if (leastBusyWorker != null) {
            if (Looper.myLooper() != leastBusyWorker.getLooper() || z2) {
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
