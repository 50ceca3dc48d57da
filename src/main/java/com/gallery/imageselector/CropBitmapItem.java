package com.gallery.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The crop state of one image of the selector, kept in step with its images: the file the system
 * crop writes (path) and whether that crop came back (cropped), which makes the grid show it.
 */
public class CropBitmapItem implements Parcelable {
    /** The same as parcel.WrappedParcelCreator's case 3. */
    public static final Parcelable.Creator<CropBitmapItem> CREATOR = new Parcelable.Creator<CropBitmapItem>() {
        @Override
        public CropBitmapItem createFromParcel(Parcel in) {
            return new CropBitmapItem(in);
        }

        @Override
        public CropBitmapItem[] newArray(int size) {
            return new CropBitmapItem[size];
        }
    };

    public String path;
    public boolean cropped;

    public CropBitmapItem() {
    }

    public CropBitmapItem(Parcel in) {
        this.path = in.readString();
        this.cropped = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(cropped ? 1 : 0);
    }
}
