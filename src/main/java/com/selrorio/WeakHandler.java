/*
 * Main-thread Handler that maps message codes 1, 2 and 3 to notifyConnected, notifyDisconnected
 * and notifyChanged on a SampleCallback held only weakly. Each such message must carry a RangeInfo
 * in obj, whose start, end and valid flag become the three trailing arguments; subclasses decide
 * what the calls do. Messages arriving after the listener is collected are dropped, and any other
 * code falls through to Handler's default handling.
 */
package com.selrorio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixverex.wifi_fast.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
    /**
     * Weak so that messages still queued on the main looper do not keep the listener reachable.
     */
    private final WeakReference<SampleCallback> listenerRef;

    public WeakHandler(SampleCallback listener) {
        // Bound to the main looper whatever thread constructs it, so the notify methods run on the
        // main thread even when messages are sent from background threads.
        super(Looper.getMainLooper());
        Preconditions.checkNotNull(listener);
        listenerRef = new WeakReference<>(listener);
    }

    @Override public void handleMessage(Message message) {
        Preconditions.checkNotNullParameter(message,
                StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
        // Example: what=2 with obj a RangeInfo of start 512, end 2048 and isValid false calls
        // notifyDisconnected(listener, 512, 2048, false).
        switch (message.what) {
            case 1:
                SampleCallback listener1 = listenerRef.get();
                if (listener1 != null) {
                    Object objectProperty = message.obj;
                    // Checked only once the listener is known alive, so a null obj sent after the
                    // listener is gone is ignored rather than thrown.
                    if (objectProperty == null) {
                        throw new NullPointerException(StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
                    }
                    // Any obj that is not a RangeInfo throws ClassCastException here, on the main
                    // thread.
                    RangeInfo rangeInfo = (RangeInfo) objectProperty;
                    notifyConnected(listener1, rangeInfo.getStart(),
                            rangeInfo.getEnd(), rangeInfo.isValid());
                }
                break;

            case 2:
                SampleCallback listener2 = listenerRef.get();
                if (listener2 != null) {
                    Object objectProperty = message.obj;
                    if (objectProperty == null) {
                        throw new NullPointerException(StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
                    }
                    RangeInfo rangeInfo = (RangeInfo) objectProperty;
                    notifyDisconnected(listener2, rangeInfo.getStart(),
                            rangeInfo.getEnd(), rangeInfo.isValid());
                }
                break;

            case 3:
                SampleCallback listener3 = listenerRef.get();
                if (listener3 != null) {
                    Object objectProperty = message.obj;
                    if (objectProperty == null) {
                        throw new NullPointerException(StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
                    }
                    RangeInfo rangeInfo = (RangeInfo) objectProperty;
                    notifyChanged(listener3, rangeInfo.getStart(),
                            rangeInfo.getEnd(), rangeInfo.isValid());
                }
                break;

            default:
                super.handleMessage(message);
        }
    }

    /**
     * Receives RangeInfo's start, end and isValid in the offset, total and dispose slots, in that
     * order.
     */
    public abstract void notifyChanged(
            SampleCallback listener, long offset, long total, boolean dispose);

    public abstract void notifyConnected(
            SampleCallback listener, long offset, long total, boolean dispose);

    public abstract void notifyDisconnected(
            SampleCallback listener, long offset, long total, boolean dispose);
}
