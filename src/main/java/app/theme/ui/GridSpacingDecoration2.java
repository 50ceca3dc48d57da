/*
 * Sets per-cell gaps for a RecyclerView grid, reading the span count from the adapter's layout
 * manager on each call, so cells in the first column get a different left and right inset than the
 * other columns.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {

    public final int itemOffset; 
    public final int spanOffset;
    
    public final WallpaperCategoryAdapter adapter;

    public GridSpacingDecoration2(WallpaperCategoryAdapter wCateAdapter, int itemOuside, int itemOffset) {
    	adapter = wCateAdapter;
        this.itemOffset = itemOuside;
        this.spanOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView)parent).getChildAdapterPosition(view);
        int spanCount = adapter.layoutManager.getSpanCount();
        // Example with 3 spans: position 3 starts a row and gets left itemOffset, while position 1
        // is in the first row, so its top gap is 0.
        if (position%spanCount == 0){
        	outRect.set(itemOffset, position >= spanCount ? spanOffset : 0, spanOffset, spanOffset);
        } else {
        	outRect.set(spanOffset, position >= spanCount ? spanOffset : 0, itemOffset, spanOffset);
        }
    }
}
