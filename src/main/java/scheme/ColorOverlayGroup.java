/*
 * Builds four 13-step colour palettes, each read from the system's colour resources where they
 * exist and computed from a hue and saturation otherwise. The four public getters differ only in
 * the resource ids and fallback hue and saturation they pass to palette.
 */
package scheme;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import com.android.customization.model.color.ColorCustomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One colour scheme of the icon theme: the custom colour infos (gradient/normal/source/contrasting)
 * that tint the icons. The static palettes are the system's tonal palettes (Android 12+), shade 0
 * (lightest) to 1000 (darkest); older systems get the same 13 steps of a blue seed.
 */
public class ColorOverlayGroup {
    public final ArrayList<ColorCustomInfo> customInfos = new ArrayList<>();

    /**
     * Each id array lists the shades in the same order as LIGHTNESS, so index i of an array pairs
     * with LIGHTNESS[i].
     */
    private static final int[] ACCENT1 = {android.R.color.system_accent1_0, android.R.color.system_accent1_10,
            android.R.color.system_accent1_50, android.R.color.system_accent1_100, android.R.color.system_accent1_200,
            android.R.color.system_accent1_300, android.R.color.system_accent1_400, android.R.color.system_accent1_500,
            android.R.color.system_accent1_600, android.R.color.system_accent1_700, android.R.color.system_accent1_800,
            android.R.color.system_accent1_900, android.R.color.system_accent1_1000};
    private static final int[] ACCENT2 = {android.R.color.system_accent2_0, android.R.color.system_accent2_10,
            android.R.color.system_accent2_50, android.R.color.system_accent2_100, android.R.color.system_accent2_200,
            android.R.color.system_accent2_300, android.R.color.system_accent2_400, android.R.color.system_accent2_500,
            android.R.color.system_accent2_600, android.R.color.system_accent2_700, android.R.color.system_accent2_800,
            android.R.color.system_accent2_900, android.R.color.system_accent2_1000};
    private static final int[] ACCENT3 = {android.R.color.system_accent3_0, android.R.color.system_accent3_10,
            android.R.color.system_accent3_50, android.R.color.system_accent3_100, android.R.color.system_accent3_200,
            android.R.color.system_accent3_300, android.R.color.system_accent3_400, android.R.color.system_accent3_500,
            android.R.color.system_accent3_600, android.R.color.system_accent3_700, android.R.color.system_accent3_800,
            android.R.color.system_accent3_900, android.R.color.system_accent3_1000};
    private static final int[] NEUTRAL1 = {android.R.color.system_neutral1_0, android.R.color.system_neutral1_10,
            android.R.color.system_neutral1_50, android.R.color.system_neutral1_100, android.R.color.system_neutral1_200,
            android.R.color.system_neutral1_300, android.R.color.system_neutral1_400, android.R.color.system_neutral1_500,
            android.R.color.system_neutral1_600, android.R.color.system_neutral1_700, android.R.color.system_neutral1_800,
            android.R.color.system_neutral1_900, android.R.color.system_neutral1_1000};
    /** Lightness of each of the 13 shades, used where the system has no palette. */
    private static final float[] LIGHTNESS = {1f, 0.99f, 0.95f, 0.9f, 0.8f, 0.7f, 0.6f, 0.49f, 0.4f, 0.3f, 0.2f, 0.1f, 0f};

    /** Primary palette (accent 1). */
    public static List<Integer> getPrimaryColors() {
        return palette(ACCENT1, 214f, 0.8f);
    }

    /** Secondary palette (accent 2). */
    public static List<Integer> getSecondaryColors() {
        return palette(ACCENT2, 214f, 0.3f);
    }

    /** Tertiary accent palette (accent 3). */
    public static List<Integer> accentColors() {
        // The tertiary fallback is the only one that uses a different hue, 274 instead of 214.
        return palette(ACCENT3, 274f, 0.5f);
    }

    /** Neutral palette (neutral 1). */
    public static List<Integer> neutralColors() {
        // A saturation of 0.05 keeps the neutral fallback close to grey.
        return palette(NEUTRAL1, 214f, 0.05f);
    }

    private static List<Integer> palette(int[] ids, float hue, float saturation) {
        ArrayList<Integer> colors = new ArrayList<>(ids.length);
        // Build.VERSION_CODES.S is Android 12, where the system accent and neutral colours exist;
        // on older versions every shade is computed.
        boolean system = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        for (int i = 0; i < ids.length; i++) {
            int color;
            try {
                // If one lookup throws NotFoundException, system becomes false, so this shade and
                // every later one are computed while earlier shades keep their system colours.
                color = system ? Resources.getSystem().getColor(ids[i], null) : 0;
            } catch (Resources.NotFoundException e) {
                system = false;
                color = 0;
            }
            if (!system) {
                float l = LIGHTNESS[i];
                // Saturation peaks at mid lightness and falls to 0 at both ends, and l is passed
                // as the HSV value. For example, l = 0.49 with saturation 0.8 gives 0.8 * 0.98 =
                // 0.784, l = 1 gives white, and l = 0 gives black.
                color = Color.HSVToColor(new float[]{hue, saturation * (1f - Math.abs(2 * l - 1f)), l});
            }
            colors.add(color);
        }
        // The list always has 13 entries, one for each id.
        return colors;
    }
}
