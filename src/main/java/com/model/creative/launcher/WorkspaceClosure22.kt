/*
 * Runnable that finishes a drop: it first reports the result to the workspace's onDropCompleted
 * and then runs Workspace.finishDropCompleted, in that order.
 */
package com.model.creative.launcher

import android.view.View

internal class WorkspaceClosure22(private val workspace: Workspace,
                                  private val target: View,
                                  private val d: DropTarget.DragObject,
                                  private val isFlingToDelete: Boolean,
                                  private val success: Boolean) : Runnable {
    override fun run() {
        workspace.onDropCompleted(target, d, isFlingToDelete, success)
        Workspace.finishDropCompleted(workspace)
    }
}
