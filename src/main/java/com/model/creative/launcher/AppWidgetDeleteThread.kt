/*
 * Frees a widget's host ID on its own thread; an IllegalArgumentException from the host is
 * reported to analytics with the widget's title and package, and the thread then ends.
 */
package com.model.creative.launcher

import com.umeng.analytics.MobclickAgent

internal class AppWidgetDeleteThread(private val appWidgetHost: LauncherAppWidgetHost, private val launcherAppWidgetInfo: LauncherAppWidgetInfo,private val launcher: Launcher) : Thread("deleteAppWidgetId") {
    override fun run() {
        try {
            appWidgetHost.deleteAppWidgetId(launcherAppWidgetInfo.appWidgetId)
        } catch (e: IllegalArgumentException) {
            MobclickAgent.reportError(
                    launcher,
                    "delete appwight id fail is ${launcherAppWidgetInfo.title}/ componentName is ${launcherAppWidgetInfo.componentName.packageName}")
        }

    }
}
