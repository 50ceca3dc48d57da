/*
 * Sets grid item offsets from fixed pixel values. Column 0 gets edgeSpacing on its left and
 * spacing on its right, and every other column gets spacing on its left and edgeSpacing on its
 * right. Items in the first row (position below spanCount) get no top gap, and each item gets
 * spacing below.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FixedGridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int edgeSpacing;
    public final int spacing;

    public FixedGridSpacingDecoration(int spanCount, int edgeSpacing, int spacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view with no adapter position gives -1, and -1 % spanCount is -1 in Java, so it takes
        // the else branch with top 0.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (column == 0) {
            outRect.set(
                    edgeSpacing,
                    position < spanCount ? 0 : spacing,
                    spacing,
                    spacing
            );
        } else {
            outRect.set(
                    spacing,
                    position < spanCount ? 0 : spacing,
                    edgeSpacing,
                    spacing
            );
        }
    }
}
