/*
 * Wraps an app widget view in a linear layout with a grey background. The context must be the
 * Launcher activity, because its gesture widget host builds the widget view from the given id and
 * provider info.
 */
package com.model.creative.launcher.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.model.creative.launcher.Launcher;

public final class AlertWidgetView extends LinearLayout {
    public AlertWidgetView(final Context context, final int appWidgetId, final AppWidgetProviderInfo appWidgetInfo) {
        super(context);
        final Launcher launcher = (Launcher) context;
        final AppWidgetHost host = launcher.getGestureWidgetHost();
        final Resources resources = getResources();
        resources.getInteger(2131427368);
        addView(host.createView(launcher, appWidgetId, appWidgetInfo));
        setBackgroundColor(0xffaaaaaa);
    }
}
