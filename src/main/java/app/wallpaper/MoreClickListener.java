/*
 * Opens the full wallpaper list for a thumbnail-strip row when its header is tapped.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.liveeffectlib.R;
import com.liveeffectlib.wallpaper.WallpaperListActivity;

import java.util.ArrayList;

public final class MoreClickListener implements View.OnClickListener {
    public final WallpaperAdapter2 adapter;
    public final int position;

    public MoreClickListener(WallpaperAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one captured at bind time, and the row's whole item list is passed,
        // not just the five thumbnails shown in the strip.
        ArrayList items = ((ListRow) adapter.data.rows.get(position)).items;
        Context context = adapter.activity;
        // The screen title is always the "latest" string resource, whatever title the row itself
        // carries.
        String title = context.getResources().getString(R.string.latest);
        Intent intent = new Intent(context, WallpaperListActivity.class);
        intent.putExtra("extra_title", title);
        intent.putParcelableArrayListExtra("extra_wallpaper_items", items);
        context.startActivity(intent);
    }
}
