package com.model.creative.launcher;

import android.content.Context;
import android.view.View;

/** The resize frame over a built-in (KK) widget; it follows the widget like any widget's frame. */
public class KKWidgetResizeFrame extends AppWidgetResizeFrame {

    public KKWidgetResizeFrame(Context context, View widgetView, CellLayout cellLayout, DragLayer dragLayer) {
        super(context, widgetView, cellLayout, dragLayer);
    }

    /** Puts the frame back around the widget (FolderClosure7, kind 9). */
    public void snapToWidget(boolean animate) {
        snapToWidget();
    }
}
