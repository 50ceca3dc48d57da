/*
 * Sets grid item offsets for MineWallpaperAdapter, reading spanCount and spacing from it on each
 * call. Outer edges get the full spacing and inner edges get half, so two neighbours' halves add
 * up to one spacing. Positions below spanCount get no top gap; with spanCount 2 those are the two
 * divider rows at 0 and 1.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final MineWallpaperAdapter adapter;

    public GridSpacingDecoration(MineWallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets( outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // This is integer division: spacing 20 gives 10, while 15 gives 7, so an odd spacing
        // leaves an inner gap of 14.
        int halfSpacing = adapter.spacing / 2;
        int column = position % adapter.spanCount;

        if (column == 0) {
            outRect.set(
                    adapter.spacing,
                    position < adapter.spanCount ? 0 : halfSpacing,
                    halfSpacing,
                    halfSpacing
            );
        } else {
            outRect.set(
                    halfSpacing,
                    position < adapter.spanCount ? 0 : halfSpacing,
                    adapter.spacing,
                    halfSpacing
            );
        }
    }
}
