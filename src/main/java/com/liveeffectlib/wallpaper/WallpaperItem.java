/*
 * Holds one catalogue wallpaper as plain public fields and moves it between components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Any field added must go into both at the same position, or every field after it is read
 * wrongly.
 */
package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live wallpaper of the catalogue (the "wallpapers" JSON that WallpaperEffects parses and saves).
 * The name is its key: likes, favourites and the files on disk are kept under it. Its Parcelable
 * creator is CREATOR below, the same as parcel.WrappedParcelCreator(6).
 */
public class WallpaperItem implements Parcelable {
    public String name;
    public String preview;
    public String url;
    public int version;
    public String[] tab;
    public String[] tabCn;
    public boolean isDiy;
    public String thumbUrl;
    public String thumbDir;
    public int downloads;
    public long size;
    public int likes;
    public int type;
    public String category;
    public String categoryCn;
    public String hdWallpaperUrl;
    public long hdWallpaperSize;
    public boolean isHdWallpaper;
    public long modifyTime;
    public boolean prime;
    public int sortOrder;
    public long sortValue;
    /** The folder the wallpaper's files were downloaded to. */
    public String path;

    public static final Parcelable.Creator<WallpaperItem> CREATOR = new Parcelable.Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };

    /**
     * Only the name is set; all other fields keep Java defaults (null, 0, false) until filled.
     */
    public WallpaperItem(String name) {
        this.name = name;
    }

    public WallpaperItem(Parcel in) {
        name = in.readString();
        preview = in.readString();
        url = in.readString();
        version = in.readInt();
        // createStringArray mirrors writeStringArray, so a null tab array comes back as null
        // rather than empty.
        tab = in.createStringArray();
        tabCn = in.createStringArray();
        // Booleans travel as ints, 1 for true, and any non-zero value reads back as true.
        isDiy = in.readInt() != 0;
        thumbUrl = in.readString();
        thumbDir = in.readString();
        downloads = in.readInt();
        size = in.readLong();
        likes = in.readInt();
        type = in.readInt();
        category = in.readString();
        categoryCn = in.readString();
        hdWallpaperUrl = in.readString();
        hdWallpaperSize = in.readLong();
        isHdWallpaper = in.readInt() != 0;
        modifyTime = in.readLong();
        prime = in.readInt() != 0;
        sortOrder = in.readInt();
        sortValue = in.readLong();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(preview);
        out.writeString(url);
        out.writeInt(version);
        out.writeStringArray(tab);
        out.writeStringArray(tabCn);
        // Written as 1/0 to match the readInt() != 0 in the Parcel constructor.
        out.writeInt(isDiy ? 1 : 0);
        out.writeString(thumbUrl);
        out.writeString(thumbDir);
        out.writeInt(downloads);
        out.writeLong(size);
        out.writeInt(likes);
        out.writeInt(type);
        out.writeString(category);
        out.writeString(categoryCn);
        out.writeString(hdWallpaperUrl);
        out.writeLong(hdWallpaperSize);
        out.writeInt(isHdWallpaper ? 1 : 0);
        out.writeLong(modifyTime);
        out.writeInt(prime ? 1 : 0);
        out.writeInt(sortOrder);
        out.writeLong(sortValue);
        // path is written last, matching its read at the end of the Parcel constructor.
        out.writeString(path);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }
}
