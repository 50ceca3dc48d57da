package com.model.creative.launcher.mode;

import android.graphics.Bitmap;

/**
 * The icons of the App Library's fixed suggestions (launcher settings, themes) once made; null
 * until then, and OSAppLibraryLayout makes them from their drawables.
 */
public class LoaderTask {
    public static Bitmap sSettingBitmap;
    public static Bitmap sThemeBitmap;
}
