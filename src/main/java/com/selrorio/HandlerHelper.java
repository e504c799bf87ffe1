/*
 * Thin pass-throughs to Handler, reached through one shared INSTANCE. removeMessages drops every
 * pending message with that what code, so calling it before sendEmptyMessageDelayed restarts a
 * pending delay instead of queuing a second one.
 */
package com.selrorio;

import android.os.Handler;

/** The handler calls PollingClient makes for its download timeout (message 1000). */
public final class HandlerHelper {
    public static final HandlerHelper INSTANCE = new HandlerHelper();

    private HandlerHelper() {
    }

    public final void removeMessages(Handler handler, int what) {
        handler.removeMessages(what);
    }

    public final void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
