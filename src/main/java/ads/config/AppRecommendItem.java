/*
 * Holds one recommended app's package, title, image address and link, and carries them through a
 * Parcel.
 */
package ads.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One of our own apps that the "zmob" slot recommends. */
public final class AppRecommendItem implements Parcelable {
    public String packageName;
    public String title;
    public String imageUrl;
    public String link;

    public AppRecommendItem() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, so changing either method
     * means changing the other to match.
     */
    AppRecommendItem(Parcel in) {
        packageName = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild items and arrays of them from a Parcel.
     */
    public static final Creator<AppRecommendItem> CREATOR = new Creator<AppRecommendItem>() {
        @Override
        public AppRecommendItem createFromParcel(Parcel in) {
            return new AppRecommendItem(in);
        }

        @Override
        public AppRecommendItem[] newArray(int size) {
            return new AppRecommendItem[size];
        }
    };
}
