/*
 * Sizes each cell of the wallpaper grid from WallpaperAdapter2's row view type, so single
 * wallpapers and entry tiles share a line while other rows span it.
 */
package app.wallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallpaperAdapter2 adapter;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(WallpaperAdapter2 adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Types 4 (thumbnail strip) and 8 (title) fall to the default branch; with a span count of
        // 3 they take 3, while a type 2 wallpaper takes 1.
        int type = adapter.getItemViewType(position);
        // grid cells take one span, all other rows fill the whole width
        switch (type) {
            case 1:
            case 2:
            case 16:
            case 32:
            case 64:
            case 128:
                return 1;
            default:
                return layoutManager.getSpanCount();
        }
    }
}
