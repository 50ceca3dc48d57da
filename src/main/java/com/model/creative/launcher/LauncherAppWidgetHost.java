/*
 * An AppWidgetHost that builds every widget's view as a LauncherAppWidgetHostView and drops its
 * views when listening stops.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/** The host of the system (other apps') widgets on the home screen. */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        // Every provider's widget gets the same long-press-aware view.
        return new LauncherAppWidgetHostView(context);
    }

    @Override
    public void stopListening() {
        super.stopListening();
        // Cached widget views are discarded, so they are built anew after listening starts again.
        clearViews();
    }
}
