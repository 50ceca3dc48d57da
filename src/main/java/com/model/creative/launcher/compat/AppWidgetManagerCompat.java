/*
 * Keeps one shared wrapper around the platform AppWidgetManager and maps a widget provider's
 * profile to the launcher's user type, which is null when the provider has no profile.
 */
package com.model.creative.launcher.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/** The widget manager, as the launcher uses it. */
public class AppWidgetManagerCompat {
    private static AppWidgetManagerCompat sInstance;

    private final AppWidgetManager mAppWidgetManager;

    private AppWidgetManagerCompat(Context context) {
        mAppWidgetManager = AppWidgetManager.getInstance(context);
    }

    /**
     * Synchronized so that threads racing on first use get the same instance. It is built from the
     * application context, so it never holds the calling activity.
     */
    public static synchronized AppWidgetManagerCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppWidgetManagerCompat(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The user profile that owns the widget's provider. */
    public UserHandleCompat getUser(AppWidgetProviderInfo info) {
        return UserHandleCompat.fromUser(info.getProfile());
    }
}
