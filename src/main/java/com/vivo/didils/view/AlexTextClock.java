/*
 * A TextClock subclass that shows the current time in its own format. It refreshes on a
 * once-per-second tick and on three broadcast actions. On attach it sets mTime, renders the text
 * and starts mTicker, which re-posts itself on the view's handler at each whole second. It also
 * registers mIntentReceiver, which just calls onTimeChanged, the one method that updates mTime and
 * the text. Detach unregisters the receiver and drops the reference to it.
 */
package com.vivo.didils.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.ixverex.wifi_fast.StringDecoder;

import java.util.Calendar;

public final class AlexTextClock extends TextClock {

    public AlexTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Stored so onTimeChanged reuses one Calendar instead of allocating one on every tick.
        this.mTime = calendar;

        setText(DateFormat.format(timeFormat, calendar));

        // Running the ticker here renders at once and schedules the next second-aligned tick.
        Runnable runnable = this.mTicker;
        if (runnable != null) {
            runnable.run();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

        BroadcastReceiver broadcastReceiver = this.mIntentReceiver;
        if (broadcastReceiver != null) {
            Context context = this.getContext();
            if (context != null) {
                // Registered on the view's context, so it is unregistered again in
                // onDetachedFromWindow.
                context.registerReceiver(broadcastReceiver, filter);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BroadcastReceiver broadcastReceiver = this.mIntentReceiver;
        if (broadcastReceiver != null) {
            Context context = this.getContext();
            if (context != null) {
                context.unregisterReceiver(broadcastReceiver);
                this.mIntentReceiver = null;
            }
        }

    }

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Pattern passed to DateFormat.format on every refresh.
     */
    private final String timeFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Calendar mTime;

    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Every matching broadcast triggers the same refresh, whichever of the three actions
            // it carries.
            onTimeChanged();
        }
    };
    private final void onTimeChanged() {
        Calendar calendar = this.mTime;
        if (calendar != null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        setText(DateFormat.format(timeFormat, this.mTime));
    }

    // Refreshes the text and reschedules itself at the start of the next whole second.
    private final Runnable mTicker = new Runnable() {
        public void run() {
            onTimeChanged();

            long now = SystemClock.uptimeMillis();
            // Aligns to the next whole second of uptime: with now=12345, now % 1000 = 345, so next
            // = 12345 + 655 = 13000.
            long next = now + (1000 - now % 1000);
            Handler handler = getHandler();
            // getHandler returns null while the view is not attached; the ticker is then not
            // re-posted and stops.
            if (handler != null) {
                handler.postAtTime(this, next);
            }

        }
    };

}
