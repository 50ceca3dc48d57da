package com.google.android.material.bottomappbar;

import android.view.WindowManager;

/**
 * The app's own window helper (its callers name it so): lets a full-screen overlay window reach
 * into the display cutout.
 */
public final class a_2 {
    private a_2() {
    }

    public static void d(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
