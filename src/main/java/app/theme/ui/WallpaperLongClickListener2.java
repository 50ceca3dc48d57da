/*
 * Long-click handler for MineWallpaperAdapter rows. On an image row it shows a confirm dialog
 * whose positive button hands the item to WallpaperDeleteListener. The item is looked up at click
 * time with the same position - 2 offset the adapter uses, so position 2 gives items.get(0).
 */
package app.theme.ui;

import android.view.View;

import app.util6.AppUtils;
import com.model.creative.launcher.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class WallpaperLongClickListener2 implements View.OnLongClickListener {

    public final MineWallpaperAdapter adapter;
    public final int type;
    public final int position;

    public WallpaperLongClickListener2(MineWallpaperAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (type == 0) {
            WallpaperItem2 item = (WallpaperItem2) adapter.view.items.get(position - 2);
            new MaterialAlertDialogBuilder(adapter.view.activity, AppUtils.getThemeStyleRes(adapter.view.activity))
                    .setMessage(R.string.wallpaper_delete)
                    .setPositiveButton(R.string.wallpaper_delete_confirm, new WallpaperDeleteListener(this, item))
                    .setNegativeButton(R.string.wallpaper_delete_cancel, null).show();
        }
        // true is returned for every row, divider rows included, so the long click is consumed
        // even when no dialog opens.
        return true;
    }
}
