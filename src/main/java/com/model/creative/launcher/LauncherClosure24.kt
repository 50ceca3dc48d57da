/*
 * Handles a tap in the choose-apps list: the app at that position is launched, and the chooser
 * view is then removed from the drag layer. In set-default mode, the icon view v first gets a new
 * shortcut for the chosen app that keeps the old tag's cell, screen, id and container, so the
 * database update rewrites the same row.
 */
package com.model.creative.launcher

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import com.model.creative.launcher.compat.UserHandleCompat
import com.model.creative.launcher.dialog.ChooseAppsLayout

internal class LauncherClosure24(
    private val launcher: Launcher,
    private val subList: ArrayList<*>,
    private val dialog: ChooseAppsLayout,
    private val v: View
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val info = subList[position] as AppInfo
        if (dialog.isSetDefault) {
            val tag = v.tag as ShortcutInfo
            val newInfo = ShortcutInfo(info)
            newInfo.cellX = tag.cellX
            newInfo.cellY = tag.cellY
            newInfo.screenId = tag.screenId
            newInfo.id = tag.id
            newInfo.container = tag.container
            // The cached icon for the chosen component is removed before the view is re-applied
            // from that cache.
            launcher.iconCache.remove(newInfo.intent.component, UserHandleCompat.myUserHandle())
            (v as BubbleTextView).applyFromShortcutInfo(newInfo, launcher.iconCache)
            LauncherModel.updateItemInDatabase(launcher, newInfo)
        }
        val activity = LauncherApplication.getContext()
        val packageName = info.componentName.packageName
        val launchIntent = activity.packageManager
                .getLaunchIntentForPackage(packageName)
        // Apps with no launch intent are not started, but the chooser is still removed.
        if (launchIntent != null) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            launchIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            activity.startActivity(launchIntent)
        }
        launcher.dragLayer.removeView(dialog)
    }
}
