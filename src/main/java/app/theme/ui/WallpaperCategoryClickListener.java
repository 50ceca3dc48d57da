/*
 * Opens WallpaperEachCategoryActivity for the category at a fixed position. It passes
 * adapter.categoryItems[position] as the wallpaper_data extra with request code 1, and the
 * adapter's context must be an Activity for the cast to succeed.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.WallpaperEachCategoryActivity;

public final class WallpaperCategoryClickListener implements View.OnClickListener {
    public final WallpaperCategoryAdapter adapter;
    public final int position;

    public WallpaperCategoryClickListener(WallpaperCategoryAdapter adapter,int p) {
        this.adapter = adapter;
        this.position = p;
    }

    @Override
    public final void onClick(View v) {
        Intent categoryClickintent = new Intent(adapter.context, WallpaperEachCategoryActivity.class);
        categoryClickintent.putExtra("wallpaper_data", adapter.categoryItems[position]);
        ((Activity) adapter.context).startActivityForResult(categoryClickintent, 1);
    }
}
