/*
 * Wraps a widget that is not bound yet as a pending item, from either a KK widget or an app-widget
 * provider description. The chosen source supplies the item type, user, component name and both
 * span sizes, which are copied into the fields inherited from PendingAddItemInfo. Each constructor
 * sets just one of info and widgetInfo, and the drag helper checks widgetInfo for null to tell the
 * two kinds apart.
 */
package com.model.creative.launcher.widget;

import android.content.ComponentName;
import android.content.Context;

import com.model.creative.launcher.LauncherAppWidgetInfo;
import com.model.creative.launcher.LauncherAppWidgetProviderInfo;
import com.model.creative.launcher.LauncherKKWidgetHost;
import com.model.creative.launcher.PendingAddItemInfo;
import com.model.creative.launcher.compat.AppWidgetManagerCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

/**
 * Represents a widget which has not been bound yet.
 */
public final class PendingAddWidgetInfo extends PendingAddItemInfo {

    /** Holds the widget provider info for the non KK widgets */
    public LauncherAppWidgetProviderInfo info;

    /** Holds the widget info for the KK widgets */
    public LauncherAppWidgetInfo widgetInfo;

    /**
     * The component name pairs this app's package with the widget's appWidgetId as the class
     * string, so id 7 gives class name "7"; the user is the current process user.
     */
    public PendingAddWidgetInfo(Context context, LauncherAppWidgetInfo kkWidget) {
        itemType = kkWidget.itemType;
        widgetInfo = kkWidget;
        user = UserHandleCompat.myUserHandle();
        componentName = new ComponentName(context.getPackageName(), kkWidget.appWidgetId + "");
        LauncherKKWidgetHost.getPreviewImage(kkWidget);
        LauncherKKWidgetHost.getPreviewImage(kkWidget);

        spanX = kkWidget.spanX;
        spanY = kkWidget.spanY;
        minSpanX = kkWidget.minSpanX;
        minSpanY = kkWidget.minSpanY;
    }

    public PendingAddWidgetInfo(Context context, LauncherAppWidgetProviderInfo i) {
        // A null provider fails here, before any field is written.
        if (null == i) throw new NullPointerException();
        itemType = 4;
        info = i;
        // The user is looked up for this provider instead of being taken as the current user, as
        // the KK constructor does.
        user = AppWidgetManagerCompat.getInstance(context).getUser(info);
        componentName = info.provider;

        spanX = info.spanX;
        spanY = info.spanY;
        minSpanX = info.minSpanX;
        minSpanY = info.minSpanY;
    }
}
