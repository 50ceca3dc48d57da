/*
 * Confirm handler for deleting a saved wallpaper. It removes the files for the item's base name,
 * then reloads the thumbnail list, rebuilds the view's items from it and redraws the grid, so the
 * deleted thumbnail is already gone when the list is read.
 */
package app.theme.ui;

import android.content.DialogInterface;

import app.helper.WallpaperUtil2;
import com.welrovan.theme.store.MineWallpaperView;

public final class WallpaperDeleteListener implements DialogInterface.OnClickListener {
    public final WallpaperLongClickListener2 owner;
    public final WallpaperItem2 item;

    public WallpaperDeleteListener(WallpaperLongClickListener2 adapter, WallpaperItem2 finalWallpaper) {
        this.owner = adapter;
        this.item = finalWallpaper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String baseName = item.baseName;
        // All three image extensions are deleted. For the base name "sunset" that is sunset.jpg,
        // sunset.png and sunset.jpeg, plus the thumbnail sunset.png.
        WallpaperUtil2.deleteWallpaper(baseName + ".jpg");
        WallpaperUtil2.deleteWallpaper(baseName + ".png");
        WallpaperUtil2.deleteWallpaper(baseName + ".jpeg");
        WallpaperUtil2.deleteThumb(baseName + ".png");

        final MineWallpaperView view = owner.adapter.view;
        view.wallpaperPaths = WallpaperUtil2.listThumbs();
        view.items = MineWallpaperView.buildWallpaperList(view.wallpaperPaths);
        view.wallpaperAdapter.notifyDataSetChanged();
    }
}
