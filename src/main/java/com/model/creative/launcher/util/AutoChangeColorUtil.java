package com.model.creative.launcher.util;

import androidx.palette.graphics.Palette;

/**
 * The wallpaper's palette (set when the wallpaper changes) and whether the wallpaper is very light
 * or very dark, so that labels, the dock and the search bar can switch to dark or light colors.
 */
public class AutoChangeColorUtil {
    public static Palette mWallpaperPalette;

    private static float dominantLightness(Palette palette) {
        Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch == null ? 0.5f : swatch.getHsl()[2];
    }

    /** The wallpaper's main color is near white. */
    public static boolean isSuperLight(Palette palette) {
        return palette != null && dominantLightness(palette) > 0.75f;
    }

    /** The wallpaper's main color is near black. */
    public static boolean isSuperDark(Palette palette) {
        return palette != null && dominantLightness(palette) < 0.25f;
    }
}
