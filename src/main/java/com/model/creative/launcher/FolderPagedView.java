package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Folder items laid out on pages of one grid each; items are placed by rank (page * cells + cell).
 */
public class FolderPagedView extends PagedView {

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int cellsPerPage(CellLayout page) {
        return Math.max(1, page.mCountX * page.mCountY);
    }

    /** The item views of every page, in rank order. */
    ArrayList<View> getItemsInRankOrder() {
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < getPageCount(); i++) {
            items.addAll(((CellLayout) getPageAt(i)).getAllChildInReadingOrder());
        }
        return items;
    }

    /** Moves the items between the empty rank and the target rank one place toward the empty one. */
    void realTimeReorder(int empty, int target) {
        if (empty == target || getPageCount() == 0) return;
        int step = target > empty ? 1 : -1;
        int delay = 0;
        for (int rank = empty + step; rank != target + step; rank += step) {
            View v = viewAtRank(rank);
            if (v != null && moveToRank(v, rank - step, delay)) delay += 30;
        }
    }

    private View viewAtRank(int rank) {
        CellLayout page = (CellLayout) getPageAt(0);
        int per = cellsPerPage(page);
        if (rank / per >= getPageCount()) return null;
        page = (CellLayout) getPageAt(rank / per);
        return page.mShortcutsAndWidgets.getChildAt(rank % per % page.mCountX, rank % per / page.mCountX);
    }

    private boolean moveToRank(View v, int rank, int delay) {
        CellLayout from = (CellLayout) v.getParent().getParent();
        int per = cellsPerPage(from);
        CellLayout to = (CellLayout) getPageAt(rank / per);
        int x = rank % per % to.mCountX;
        int y = rank % per / to.mCountX;
        if (from == to) return to.animateChildToPosition(v, x, y, 230, delay, true, true);
        from.removeView(v);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        lp.cellX = x;
        lp.cellY = y;
        return to.addViewToCellLayout(v, -1, v.getId(), lp, true);
    }

    @Override
    public void syncPageItems(int page, boolean immediate) {
    }
}
