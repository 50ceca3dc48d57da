package com.model.creative.launcher;

import com.umeng.commonsdk.UMConfigure;

/**
 * Runnable whose {@code kind} selects the action to run.
 */
public final class DeferredLauncherTask implements Runnable {

    /** 0 removes a view of the folder from the drag layer, 1 initializes the
     *  Umeng SDK, any other value forwards to {@link EditModePagedView}. */
    public final int kind;

    /** FolderClosure6, FolderClosure12 or {@link EditModePagedView}. */
    public final Object target;

    public DeferredLauncherTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The target cast must match the kind, or a ClassCastException is thrown when the task runs.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Folder folder = ((FolderClosure6) target).folder;
                DragLayer dragLayer = folder.mLauncher.getDragLayer();
                dragLayer.removeView(Folder.getDragLayerChild(folder));
                break;
            }
            case 1: {
                // The application context is passed to UMConfigure.init, not the launcher activity
                // itself.
                UMConfigure.init(LauncherLoadingTermsView.getLauncher(
                        (LauncherLoadingTermsView) ((FolderClosure12) target).owner)
                        .getApplicationContext(), 1, null);
                break;
            }
            default:
                EditModePagedView.runPendingAction((EditModePagedView) target);
                break;
        }
    }
}
