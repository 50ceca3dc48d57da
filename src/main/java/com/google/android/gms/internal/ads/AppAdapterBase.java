package com.google.android.gms.internal.ads;

import android.view.DisplayCutout;

/** The app's own null check for the display cutout the status bar reads (its callers name it so). */
public final class AppAdapterBase {
    private AppAdapterBase() {
    }

    public static void checkCutout(DisplayCutout cutout) {
        if (cutout == null) throw new NullPointerException("cutout");
    }
}
