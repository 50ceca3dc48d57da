package com.liveeffectlib.rgbLight;

import android.content.Context;

import com.liveeffectlib.JalraRoItem;

/**
 * RGB edge light: colours running round the screen border, with the border's shape and an
 * optional notch. With usePrefs the shape values come from the RGB-light settings.
 */
public class RGBLightItem extends JalraRoItem {
    public int[] colors;
    public int cycleTime = 2500;
    public int borderType;
    public int borderWidth = 10;
    public int topRadius = 30;
    public int bottomRadius = 30;
    public boolean notchEnable;
    public int notchTopWidth = 300;
    public int notchBottomWidth = 300;
    public int notchHeight = 100;
    public int notchTopRadius = 50;
    public int notchBottomRadius = 50;
    public boolean usePrefs;

    public RGBLightItem(int iconRes, int titleRes, String name, int[] colors, int cycleTime, int borderType, int borderWidth) {
        super(iconRes, titleRes, name);
        this.colors = colors;
        this.cycleTime = cycleTime;
        this.borderType = borderType;
        this.borderWidth = borderWidth;
    }

    public RGBLightItem(String name) {
        super(name);
    }

    public int[] getColors(Context context) {
        return colors;
    }
}
