package com.example.search.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 * This GridLayoutManager measures the size needed to display all child items
 * by measuring a child and cumulatively summing the sizes based
 * on the specified span count. The layout can operate in either horizontal or
 * vertical orientation, and it adjusts its width and height accordingly based
 * on the orientation and measured sizes.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Reused scratch array: [0] is width and [1] is height, each including margins, and it is
     * overwritten on every measure.
     */
    public final int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Sizes the grid from the first item only. For example, with 5 items, 2 spans, vertical
     * orientation and a child height of 40, the height is 3×40=120.
     */
    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Only the height falls back to the measured value. The width keeps the sum computed below
        // unless the mode is EXACTLY.
        int heightSize;
        int widthMode = View.MeasureSpec.getMode(widthSpec); // Get width mode
        int heightMode = View.MeasureSpec.getMode(heightSpec); // Get height mode
        int specWidthSize = View.MeasureSpec.getSize(widthSpec); // Get width size
        int specHeightSize = View.MeasureSpec.getSize(heightSpec); // Get height size
        int width = 0;
        int height = 0;
        // With zero items nothing is measured, so the size is 0 unless a spec is EXACTLY.
        int count = getItemCount(); // Get the total number of items
        int spanCount = getSpanCount(); // Get the number of columns (span count)

        // Loop through each item to measure its size
        for (int i = 0; i < count; i++) {
            // Create width and height measure specs for each item
            int horizontalSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            // The UNSPECIFIED mode ignores the size argument, so passing i here has no effect on
            // measuring.
            int verticalSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            measureScrapChild(recycler, i, horizontalSpec, verticalSpec, this.measuredSize); // Measure the child view

            // Update the width or height based on the orientation
            if (getOrientation() == HORIZONTAL) {
                // A new row or column starts every spanCount items, and that is where the total
                // grows by one child size.
                if (i % spanCount == 0) { // If it's the first item of a span group
                    width += this.measuredSize[0]; // Add item width to total width
                }
                if (i == 0) { // If it's the first item
                    height = this.measuredSize[1]; // Set height to first item's height
                }
            } else {
                if (i % spanCount == 0) { // If it's the first item in a row
                    height += this.measuredSize[1]; // Add item height to total height
                }
                if (i == 0) { // If it's the first item
                    width = this.measuredSize[0] * spanCount; // Set width to first item's width times span count
                }
            }
        }

        // Finalize the width and height based on the available sizes
        if (widthMode == View.MeasureSpec.EXACTLY) { // If width is fixed
            width = specWidthSize; // Set total width to the fixed size
        }
        if (heightMode == View.MeasureSpec.EXACTLY) { // If height is fixed
            heightSize = specHeightSize; // Set total height to the fixed size
        } else {
            heightSize = height; // Use the calculated height
        }

        // Set the dimensions for the entire layout
        setMeasuredDimension(width, heightSize);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimensions) {
        if (position < getItemCount()) {
            try {
                // Every call measures position 0, so all rows are assumed to be the same size as
                // the first item.
                View view = recycler.getViewForPosition(0); // Always measures the view at position 0
                if (view != null) {
                    // Get layout parameters for the view
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Create child width measure spec based on padding and layout width
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                    // Create child height measure spec based on padding and layout height
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                    view.measure(childWidthSpec, childHeightSpec); // Measure the child view
                    // Store the measured width including margins
                    measuredDimensions[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    // Store the measured height including margins
                    measuredDimensions[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                    // The view is handed back so it can be reused by the normal layout pass.
                    recycler.recycleView(view); // Recycle the measured view for reuse
                }
            } catch (Exception e) {
                // If measuring fails, measuredSize keeps its previous values and the pass goes on.
                e.printStackTrace(); // Log any exceptions that occur during measurement
            }
        }
    }
}
