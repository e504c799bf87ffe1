/*
 * update runs on the reading thread and only picks a message number. Dispatcher holds the callback
 * weakly and calls the matching method on the main thread with id 1, 2 or 3. started is never
 * reset, so a second body read with the same instance sends no start message.
 */
package com.selrorio;

import android.os.Message;

/**
 * Download progress (ProgressListener.update, called on the reading thread) brought to the main
 * thread through a WeakHandler: message 1 (RangeInfo of bytes read, length, done) when the first
 * bytes arrive, 2 for progress, 3 when the body is done. Progress goes out every 125 ms, so that
 * PollingClient's samples (bytes read / number of samples) are bytes per 125 ms, which its
 * callers turn into Mbps (bytes / 16384).
 */
public abstract class ProgressCallback implements ProgressListener, SampleCallback {
    private static final long INTERVAL_MILLIS = 125L;

    private final Dispatcher dispatcher = new Dispatcher(this);
    private boolean started;
    private long nextProgressAt;

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // nanoTime is monotonic, so changes of the wall clock cannot skip or bunch progress
        // messages; it is divided down to milliseconds.
        long now = System.nanoTime() / 1000000L;
        if (!started) {
            started = true;
            // The first deadline counts from the first bytes. No progress message goes out on that
            // same update, since now is below now + 125.
            nextProgressAt = now + INTERVAL_MILLIS;
            send(1, bytesRead, contentLength, done);
        }
        // done is sent even between ticks, so a body read in one update sends 1 then 3 and never
        // 2.
        if (done) {
            send(3, bytesRead, contentLength, true);
        } else if (now >= nextProgressAt) {
            // Steps from the old deadline rather than from now, keeping ticks on a 125 ms grid.
            // For example, first bytes at 1000 ms set 1125; an update at 1130 sends progress and
            // sets 1250.
            nextProgressAt += INTERVAL_MILLIS;
            send(2, bytesRead, contentLength, false);
        }
    }

    private void send(int what, long bytesRead, long contentLength, boolean done) {
        Message message = dispatcher.obtainMessage(what, new RangeInfo(bytesRead, contentLength, done));
        dispatcher.sendMessage(message);
    }

    /**
     * Empty by default, so subclasses override start and finish only when needed, while onProgress
     * is required.
     */
    public void onProgressStart(int id, long bytesRead, long totalBytes, boolean done) {
    }

    public abstract void onProgress(int id, long bytesRead, long totalBytes, boolean done);

    public void onProgressFinish(int id, long bytesRead, long totalBytes, boolean done) {
    }

    private static final class Dispatcher extends WeakHandler {
        Dispatcher(ProgressCallback callback) {
            super(callback);
        }

        @Override
        public void notifyConnected(SampleCallback listener, long offset, long total, boolean dispose) {
            ((ProgressCallback) listener).onProgressStart(1, offset, total, dispose);
        }

        @Override
        public void notifyDisconnected(SampleCallback listener, long offset, long total, boolean dispose) {
            ((ProgressCallback) listener).onProgress(2, offset, total, dispose);
        }

        @Override
        public void notifyChanged(SampleCallback listener, long offset, long total, boolean dispose) {
            ((ProgressCallback) listener).onProgressFinish(3, offset, total, dispose);
        }
    }
}
