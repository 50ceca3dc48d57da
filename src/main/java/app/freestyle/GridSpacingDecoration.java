/*
 * Adds a top gap to every item of a two-column grid and a left gap to the second column.
 */
package app.freestyle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.spanCount = 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spacing 8, position 3 is column 1, so it gets top 16 and left 8. Position 2 is
        // column 0 and gets top 16 only. Position -1 gives column -1 and also gets only the top
        // gap.
        int column = position % this.spanCount;
        outRect.top = this.spacing * 2;

        if (column == 1) {
            outRect.left = this.spacing;
        }
    }
}
