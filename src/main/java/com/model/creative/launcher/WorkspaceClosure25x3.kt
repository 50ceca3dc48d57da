/*
 * Click handler for a confirm dialog that removes anchorView. It takes the view out of its cell
 * layout, its time-tick observer and the drag controller. A hotseat layout is then rebuilt and
 * saved, after which the model item is removed with removeItem and the dialog is closed.
 */
package com.model.creative.launcher

import android.view.View
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.widget.HotseatCellLayout

internal class WorkspaceClosure25x3(private val owner: WorkspaceClosure25, private val anchorView: View, private val dragObject: DropTarget.DragObject, private val dialog: MaterialDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        val owner = owner
        val layout = owner.workspace.getParentCellLayoutForView(anchorView)
        if (layout != null) {
            layout.removeView(anchorView)
            // The observer is found by the id of the layout's screen, so it must be read before
            // the layout is changed any further.
            owner.workspace.removeTimeTickObserver(owner.workspace.getIdForScreen(layout), anchorView)
        }
        if (anchorView is DropTarget) {
            Workspace.getDragController(owner.workspace).removeDropTarget((anchorView as DropTarget))
        }
        // For the hotseat, dock layout is switched off while the cell is removed and the layout is
        // saved, and switched back on afterwards.
        if (layout is HotseatCellLayout) {
            // hotseat
            Workspace.setDockLayoutEnabled(owner.workspace, false)
            owner.workspace.removeCellToHotseat()
            owner.workspace.saveDockLayout(layout)
            Workspace.setDockLayoutEnabled(owner.workspace, true)
        }
        // This runs even when the view had no parent layout, so the item is still removed through
        // the launcher, the drag object and the owner's info.
        removeItem(owner.workspace.mLauncher, dragObject, owner.info)
        dialog.dismiss()
    }
}
