package com.model.creative.launcher

import android.view.View
import android.widget.PopupWindow

/**
 * The remove pop-up closed (timed out, touched outside or undone). Unless undo was pressed the
 * hidden item is taken off its page and out of the model; after an undo it stays shown.
 */
internal class WorkspaceClosure25x5(private val owner: WorkspaceClosure25, private val usingUndo: BooleanArray,
                                    private val popupView: View, private val itemView: View?,
                                    private val dragObject: DropTarget.DragObject?) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (!usingUndo[0]) {
            itemView?.visibility = View.VISIBLE
            return
        }
        usingUndo[0] = false
        val workspace = owner.workspace
        val layout = workspace.getParentCellLayoutForView(itemView)
        if (layout != null) {
            layout.removeView(itemView)
            workspace.removeTimeTickObserver(workspace.getIdForScreen(layout), itemView)
        }
        if (itemView is DropTarget) {
            Workspace.getDragController(workspace).removeDropTarget(itemView as DropTarget)
        }
        if (dragObject != null) {
            removeItem(workspace.mLauncher, dragObject, owner.info)
        }
    }
}
