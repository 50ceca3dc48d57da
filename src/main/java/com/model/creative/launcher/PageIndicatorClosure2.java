/*
 * Click handler for one page-indicator entry. When a workspace is set, it makes the target index
 * the current page, tells the indicator to move its active marker from the old page, then moves
 * the workspace to that screen.
 */
package com.model.creative.launcher;

import android.view.View;

final class PageIndicatorClosure2 implements View.OnClickListener {
    final int targetIndex;
    final PageIndicator owner;
    final Workspace targetWorkspace;
    public PageIndicatorClosure2(PageIndicator indicator, Workspace workspace, int index) {
        owner = indicator;
        targetWorkspace = workspace;
        targetIndex = index;
    }

    @Override
    public final void onClick(View v) {
        if (targetWorkspace == null) {
            return;
        }
        Workspace workspace = targetWorkspace;

        // The old page is read before it is overwritten, so the indicator knows which marker to
        // deactivate.
        int oldPage = workspace.mCurrentPage;
        workspace.mCurrentPage = targetIndex;
        owner.setActiveMarker(workspace.mCurrentPage, oldPage);
        workspace.moveToScreen(targetIndex);
    }
}
