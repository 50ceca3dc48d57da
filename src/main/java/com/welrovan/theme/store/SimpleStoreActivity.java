package com.welrovan.theme.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

/**
 * The simple (feed) store: a row of tab buttons (themes, wallpapers, live wallpapers, mine) over the
 * page they select, laid over a capture of the screen that opened it (AppUtils.openStore).
 */
public class SimpleStoreActivity extends AppCompatActivity {
    /** The capture of the opening screen, shown behind the store. */
    public static Bitmap backgroundBitmap;
    /** The wallpaper preview the set screen may show full size; null when there is none. */
    public static Bitmap previewBitmap;
    /** Picks an image from the gallery (Mine tab's "my downloads"); the image opens in the set screen. */
    public ActivityResultLauncher<PickVisualMediaRequest> pickLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                Intent intent = new Intent().setClassName(this, "com.welrovan.theme.store.WallpaperSetActivity");
                intent.setData(uri);
                startActivityForResult(intent, 1);
            }
        });
        setContentView(R.layout.simple_store_layout);
        if (backgroundBitmap != null) {
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), backgroundBitmap));
        }
    }
}
