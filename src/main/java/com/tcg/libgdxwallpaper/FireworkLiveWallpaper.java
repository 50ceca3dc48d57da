package com.tcg.libgdxwallpaper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import app.firework.FireworkScene;
import app.firework.FireworkWallpaperEngine;

/**
 * The firework live wallpaper: libGDX runs the firework scene on the wallpaper surface, with the
 * background and particle images of the app's .data/firework folder.
 */
public class FireworkLiveWallpaper extends AndroidLiveWallpaperService {
    public FireworkScene scene;
    public FireworkWallpaperEngine engine;

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        scene = new FireworkScene(this, getExternalFilesDir(null) + "/.data/firework");
        scene.engine = engine;
        initialize(scene, new AndroidApplicationConfiguration());
    }

    @Override
    public Engine onCreateEngine() {
        engine = new FireworkWallpaperEngine(this);
        if (scene != null) scene.engine = engine;
        return engine;
    }
}
