package app.region;

import java.util.Locale;

/**
 * The device's region, as the theme preview reads its per-region app list.
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    /** The country of the default locale, e.g. "US"; empty when the locale names none. */
    public static String getRegionCode() {
        return Locale.getDefault().getCountry();
    }
}
