/*
 * Mode 0 shows the teaching view; any other mode rebinds the launcher's own widgets model.
 */
package com.model.creative.launcher

internal class LauncherClosure19(private val launcher: Launcher,
                                 val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> launcher.showTeachingView()

            else -> launcher.bindWidgetsModel(launcher.mWidgetsModel)
        }
    }
}
