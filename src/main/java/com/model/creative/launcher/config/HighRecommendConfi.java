/*
 * Three parallel arrays describe recommended drawer entries; position i in each array belongs to
 * the same entry, so their lengths must match.
 */
package com.model.creative.launcher.config;

import com.model.creative.launcher.R;

public abstract class HighRecommendConfi {
    public static final String[] RECOMMEND_PACKAGE_NAME = {
            "themed_icon",
    };

    public static final int[] RECOMMEND_APP_TITLE = {
            R.string.app_in_drawer_name_themeicon,
    };

    public static final int[] RECOMMEND_APP_ICON = {
            R.drawable.ic_themeicon,
    };
}
