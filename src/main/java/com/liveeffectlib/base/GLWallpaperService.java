package com.liveeffectlib.base;

import android.service.wallpaper.WallpaperService;

import app.wallpaper2.LiveWallpaperEngine;

/** Base of the GL wallpaper services: a wallpaper service whose engines draw through GL. */
public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }
}
