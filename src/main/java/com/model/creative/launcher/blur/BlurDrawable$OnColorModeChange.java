/*
 * Callback through which BlurDrawable reports its dark text mode to a listening view.
 */
package com.model.creative.launcher.blur;

public interface BlurDrawable$OnColorModeChange {
    void refresh(boolean isDark);
}
