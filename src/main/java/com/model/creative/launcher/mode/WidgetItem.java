package com.model.creative.launcher.mode;

import android.appwidget.AppWidgetProviderInfo;

import com.model.creative.launcher.LauncherAppWidgetInfo;

/**
 * One widget that can be placed: a system provider (widgetInfo) or one of the launcher's own
 * widgets (launcherWidgetInfo), with its title and its size in cells.
 */
public class WidgetItem {
    public final AppWidgetProviderInfo widgetInfo;
    public final LauncherAppWidgetInfo launcherWidgetInfo;
    public final String label;
    public final int spanX;
    public final int spanY;

    public WidgetItem(AppWidgetProviderInfo widgetInfo, LauncherAppWidgetInfo launcherWidgetInfo,
            String label, int spanX, int spanY) {
        this.widgetInfo = widgetInfo;
        this.launcherWidgetInfo = launcherWidgetInfo;
        this.label = label;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
