/*
 * Broadcast receiver that serves two owners, picked by type. With type 0 the callback is the
 * Workspace: a result broadcast from a widget setup screen adds the widget held in
 * mPendingAddKKWidgetInfo and then clears it. With any other type the callback is
 * PrimeSubsectionActivity: the receiver reports a failed purchase with a dialog or, when the
 * broadcast has no key, with a toast.
 */
package com.model.creative.launcher

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import billing.DismissClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.model.creative.widget.rahmen.SelectPhotoHideActivity
import app.util3.CommonUtils
import app.widget4.RahmenWidgetView
import searchwidget.SearchWidgetView

internal class WorkspaceClosure20(private val callback: KeyEvent.Callback, val type: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored on both paths before any cast of the callback.
        if (type == 0) {
            if (intent == null) return
            val action = intent.action
            val style = RahmenWidgetView.DEFAULT_INDEX
            val isRahmenAction = TextUtils.equals(action, "com.model.creative..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO")
            val view = callback as Workspace
            // Each widget action reads its own extras. Every branch then places the widget at the
            // workspace's target cell only when the drop flag is true, and otherwise passes null.
            if (isRahmenAction) {
                val widgetId = intent.getIntExtra("widget_id", -1)
                val dropWidget = intent.getBooleanExtra("is_drop_widget", false)
                // The reply only counts when its id equals the provider's nextNewItemId, the same
                // value WorkspaceClosure19 sent when it started the screen. An unmatched id or a
                // missing pending widget returns early and keeps mPendingAddKKWidgetInfo.
                if (widgetId != LauncherAppState.getLauncherProvider().nextNewItemId.toInt()) return
                val temp = view.mPendingAddKKWidgetInfo ?: return
                val targetCellLayout = if (dropWidget)
                    view.mLauncher.mWorkspace.mTargetCell else null
                // Only a successful add opens SelectPhotoHideActivity, which gets the same
                // widget_id so it can set up that widget.
                if (Workspace.addPendingKKWidget(view, temp.info, temp, targetCellLayout)) {
                    val launcher: Context = view.mLauncher
                    val photoIntent = Intent()
                    photoIntent.component = ComponentName(launcher, SelectPhotoHideActivity::class.java)
                    photoIntent.putExtra("widget_id", widgetId)
                    launcher.startActivity(photoIntent)
                }
            } else if (TextUtils.equals(action, "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                val widgetId = intent.getIntExtra("appWidgetId", -1)
                val isDropFreeStyleWidget = intent.getBooleanExtra("extra_is_drop_widget", false)
                // Uses the same id check as the rahmen branch, but the id and drop flag come from
                // the extras named appWidgetId and extra_is_drop_widget.
                if (widgetId != LauncherAppState.getLauncherProvider().nextNewItemId.toInt()) return
                val temp = view.mPendingAddKKWidgetInfo ?: return
                val targetCellLayout = if (isDropFreeStyleWidget)
                    view.mLauncher.mWorkspace.mTargetCell else null
                Workspace.addPendingKKWidget(view, temp.info, temp, targetCellLayout)
            } else if (TextUtils.equals(action, "action_clock_view_update")) {
                val isDropClockWidget = intent.getBooleanExtra("extra_is_drop_widget", false)
                val temp = view.mPendingAddKKWidgetInfo ?: return
                val targetCellLayout = if (isDropClockWidget)
                    view.mLauncher.mWorkspace.mTargetCell else null
                Workspace.addPendingKKWidget(view, temp.info, temp, targetCellLayout)
            } else if (TextUtils.equals(action, "action_create_search_widget_view")) {
                val widgetId = intent.getIntExtra("appWidgetId", -1)
                val position = SearchWidgetView.DEFAULT_INDEX
                val dropWidget = intent.getBooleanExtra("is_drop_widget", false)
                // The is_drop_widget and appWidgetId extras come from the broadcast that
                // WorkspaceClosure19 sends for appWidgetId 8081.
                if (widgetId != LauncherAppState.getLauncherProvider().nextNewItemId.toInt()) return
                val targetCellLayout = if (dropWidget)
                    view.mLauncher.mWorkspace.mTargetCell else null
                val temp = view.mPendingAddKKWidgetInfo ?: return
                Workspace.addPendingKKWidget(view, temp.info, temp, targetCellLayout)
            } else {
                // An unknown action returns before the clear below, so the stored pending widget
                // is kept for a later broadcast.
                return
            }
            // Every handled action that gets this far clears the pending widget, whatever
            // addPendingKKWidget returned, so one stored widget is added at most once.
            view.mPendingAddKKWidgetInfo = null
        } else {
            if (intent == null) return
            // Nothing happens when the activity has no billing manager. In that case neither the
            // dialog nor the toast appears.
            val activity = callback as PrimeSubsectionActivity
            if (activity.mBillingManager != null) {
                val extra = intent.getStringExtra("key")
                if (!TextUtils.isEmpty(extra)) {
                    val billingManager = activity.mBillingManager
                    // The positive button passes the billing manager and the key extra to
                    // SettingDialogClickListener, and the negative button only dismisses.
                    val builder = MaterialAlertDialogBuilder(activity, 2132017537)
                    builder.setTitle(2131953167).setMessage(2131953168)
                            .setNegativeButton(2131951798, DismissClickListener(0))
                            .setPositiveButton(2131952499, SettingDialogClickListener(2, billingManager, extra))
                    val background: Drawable? = builder.background
                    if (background is MaterialShapeDrawable) {
                        // The corner radius is 8 dp in whole pixels; on a density of 2.625, 8 ×
                        // 2.625 = 21.0 is cut to 21.
                        background.setCornerSize((8 * Resources.getSystem().displayMetrics.density).toInt().toFloat())
                    }
                    builder.show()
                    // The failure callback runs right after show(), without waiting for the user
                    // to answer the dialog.
                    PrimeSubsectionActivity.onPurchaseFailed(activity)
                } else {
                    CommonUtils.makeToastSafe(activity).show()
                }
            }
        }
    }
}
