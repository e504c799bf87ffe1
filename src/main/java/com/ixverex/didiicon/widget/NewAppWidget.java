/*
 * Renders a 1x1 home-screen widget with a fixed icon and turns taps on it into a broadcast back to
 * this provider, which then opens the activity class supplied by ComponentRegistry.Holder. The
 * system calls onUpdate with the placed widget ids, and each id gets identical views through
 * updateWidget. A tap fires a PendingIntent carrying ACTION_CLICK, which onReceive matches before
 * starting the target activity in a new task. onEnabled stores a persistent boolean flag in
 * MmkvStore.
 */
package com.ixverex.didiicon.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.selrorio.Checks;
import com.selrorio.Logger;
import com.ixverex.base.utils.MmkvStore;
import com.blankj.utilcode.util.StringUtils;
import com.oppo.didios.ComponentRegistry;
import com.oppo.didios.ProxyConfig;
import com.ixverex.didiicon.R;
import com.ixverex.wifi_fast.StringDecoder;

/**
 * Implementation of App Widget functionality.
 */
public final class NewAppWidget extends BaseAppWidgetProvider {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public so that the action set on the click intent and the action compared in onReceive are
     * the same value.
     */
    public static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Overwritten on each updateWidget call, so it holds only the views built for the last widget
     * id processed.
     */
    private RemoteViews remoteViews;

    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNull(appWidgetManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_common_1x1);
        remoteViews.setImageViewResource(R.id.widget_iv_icon, R.drawable.app_second_icon);
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(ACTION_CLICK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1002 and an identical intent for every widget id yield one shared
        // PendingIntent, which FLAG_UPDATE_CURRENT updates in place rather than duplicating.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_root, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, this.remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        MmkvStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The superclass sees every broadcast before the early returns below, including ones with
        // no action or another action.
        super.onReceive(context, intent);
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        Logger.log(TAG, Checks.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), action));
        if (StringUtils.equals(action, ACTION_CLICK)) {
            // The target is looked up at tap time, so a missing config or source class makes the
            // tap do nothing.
            ProxyConfig proxyConfig = ComponentRegistry.Holder.get();
            if (proxyConfig == null || proxyConfig.getSourceClass() == null) {
                return;
            }
            Intent intent2 = new Intent(context, proxyConfig.getSourceClass());
            // NEW_TASK is needed because a receiver context, not an activity, starts this
            // activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
            Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNull(appWidgetManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNull(appWidgetIds, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty id array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Nothing is cleared here, so the flag set in onEnabled stays stored after the last widget
        // is removed.
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
