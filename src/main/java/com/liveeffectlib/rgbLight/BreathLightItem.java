package com.liveeffectlib.rgbLight;

import com.liveeffectlib.JalraRoItem;

/**
 * Breath light: a glow that swells and fades along the screen edges in turn through its colours.
 * With usePreferences the colours, width and length come from the breath-light settings.
 */
public class BreathLightItem extends JalraRoItem {
    public int[] colors;
    /** One breath, in ms. */
    public int duration = 3000;
    public int width = 32;
    /** Share of the screen height the glow covers, 0.1 to 1. */
    public float length = 0.8f;
    public boolean usePreferences;

    public BreathLightItem(int iconRes, int titleRes, String name, int[] colors) {
        super(iconRes, titleRes, name);
        this.colors = colors;
    }

    public BreathLightItem(String name) {
        super(name);
    }

    /** The pulse time (ms), as the settings screen names it. */
    public int getSpeed() {
        return duration;
    }

    /** The glow's width (px), as the settings screen names it. */
    public int getStrokeWidth() {
        return width;
    }
}
