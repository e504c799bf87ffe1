package com.ixverex.didiicon.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/** Base of the home-screen widgets; PendingIntentFactory makes the intents their clicks send. */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    public static final class PendingIntentFactory {
        private PendingIntentFactory() {
        }

        public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
            return PendingIntent.getBroadcast(context, requestCode, intent, flags);
        }
    }
}
