package com.liveeffectlib.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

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

    public static final Parcelable.Creator<BreathLightItem> CREATOR = new Parcelable.Creator<BreathLightItem>() {
        @Override
        public BreathLightItem createFromParcel(Parcel in) {
            return new BreathLightItem(in);
        }

        @Override
        public BreathLightItem[] newArray(int size) {
            return new BreathLightItem[size];
        }
    };

    public BreathLightItem(String name) {
        super(name);
    }

    public BreathLightItem(Parcel in) {
        super(in);
        colors = in.createIntArray();
        duration = in.readInt();
        width = in.readInt();
        length = in.readFloat();
        usePreferences = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeIntArray(colors);
        out.writeInt(duration);
        out.writeInt(width);
        out.writeFloat(length);
        out.writeInt(usePreferences ? 1 : 0);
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
