package com.liveeffectlib.wallpaper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.R;

import java.util.ArrayList;

import app.firework.ClickDispatcher;

/**
 * A titled grid of live wallpapers ("extra_title", "extra_wallpaper_items"): a category of the
 * category grid or the "more" of a row of the list; a tap opens the preview.
 */
public class WallpaperListActivity extends AppCompatActivity {
    /** The list type a category opens with (0: the plain grid). */
    public static int defaultType = 0;

    public WallpaperRecyclerView wallpaperList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_list);
        this.<TextView>findViewById(R.id.list_title).setText(getIntent().getStringExtra("extra_title"));
        findViewById(R.id.back_button).setOnClickListener(new ClickDispatcher(this, 22));
        wallpaperList = findViewById(R.id.wallpaper_grid);
        wallpaperList.showHeader = false;
        wallpaperList.showFooter = false;
        ArrayList<WallpaperItem> items = getIntent().getParcelableArrayListExtra("extra_wallpaper_items");
        wallpaperList.setWallpapers(items);
    }
}
