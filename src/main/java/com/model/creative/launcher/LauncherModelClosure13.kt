/*
 * Binds the widgets model only while the given callbacks are still the same instance registered on
 * the LauncherModel.
 */
package com.model.creative.launcher

import com.model.creative.launcher.mode.WidgetsModel

class LauncherModelClosure13(val launcherModel: LauncherModel, val callbacks: LauncherModel.Callbacks, val widgetsAndShortcuts: WidgetsModel) : Runnable {
    override fun run() {
        val oldCallbacks: LauncherModel.Callbacks? = LauncherModel.getCallbacksRef(launcherModel).get()
        if (callbacks === oldCallbacks && oldCallbacks != null) {
            callbacks.bindWidgetsModel(widgetsAndShortcuts)
        }
    }

}
