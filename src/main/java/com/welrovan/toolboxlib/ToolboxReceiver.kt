/*
 * Refills the activity's theme and wallpaper footer on each delivered broadcast, ignoring the
 * intent's contents.
 */
package com.welrovan.toolboxlib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ToolboxReceiver(private val activity: ToolboxActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        activity.initThemeWallpaperData()
    }
}
