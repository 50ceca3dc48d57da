/*
 * Orders shortcuts by their row-major cell position in a grid of mNumCols columns, so sorting
 * gives reading order.
 */
package com.model.creative.launcher;

import java.util.Comparator;

public final class Folder$GridComparator implements Comparator<ShortcutInfo> {
    final int mNumCols;
    public Folder$GridComparator(int numCols) {
        mNumCols = numCols;
    }

    @Override
    public int compare(final ShortcutInfo lhs, final ShortcutInfo rhs) {
        // With 4 columns, cell (x=1, y=2) gets index 9 and sorts before (x=0, y=3) at 12.
        final int lhIndex = lhs.cellY * mNumCols + lhs.cellX;
        final int rhIndex = rhs.cellY * mNumCols + rhs.cellX;
        return (lhIndex - rhIndex);
    }
}
