/*
 * Broadcast receiver that completes a pending widget addition in the config sheet. If the id in
 * the intent equals the sheet's temporary id, it appends that id with a custom type, saves the
 * list and rebinds the sheet. If not, it deletes the temporary id when it is positive. In both
 * cases it then resets the temporary id.
 */
package com.model.creative.widget.flip;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class WidgetActionReceiver extends BroadcastReceiver {

    public final FlipWidgetConfigBottomSheet sheet;

    public WidgetActionReceiver(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This action reports its id under "widget_id" and means the RAHMEN type. Every other
        // action reads the standard app widget id extra and means the FREE_STYLE type.
        if (TextUtils.equals(intent.getAction(), "com.model.creative..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO")) {
            int aid = intent.getIntExtra("widget_id", -1);
            // Example: with a temporary id of 57, an intent carrying 57 adds the widget, while one
            // carrying 60 or none (-1) releases 57 from the host.
            if (aid != FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet)) {
                if (FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet) > 0) {
                    sheet.appWidgetHost.deleteAppWidgetId(FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet));
                }
            } else {
                // The id and its type are appended at the same index, which keeps the parallel
                // lists paired for saveWidgetConfig.
                FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet).add(FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet));
                FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet).add(FlipWidgetView.RAHMEN_WIDGET_TYPE);
                FlipWidgetView.saveWidgetConfig(context, FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet), FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet), FlipWidgetConfigBottomSheet.getFlipWidgetId(sheet));
                FlipWidgetConfigBottomSheet.rebindWidgetData(sheet);
            }
        } else {
            int aid = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (aid != FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet)) {
                if (FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet) > 0) {
                    sheet.appWidgetHost.deleteAppWidgetId(FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet));
                }
            } else {
                FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet).add(FlipWidgetConfigBottomSheet.getTempAppWidgetId(sheet));
                FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet).add(FlipWidgetView.FREE_STYLE_TYPE);
                FlipWidgetView.saveWidgetConfig(context, FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet), FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet), FlipWidgetConfigBottomSheet.getFlipWidgetId(sheet));
                FlipWidgetConfigBottomSheet.rebindWidgetData(sheet);
            }
        }
        // Resetting to -10, which is not positive, means a later broadcast cannot add or delete
        // the same id again.
        FlipWidgetConfigBottomSheet.setTempAppWidgetId(sheet, -10);
    }
}
