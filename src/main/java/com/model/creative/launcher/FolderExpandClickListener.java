/*
 * Click handler that forwards a tap to FolderExpandLayout's static onFolderIconClick with the
 * captured layout and folder icon; the clicked view is ignored.
 */
package com.model.creative.launcher;

import android.view.View;

public final class FolderExpandClickListener implements android.view.View.OnClickListener {

    public FolderExpandClickListener(FolderExpandLayout layout, FolderIcon icon) {
        this.layout = layout;
        this.icon = icon;
    }

    public final FolderExpandLayout layout;

    public final FolderIcon icon;

    public final void onClick(android.view.View view) {
        FolderExpandLayout.onFolderIconClick(layout, icon);
    }

}
