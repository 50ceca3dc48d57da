package com.welrovan.theme.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

/**
 * The simple (feed) store: a row of tab buttons (themes, wallpapers, live wallpapers, mine) over the
 * page they select, laid over a capture of the screen that opened it (AppUtils.openStore).
 */
public class SimpleStoreActivity extends AppCompatActivity {
    /** The capture of the opening screen, shown behind the store. */
    public static Bitmap backgroundBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_store_layout);
        if (backgroundBitmap != null) {
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), backgroundBitmap));
        }
    }
}
