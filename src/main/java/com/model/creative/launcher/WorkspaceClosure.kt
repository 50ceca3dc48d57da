/*
 * Deferred workspace action chosen by runnableId: HIDE_OVERVIEW binds the model's remaining
 * synchronous pages, DOCK_RESTART restarts dock gestures, and any other id shows the workspace
 * quick action if one is set.
 */
package com.model.creative.launcher

internal class WorkspaceClosure(private val workspace: Workspace, val runnableId: Int) : Runnable {
    override fun run() {
        when (runnableId) {
            HIDE_OVERVIEW -> workspace.mLauncher.model.bindRemainingSynchronousPages()
            DOCK_RESTART -> {
                workspace.mLauncher.dockGesturesInfo.setRestartDockUporDonw()
                val dockGesturesInfo = workspace.mLauncher.dockGesturesInfo
                // Only a dialog that is showing right now is dismissed, cleared and opened again,
                // so the dialog is rebuilt after the restart call above.
                if (dockGesturesInfo.mAlertDialog != null && dockGesturesInfo.mAlertDialog!!.isShowing) {
                    dockGesturesInfo.mAlertDialog!!.dismiss()
                    dockGesturesInfo.mAlertDialog = null
                    dockGesturesInfo.showDockGesturesDialog()
                }
            }
            else -> if (workspace.mQuickAction != null) {
                workspace.mQuickAction!!.show()
            }
        }
    }

    companion object {
        const val HIDE_OVERVIEW = 0
        const val DOCK_RESTART = 1
    }
}
