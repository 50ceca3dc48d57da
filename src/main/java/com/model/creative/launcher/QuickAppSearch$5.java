package com.model.creative.launcher;

import android.view.View;

/**
 * Long-press handler of the quick-search and folder-expand icons; kind picks the owner. Kind 1: an
 * icon of an expanded folder passes the long press on to its folder icon, as the expanded list
 * itself does.
 */
public final class QuickAppSearch$5 implements View.OnLongClickListener {
    private final Object target;
    private final int kind;

    public QuickAppSearch$5(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind == 1) {
            FolderExpandLayout layout = ((FolderExpandLayout$Adapter) target).layout;
            if (FolderExpandLayout.getLauncher(layout) instanceof Launcher) {
                ((Launcher) FolderExpandLayout.getLauncher(layout)).onLongClick(FolderExpandLayout.getFolderIcon(layout));
            }
        }
        return false;
    }
}
