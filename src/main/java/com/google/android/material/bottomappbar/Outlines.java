package com.google.android.material.bottomappbar;

import android.view.WindowManager;

/**
 * The app's own window helper (its callers name it so): lets a full-screen overlay window reach
 * into the display cutout.
 */
public final class Outlines {
    private Outlines() {
    }

    public static void useShortEdgesCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
