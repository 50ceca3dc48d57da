package app.color;

import android.graphics.Color;

/** Colour arithmetic of the icon renderer (AdaptiveIconBitmaps). */
public final class ColorMath {
    private ColorMath() {
    }

    /** Writes the red, green and blue of a colour (0..255) into rgb[0..2]. */
    public static void toComponents(int color, double[] rgb) {
        rgb[0] = Color.red(color);
        rgb[1] = Color.green(color);
        rgb[2] = Color.blue(color);
    }
}
