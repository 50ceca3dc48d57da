package com.tcg.libgdxwallpaper;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.liveeffectlib.R;
import com.liveeffectlib.preview.PreviewActivity;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import app.firework.ClickDispatcher;
import app.firework.FireworkFragment;
import app.firework.WallpaperAdapter;

/**
 * Set-up screen of the firework live wallpaper: the firework scene runs in a fragment above a
 * strip of background pictures; "apply" sets the wallpaper through the system picker.
 */
public class MainActivity extends FragmentActivity implements AndroidFragmentApplication.Callbacks {
    /** Request code of the live wallpaper picker started by {@link #applyWallpaper}. */
    public static int sRequestCode = 1001;

    /** The background pictures offered in the strip. */
    public final ArrayList items = new ArrayList();
    public Resources previewStyle;
    public RecyclerView recyclerView;
    public FireworkFragment wallpaperApp;
    public View loadingView;
    public boolean applyRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firework_setup);
        previewStyle = getResources();
        loadingView = findViewById(R.id.firework_loading);
        recyclerView = findViewById(R.id.firework_backgrounds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new WallpaperAdapter(this));
        findViewById(R.id.firework_apply).setOnClickListener(new ClickDispatcher(this, 0));
        if (savedInstanceState == null) {
            wallpaperApp = new FireworkFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.firework_scene, wallpaperApp).commit();
        } else {
            wallpaperApp = (FireworkFragment) getSupportFragmentManager().findFragmentById(R.id.firework_scene);
        }
    }

    /** A background is still being saved. */
    public boolean isBusy() {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    /** Opens the system live wallpaper picker on the firework wallpaper. */
    public static void applyWallpaper(MainActivity activity) {
        app.util.AppUtils.openLiveWallpaperPicker(activity, FireworkLiveWallpaper.class);
    }

    /** The preview screen of a firework wallpaper sets it the same way once it has loaded. */
    public static void setupPreview(PreviewActivity activity) {
        app.util.AppUtils.openLiveWallpaperPicker(activity, FireworkLiveWallpaper.class);
    }

    @Override
    public void exit() {
        finish();
    }
}
