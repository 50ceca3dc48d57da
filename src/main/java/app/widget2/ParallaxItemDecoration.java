/*
 * Spaces wallpaper cards so the outer edges get a full spacingPx and neighbouring cards split the
 * gap between them. With spacing 20 the first card gets left 20 and right 10, middle cards get 10
 * and 10, and the last gets 10 and 20, so every inner gap is also 20. A single-item list matches
 * position 0 first. Each card also gets spacingPx on top.
 */
package app.widget2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView;

public final class ParallaxItemDecoration extends RecyclerView.ItemDecoration {
    public final ParallaxWallpaperDisplayWidgetView widget;
    public ParallaxItemDecoration(ParallaxWallpaperDisplayWidgetView widgetView) {
        super();
        this.widget = widgetView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = widget.spacingPx;
        if (position == 0) {
            outRect.left = widget.spacingPx;
            outRect.right = widget.spacingPx / 2;
        } else if (position == widget.items.size() - 1) {
            outRect.left = widget.spacingPx / 2;
            outRect.right = widget.spacingPx;
        } else {
            outRect.left = widget.spacingPx / 2;
            outRect.right = widget.spacingPx / 2;
        }
    }
}
