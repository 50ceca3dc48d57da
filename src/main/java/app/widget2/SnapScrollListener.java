/*
 * Updates the page indicator once scrolling settles. It asks the PagerSnapHelper for the view it
 * snaps to, takes that view's adapter position, and tints the dot at that index with the first
 * colour and every other dot with the second. Every indicator child must be a ShapeableImageView
 * for the cast. A position that matches no index leaves all dots in the second colour.
 */
package app.widget2;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final ParallaxWallpaperDisplayWidgetView widget;
    public final PagerSnapHelper snapHelper;

    public SnapScrollListener(ParallaxWallpaperDisplayWidgetView widget, PagerSnapHelper snapHelper) {
        super();
        this.widget = widget;
        this.snapHelper = snapHelper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int position = recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager));
            for (int i = 0; i < widget.pageIndicator.getChildCount(); i++) {
                ShapeableImageView indicatorIcon = (ShapeableImageView) widget.pageIndicator.getChildAt(i);
                indicatorIcon.setColorFilter(i == position ? -12503585 : -6184543);
            }
        }
    }
}
