package com.model.creative.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class LibraryGridItemDecoration extends RecyclerView.ItemDecoration {
    final OSAppLibraryLayout owner;
    public LibraryGridItemDecoration(OSAppLibraryLayout layout) {
        owner = layout;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Two columns share the horizontal gap between them.
        int column = parent.getChildAdapterPosition(view) % 2;
        // The gap is 7.8% of the list's measured width; at 1000 px wide that is 78 px, split so
        // both columns end up the same width.
        int gap = (int) (owner.recyclerView.getMeasuredWidth() * 0.078f);
        // Column 0 gets no left inset and column 1 gets half the gap: with a 78 px gap, 0 and 39.
        rect.left = (column * gap) / 2;
        // Column 0 keeps the other half on its right (78 - 39 = 39) and column 1 ends with 78 - 78
        // = 0.
        rect.right = gap - (((column + 1) * gap) / 2);
        int pxFromDp = Utilities.pxFromDp(20.0f, owner.getResources().getDisplayMetrics());
        // The top offset is only set when the gap is wider than 20 dp, so it is never negative.
        if (gap - pxFromDp > 0) {
            rect.top = gap - pxFromDp;
        }
    }
}
