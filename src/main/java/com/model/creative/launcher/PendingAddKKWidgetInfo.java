package com.model.creative.launcher;

/** A built-in (KK) widget waiting to be placed, after its set-up screen returns. */
public class PendingAddKKWidgetInfo extends PendingAddItemInfo {

    /** The widget to place. */
    public LauncherAppWidgetInfo info;

    public PendingAddKKWidgetInfo(LauncherAppWidgetInfo info) {
        this.info = info;
        itemType = 5;
        if (info != null) {
            spanX = info.spanX;
            spanY = info.spanY;
            minSpanX = info.minSpanX;
            minSpanY = info.minSpanY;
        }
    }
}
