/*
 * Holds one RGB edge light's settings (colours, cycle time, border style and width, corner radii,
 * notch shape, usePrefs) and carries them between components as a Parcelable. writeToParcel writes
 * the base item's data first and then every field in a fixed order. The Parcel constructor reads
 * them back in that same order. Booleans travel as ints.
 */
package com.liveeffectlib.rgbLight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.liveeffectlib.JalraRoItem;

/**
 * RGB edge light: colours running round the screen border, with the border's shape and an
 * optional notch. With usePrefs the shape values come from the RGB-light settings.
 */
public class RGBLightItem extends JalraRoItem {
    /**
     * May be null; Parcel.writeIntArray and createIntArray carry a null array through unchanged.
     */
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

    /**
     * Sets only the four given shape values; radii and notch fields keep their field defaults and
     * usePrefs stays false.
     */
    public RGBLightItem(int iconRes, int titleRes, String name, int[] colors, int cycleTime, int borderType, int borderWidth) {
        super(iconRes, titleRes, name);
        this.colors = colors;
        this.cycleTime = cycleTime;
        this.borderType = borderType;
        this.borderWidth = borderWidth;
    }

    public static final Parcelable.Creator<RGBLightItem> CREATOR = new Parcelable.Creator<RGBLightItem>() {
        @Override
        public RGBLightItem createFromParcel(Parcel in) {
            return new RGBLightItem(in);
        }

        @Override
        public RGBLightItem[] newArray(int size) {
            return new RGBLightItem[size];
        }
    };

    public RGBLightItem(String name) {
        super(name);
    }

    /**
     * Reads must follow writeToParcel's order exactly: adding or moving a field in one method
     * without the other shifts every later value.
     */
    public RGBLightItem(Parcel in) {
        super(in);
        colors = in.createIntArray();
        cycleTime = in.readInt();
        borderType = in.readInt();
        borderWidth = in.readInt();
        topRadius = in.readInt();
        bottomRadius = in.readInt();
        // Any non-zero int reads back as true, matching the 1/0 that writeToParcel writes.
        notchEnable = in.readInt() != 0;
        notchTopWidth = in.readInt();
        notchBottomWidth = in.readInt();
        notchHeight = in.readInt();
        notchTopRadius = in.readInt();
        notchBottomRadius = in.readInt();
        usePrefs = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base data goes first because the Parcel constructor reads it first through super(in).
        super.writeToParcel(out, flags);
        out.writeIntArray(colors);
        out.writeInt(cycleTime);
        out.writeInt(borderType);
        out.writeInt(borderWidth);
        out.writeInt(topRadius);
        out.writeInt(bottomRadius);
        out.writeInt(notchEnable ? 1 : 0);
        out.writeInt(notchTopWidth);
        out.writeInt(notchBottomWidth);
        out.writeInt(notchHeight);
        out.writeInt(notchTopRadius);
        out.writeInt(notchBottomRadius);
        out.writeInt(usePrefs ? 1 : 0);
    }

    /**
     * Ignores the context and hands back the field itself, so changes to the returned array change
     * this item.
     */
    public int[] getColors(Context context) {
        return colors;
    }
}
