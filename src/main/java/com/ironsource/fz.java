package com.ironsource;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.FolderIcon;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.Workspace;

/**
 * (An R8 name; not the ad SDK.) Runs once the workspace has snapped to a folder's page after a drop
 * (FolderSnapTask). Kind 1: the folder icon slides to its cell (position) on that page and its row
 * is saved there.
 */
public final class fz implements Runnable {
    public final Object icon;
    public final Object cellLayout;
    public final Object workspace;
    public final Object info;
    public final Object position;
    public final int kind;

    public fz(Object icon, Object cellLayout, Object workspace, Object info, Object position, int kind) {
        this.icon = icon;
        this.cellLayout = cellLayout;
        this.workspace = workspace;
        this.info = info;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ItemInfo item = (ItemInfo) info;
            int[] cell = (int[]) position;
            ((CellLayout) cellLayout).animateChildToPosition((FolderIcon) icon, cell[0], cell[1], 230, 0, true, true);
            LauncherModel.addOrMoveItemInDatabase(((Workspace) workspace).getContext(), item, item.container,
                    item.screenId, cell[0], cell[1]);
        }
    }
}
