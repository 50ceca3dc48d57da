package com.liveeffectlib.wallpaper;

import android.service.wallpaper.WallpaperService;

import app.wallpaper.JalraRoEngine;

/**
 * The canvas live wallpaper: the system starts it when the user sets the app's live wallpaper,
 * and each engine draws the chosen effects over a transparent surface.
 */
public class LiveWallpaperServices extends WallpaperService {
    /** Set while an engine exists; AppUtils.isWallpaperServiceActive reads it. */
    public static boolean running;

    @Override
    public Engine onCreateEngine() {
        return new JalraRoEngine(this, this);
    }
}
