/*
 * Does one of two jobs, chosen by type. Type 0 refreshes the widgets model of a LauncherModel,
 * binds a copy to the callbacks, and drops previews the copy no longer lists. Any other type
 * finishes a fling to a DeleteDropTarget and always tells the drag source it completed.
 */
package com.model.creative.launcher

import com.model.creative.launcher.mode.WidgetsModel

class LauncherModelClosure14 : Runnable {
    var wait: Any?
    var noShowItems: Any?
    var addNoShowItems: Boolean
    var type = 0 // 0: rebind the widgets of a LauncherModel, other: finish a fling to a DeleteDropTarget

    /**
     * For type 0, owner is the LauncherModel, target is the Callbacks, and bindFirst asks for an
     * early bind. For other types, owner is the DeleteDropTarget, target is the DragObject, and a
     * true flag skips the removal.
     */
    constructor(owner: Any?, type: Int, target: Any?, bindFirst: Boolean) {
        wait = owner
        noShowItems = target
        addNoShowItems = bindFirst
        this.type = type
    }

    override fun run() {
        when (type) {
            0 -> {
                // waits until nobody else holds the model lock
                synchronized(LauncherModel.getLock(wait as LauncherModel)) {
                }
                // When bindFirst is set and the model is not empty, the callbacks get a clone of
                // the current model first. A second bind with the refreshed copy follows.
                if (addNoShowItems && !LauncherModel.getBgWidgetsModel(wait as LauncherModel).isEmpty) {
                    (wait as LauncherModel).bindWidgetsModel(noShowItems as LauncherModel.Callbacks, LauncherModel.getBgWidgetsModel(wait as LauncherModel).clone())
                }
                // refresh the widgets model and bind the updated copy
                val clone: WidgetsModel = LauncherModel.getBgWidgetsModel(wait as LauncherModel).updateAndClone(LauncherModel.getApp(wait as LauncherModel).context)
                synchronized(LauncherModel.getLock(wait as LauncherModel)) {
                    (wait as LauncherModel).bindWidgetsModel(noShowItems as LauncherModel.Callbacks, clone)
                }
                LauncherModel.getApp(wait as LauncherModel).widgetCache.removeObsoletePreviews(clone.rawList)
            }
            else -> {
                // When the flag is true, spring-loaded mode is kept and nothing is removed, but
                // the drag source is still notified.
                if (!addNoShowItems) {
                    (wait as DeleteDropTarget).mLauncher.exitSpringLoadedDragMode()
                    DeleteDropTarget.removeDoInBack(wait as DeleteDropTarget, noShowItems as DropTarget.DragObject)
                }
                (noShowItems as DropTarget.DragObject).dragSource.onFlingToDeleteCompleted()
            }
        }
    }

}
