/*
 * Gives span sizes for a GridLayoutManager. The position equal to the filtered wallpaper count,
 * one past the last wallpaper, spans 2 and every other position spans 1; with 10 wallpapers,
 * position 10 takes 2 spans.
 */
package app.theme.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.ThemeSearchMainActivity;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ThemeSearchMainActivity activity;

    public HeaderSpanSizeLookup(ThemeSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return position == activity.getFilteredWallpapers().size() ? 2 : 1;
    }
}
