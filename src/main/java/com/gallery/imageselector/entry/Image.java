/*
 * Holds one media entry (path, time, name, duration, content uri) as a Parcelable. writeToParcel
 * and the Parcel constructor mirror each other field for field, and CREATOR rebuilds instances
 * from a parcel.
 */
package com.gallery.imageselector.entry;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of the image selector: its file path, date added, display name, duration and
 * content uri, as the media queries fill them in.
 */
public class Image implements Parcelable {
    public String path;
    public long time;
    public String name;
    public long duration;
    public Uri uri;

    public Image(String path, long time, String name, long duration, Uri uri) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.duration = duration;
        this.uri = uri;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would shift every later field.
     */
    public Image(Parcel in) {
        this.path = in.readString();
        this.time = in.readLong();
        this.name = in.readString();
        this.duration = in.readLong();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeString(name);
        dest.writeLong(duration);
        dest.writeParcelable(uri, flags);
    }

    /**
     * Each rebuilt Image is a new object. Image does not override equals, so it never equals the
     * instance it was written from.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
