package com.liveeffectlib.wallpaper;

import com.liveeffectlib.base.GLWallpaperService;

import app.wallpaper.GlWallpaperEngine;

/**
 * The GL live wallpaper (parallax, video, picture motion and particle effects): each engine
 * draws the chosen effects through a GL view on the wallpaper surface.
 */
public class GlLiveWallpaperServices extends GLWallpaperService {
    /** Set while an engine exists; AppUtils.isWallpaperServiceActive reads it. */
    public static boolean running;

    @Override
    public Engine onCreateEngine() {
        return new GlWallpaperEngine(this, this);
    }
}
