package com.model.creative.launcher.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.model.creative.launcher.theme.ThemeUtil;

/** Colours of the current theme applied to views. */
public final class Themes {
    private Themes() {
    }

    /** Tints the button's image in the theme's colour (a drawer toggle that is on). */
    public static void updateViewThemeColor(Context context, ImageView view) {
        view.setColorFilter(ThemeUtil.getColorAttr(context), PorterDuff.Mode.SRC_IN);
    }
}
