package com.model.creative.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Parcel;

/**
 * Another app's widget provider, with the size in desktop cells that it asks for (spanX/spanY)
 * and the smallest size it can be resized to (minSpanX/minSpanY).
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;

    /** A copy of the provider's info with its spans worked out for this screen's density. */
    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.setDataPosition(0);
        LauncherAppWidgetProviderInfo lawpi = new LauncherAppWidgetProviderInfo(p);
        p.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        lawpi.spanX = spanFor(lawpi.minWidth, density);
        lawpi.spanY = spanFor(lawpi.minHeight, density);
        lawpi.minSpanX = Math.min(lawpi.spanX, spanFor(lawpi.minResizeWidth, density));
        lawpi.minSpanY = Math.min(lawpi.spanY, spanFor(lawpi.minResizeHeight, density));
        return lawpi;
    }

    public LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
    }

    /** Cells for a size in pixels: a widget of n cells is at most 70n - 30 dp wide. */
    private static int spanFor(int px, float density) {
        int dp = (int) (px / density);
        return Math.max(1, (dp + 30 + 69) / 70);
    }
}
