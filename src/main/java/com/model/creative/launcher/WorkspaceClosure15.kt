/*
 * Per-page background alpha animator: each update mixes the old and new workspace alphas at index
 * with weights a and b. It reads both arrays fresh each frame and does nothing when index is past
 * the end of either array.
 */
package com.model.creative.launcher

internal class WorkspaceClosure15(private val workspace: Workspace, private val
        index: Int, private val cl: CellLayout) : LauncherAnimatorUpdateListener() {

    override fun onAnimationUpdate(a: Float, b: Float) {
        val length = Workspace.getOldBackgroundAlphas(workspace).size
        if (index < length && index < Workspace.getNewBackgroundAlphas(workspace).size) {
            cl.setBackgroundAlpha(a * Workspace.getOldBackgroundAlphas(workspace)[index] + b * Workspace.getNewBackgroundAlphas(workspace)[index])
        }
    }
}
