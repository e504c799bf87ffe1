/*
 * Every broadcast it receives starts the intent built by NewsFullOutSideActivity.generateActivity,
 * whatever the broadcast's action or extras.
 */
package com.vivo.didils.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.didils.activity.NewsFullOutSideActivity;

/** Opens the lock-screen news page when ScreenWatch reports the screen on (its local broadcast). */
public final class ScreenOnReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The incoming intent is not read; each delivery makes a new start request.
        context.startActivity(NewsFullOutSideActivity.generateActivity(context));
    }
}
