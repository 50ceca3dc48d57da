/*
 * Sets item offsets for a RecyclerView from one spacing value, picking the case from the item's
 * adapter position.
 */
package notification.overlay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Uniform spacing around items, with a larger bottom gap after the first and the last item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        final int position = recyclerView.getChildAdapterPosition(view);
        // With spacing 8 the first item gets 8 left and right, 0 top and 40 bottom; a single-item
        // list takes this branch, so it never gets the last-item gap.
        if (position == 0) {
            outRect.set(this.spacing, 0, this.spacing, this.spacing * 5);
        } else if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            // With spacing 8 the last item gets 112 below it.
            outRect.set(this.spacing, this.spacing, this.spacing, this.spacing * 14);
        } else {
            outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
        }
    }
}
