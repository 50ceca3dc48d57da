/*
 * Resolves the default adaptive icon mask once when the class loads, and builds CornerConfig
 * values for rounded corners. The static block reads the framework string config_icon_mask on API
 * 26 and later and falls back to a fixed circle path on older releases. The result is cached in
 * sConfigMask. AdaptiveIconShape calls getDefaultConfigMask for its DEFAULT entry and
 * getRoundCorner for most of its corner-based shapes.
 */
package com.model.creative.launcher.icon;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Pair;

import com.model.creative.launcher.bitmapUtils.ThreadLocalCanvas;
import com.model.creative.launcher.bitmapUtils.ThreadLocalMatrix;
import com.model.creative.launcher.bitmapUtils.ThreadLocalPaint;
import com.model.creative.launcher.bitmapUtils.ThreadLocalPath;
import com.model.creative.launcher.bitmapUtils.ThreadLocalRect;

import java.util.regex.Pattern;

public abstract class AdaptiveIconUtil {

    private static final String sConfigMask;

    static {
        new ThreadLocalPaint();
        new LabCacheA();
        new ThreadLocalCanvas();
        new ThreadLocalMatrix();
        new LabCacheB();
        Integer zero = 0;
        new Pair<>(zero, zero);
        new ThreadLocalRect();
        new ThreadLocalRect();
        new ThreadLocalPath();
        new ThreadLocalPath();
        AdaptiveIconShape ROUNDED_SQUARE = com.model.creative.launcher.icon.AdaptiveIconShape.ROUNDED_SQUARE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                AssetManager.class.getMethod("setConfiguration",
                        int.class, int.class, String.class, int.class, int.class,
                        int.class, int.class, int.class, int.class, int.class,
                        int.class, int.class, int.class, int.class, int.class,
                        int.class, int.class, int.class);
            } catch (NoSuchMethodException ex) {
                // The lookup result is not used; a missing method is ignored.
            }
        } else {
            try {
                AssetManager.class.getMethod("setConfiguration",
                        int.class, int.class, String.class, int.class, int.class,
                        int.class, int.class, int.class, int.class, int.class,
                        int.class, int.class, int.class, int.class, int.class,
                        int.class, int.class);
            } catch (NoSuchMethodException ex) {
                // The lookup result is not used; a missing method is ignored.
            }
        }

        int sdk = Build.VERSION.SDK_INT;
        // Looks the resource up by name in the "android" package, so no compile-time resource id
        // is needed.
        String mask = sdk >= Build.VERSION_CODES.O
                ? Resources.getSystem().getString(Resources.getSystem().getIdentifier("config_icon_mask", "string", "android")) : "";

        // Collapses each run of whitespace and line breaks into one space, so "M50 0\n  C" becomes
        // "M50 0 C" and the path fits on one line.
        sConfigMask = sdk >= Build.VERSION_CODES.O
                ? Pattern.compile("[\\r\\n\\s]+").matcher(mask).replaceAll(" ")
                : "M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0";
    }

    public static String getDefaultConfigMask() {
        return sConfigMask;
    }

    /**
     * Always uses corner type 2, with percent as the strength; getRoundCorner(50) gives
     * CornerConfig(50, 2), as used by CIRCLE and TEARDROP.
     */
    public static CornerConfig getRoundCorner(int percent) {
        return new CornerConfig(percent, 2);
    }

}
