package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.creative.launcher.R;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import app.helper.WallpaperUtil2;

/**
 * The launcher's own wallpaper picker (started for result 10 with SET_WALLPAPER): a strip of tiles
 * (pick an image, then the wallpapers saved by the store), a preview of the chosen one, and Apply,
 * which sets it through WallpaperManager and returns RESULT_OK. The one-letter fields are the
 * views the shared click dispatchers switch (ActionClickListener 16, TypedClickListener 17).
 */
public class WallpaperPickerActivity extends Activity {
    public static final int REQUEST_PICK_IMAGE = 5;

    /** t: a picked image's tile leads the strip; u: the preview is showing. */
    public boolean t;
    public boolean u;
    /** l the preview image, z_3 the Apply button, A the progress, B the preview frame. */
    public View l;
    public View z_3;
    public View A;
    public View B;
    /** m the tile strip (scrolls), E its row of tiles, v the strip, w/y the title, x the progress frame. */
    public View m;
    public ViewGroup E;
    public View v;
    public View w;
    public View x;
    public View y;
    public Bitmap selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_picker);
        l = findViewById(R.id.wallpaper_picker_preview);
        z_3 = findViewById(R.id.wallpaper_picker_apply);
        A = findViewById(R.id.wallpaper_picker_progress);
        B = (View) l.getParent();
        x = B;
        m = findViewById(R.id.wallpaper_picker_strip);
        v = m;
        E = findViewById(R.id.wallpaper_picker_tiles);
        w = findViewById(R.id.wallpaper_picker_title);
        y = w;
        z_3.setOnClickListener(view -> applyWallpaper());
        addTile(null, getString(R.string.wallpaper_picker_pick), view -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        List thumbs = WallpaperUtil2.listThumbs();
        for (Object o : thumbs) {
            final String thumb = (String) o;
            // The store keeps "<dir>/thumb/a.png" next to the full "<dir>/a.jpg".
            final File full = new File(thumb.replace("thumb/", "").replace(".png", ".jpg"));
            addTile(BitmapFactory.decodeFile(thumb), null, view -> select(BitmapFactory.decodeFile(full.getPath())));
        }
    }

    private void addTile(Bitmap image, String label, View.OnClickListener click) {
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        View tile;
        if (image != null) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageBitmap(image);
            tile = iv;
        } else {
            TextView tv = new TextView(this);
            tv.setText(label);
            tv.setTextColor(0xFFFFFFFF);
            tv.setBackgroundColor(0xFF3F51B5);
            tv.setGravity(android.view.Gravity.CENTER);
            tile = tv;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(8, 8, 8, 8);
        tile.setOnClickListener(click);
        E.addView(tile, lp);
    }

    /**
     * A new, not yet added tile for the strip (TypedClickListener 17 puts one at the front while
     * an image is being picked); the tile keeps its info as tag and is marked when selected.
     */
    public View o(ViewGroup parent, Object info, boolean selected) {
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        ImageView tile = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(8, 8, 8, 8);
        tile.setLayoutParams(lp);
        tile.setBackgroundColor(selected ? 0xFF3F51B5 : 0xFF606060);
        tile.setTag(info);
        return tile;
    }

    /** Shows the bitmap in the preview and lets Apply set it; a null bitmap (unreadable file) is ignored. */
    public void select(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        selected = bitmap;
        ((ImageView) l).setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        u = true;
        setApplyEnabled(true);
    }

    public void setApplyEnabled(boolean enabled) {
        z_3.setEnabled(enabled);
    }

    public void setWallpaperButtonEnabled(boolean enabled) {
        setApplyEnabled(enabled);
    }

    public void applyWallpaper() {
        if (selected == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(this).setBitmap(selected);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                t = true;
                select(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
