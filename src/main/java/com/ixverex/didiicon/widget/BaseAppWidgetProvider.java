package com.ixverex.didiicon.widget;

import android.appwidget.AppWidgetProvider;

/** Base of the home-screen widgets. */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
}
