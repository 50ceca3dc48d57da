/*
 * Derives a base name from the long-pressed entry in the view's wallpaperFiles and asks for
 * confirmation. On yes it deletes that name with each of three image extensions, plus the png
 * thumbnail, then reloads the list from the thumbnails.
 */
package app.theme.ui;

import android.view.View;
import android.widget.AdapterView;

import app.helper.WallpaperUtil2;
import app.util6.AppUtils;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.WallpaperLocalView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

/** Long press on a saved wallpaper offers to delete it (image and thumbnail), then relists. */
public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView view;

    public WallpaperLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only ".png" is stripped, and it is removed wherever it appears. "a.png" gives "a", while
        // "b.jpg" stays "b.jpg", so the deletes then target names such as "b.jpg.jpg".
        final String baseName = new File((String) view.wallpaperFiles.get(position)).getName().replace(".png", "");
        new MaterialAlertDialogBuilder(view.activity, AppUtils.getThemeStyleRes(view.activity))
                .setMessage(R.string.wallpaper_delete)
                .setPositiveButton(R.string.wallpaper_delete_confirm, (dialog, which) -> {
                    WallpaperUtil2.deleteWallpaper(baseName + ".jpg");
                    WallpaperUtil2.deleteWallpaper(baseName + ".png");
                    WallpaperUtil2.deleteWallpaper(baseName + ".jpeg");
                    WallpaperUtil2.deleteThumb(baseName + ".png");
                    view.wallpaperFiles = WallpaperUtil2.listThumbs();
                    view.adapter.notifyDataSetChanged();
                })
                .setNegativeButton(R.string.wallpaper_delete_cancel, null).show();
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
