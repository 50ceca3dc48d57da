/*
 * Item click handler for the saved wallpaper grid. It reads the clicked thumbnail path from
 * WallpaperLocalView.wallpaperFiles and starts WallpaperSetActivity for a result with request code
 * 1, passing a file Uri.
 */
package app.theme.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

/** Opens a saved wallpaper on the set screen: the thumbnail ".../thumb/a.png" maps to ".../a.jpg". */
public final class LocalItemClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView view;

    public LocalItemClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        String thumb = (String) view.wallpaperFiles.get(position);
        Intent intent = new Intent(view.activity, WallpaperSetActivity.class);
        // String.replace changes every match. For example, x/thumb/thumb/b.png becomes x/b.jpg.
        intent.setData(Uri.fromFile(new File(thumb.replace("thumb/", "").replace(".png", ".jpg"))));
        view.activity.startActivityForResult(intent, 1);
    }
}
