/*
 * Registers one broadcast receiver for a single action and, when that action arrives, runs a
 * shared task that asks AppStarter to fetch user info, throttled by a stored timestamp. start goes
 * through registerReceiver, which first unregisters any receiver held in the static field so that
 * a repeated start does not add another registration. ActionReceiver ignores null or empty
 * actions, logs, writes the current time when the stored value it reads is 0, and runs the task
 * only once at least 7,200,000 ms have passed since the stored time. The static block creates the
 * singleton and the task.
 */
package com.ixverex.wifi_fast.module.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selrorio.Logger;
import com.ixverex.base.utils.MmkvStore;
import com.ixverex.wifi_fast.StringDecoder;

public final class ReceiverManager { public static final ReceiverManager instance;
private static final Runnable task;
    private static ActionReceiver receiver;

    private ReceiverManager() {}

    private static final void runTask() {
        instance.fetchUserInfo();
    }

    private final void unregisterReceiver(Context context) {
        ActionReceiver receiver = ReceiverManager.receiver;
        if (receiver != null) {
            try {
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                // The field is cleared even when context is null and nothing was unregistered; if
                // unregisterReceiver throws, the exception is swallowed and the old receiver stays
                // in the field.
                ReceiverManager.receiver = null;
            } catch (Exception e) {
            }
        }
    }

    public static final Runnable getTask() {
        return task;
    }

    private final void fetchUserInfo() {
        AppStarter.INSTANCE.fetchUserInfo();
    }

    private final void registerReceiver(Context context) {
        // drop any earlier registration before registering a fresh receiver
        unregisterReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new ActionReceiver();
        // With a null context a receiver object is still created and stored but never registered,
        // so no broadcasts reach it.
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public final void start(Context context) {
        registerReceiver(context);
    }

    private static final class ActionReceiver extends BroadcastReceiver {
        public ActionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CharSequence charSequence;
            if (intent == null) {
                charSequence = null;
            } else {
                charSequence = intent.getAction();
            }
            if (charSequence == null) {
                return;
            }
            if (charSequence.length() == 0) {
                return;
            }
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + charSequence);
            // remember the first time an action was received
            if (MmkvStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) == 0L) {
                MmkvStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            }
            // run the task at most once every two hours
            if (System.currentTimeMillis() - MmkvStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) >= 7200000) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The timestamp is written before the task runs, so even if the task throws, the
                // next run still waits the full window.
                MmkvStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                getTask().run();
            } else {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    static { StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    // runTask dereferences instance, so instance must be assigned before task can run; both are
    // set here during class initialization.
    instance = new ReceiverManager();
        task = () -> runTask();
    }
}
