/*
 * Item decoration that gives each item of the wallpaper wall's list the same horizontal offset on
 * both sides, so neighbouring items end up twice that far apart.
 */
package preview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;

/**
 * Gaps between the wallpaper wall's pictures: 8 dp each side.
 */
public final class PreviewItemDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperWallPreviewActivity activity;

    public PreviewItemDecoration(WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts dp to px: at density 2.75 this gives 8 * 2.75 = 22 px, and the cast drops any
        // fraction.
        int gap = (int) (8 * activity.getResources().getDisplayMetrics().density);
        outRect.set(gap, 0, gap, 0);
    }
}
