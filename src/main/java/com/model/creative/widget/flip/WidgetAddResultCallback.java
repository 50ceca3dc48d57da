/*
 * Result callback for the system widget-pick flow. A cancelled result releases the allocated id,
 * and a successful one appends it to the sheet with type 0, saves and rebinds.
 */
package com.model.creative.widget.flip;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class WidgetAddResultCallback implements ActivityResultCallback<androidx.activity.result.ActivityResult> {

    public WidgetAddResultCallback(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }

    public final FlipWidgetConfigBottomSheet sheet;

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult result) {
        int resultCode = result.getResultCode();

        Intent data = result.getData();
        // A missing intent or extra gives -1, which both branches ignore.
        int appWidgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
        // Only positive ids are released, so a cancel carrying no id deletes nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (appWidgetId > 0) {
                sheet.appWidgetHost.deleteAppWidgetId(appWidgetId);
            }
        } else if (resultCode == Activity.RESULT_OK && appWidgetId != -1) {
            FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet).add(appWidgetId);
            // Type 0 marks a system app widget. reloadPages builds it through the app widget host,
            // because only positive types go to the launcher's own host.
            FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet).add(0);
            FlipWidgetView.saveWidgetConfig(FlipWidgetConfigBottomSheet.getLauncherContext(sheet), FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet), FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet), FlipWidgetConfigBottomSheet.getFlipWidgetId(sheet));
            // Any result code other than cancel or OK falls through both branches and changes
            // nothing.
            FlipWidgetConfigBottomSheet.rebindWidgetData(sheet);
        }
    }
}
