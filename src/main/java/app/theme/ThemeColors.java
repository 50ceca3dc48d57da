/*
 * Holds one accent colour, parsed once into an opaque ARGB int.
 */
package app.theme;

import android.graphics.Color;

public abstract class ThemeColors {

    public static final int accentColor = Color.parseColor("#3faaef");
}
