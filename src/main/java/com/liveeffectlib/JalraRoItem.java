package com.liveeffectlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One effect of the catalogue (WallpaperEffects): its thumbnail drawable, its title string and its
 * name, which is also the key the effect is stored and looked up under ("none", "rain", ...). The
 * item kinds (ParticleItem, BreathLightItem, ...) extend it. Its Parcelable creator is
 * parcel.WrappedParcelCreator(5).
 */
public class JalraRoItem implements Parcelable {
    public int iconRes;
    public int titleRes;
    public String name;
    /** Frames a second the engine draws this effect at; 0 leaves the engine's rate. */
    public int frame;
    /** A built-in effect draws from resourceIds, a user-made one from filePaths. */
    public boolean hasResIds;
    public int[] resourceIds;
    public String[] filePaths;

    public JalraRoItem(int iconRes, int titleRes, String name) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.name = name;
    }

    /** A user-made effect, named after the wallpaper it belongs to; it draws from files. */
    public JalraRoItem(String name) {
        this.name = name;
    }

    public JalraRoItem(Parcel in) {
        iconRes = in.readInt();
        titleRes = in.readInt();
        name = in.readString();
    }

    public int getFrame() {
        return frame;
    }

    public void setFilePaths(String[] paths) {
        filePaths = paths;
    }

    public String getName() {
        return name;
    }

    /** The key the catalogue and the settings screens look the effect up by: its name. */
    public String getKey() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iconRes);
        out.writeInt(titleRes);
        out.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
