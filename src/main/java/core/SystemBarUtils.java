package core;

import android.graphics.Color;
import android.view.Window;

/**
 * Clears the system bars' colours, for screens that draw under them (the wallpaper set screen).
 */
public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    public static void makeStatusBarTransparent(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void makeNavigationBarTransparent(Window window) {
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
