/*
 * Parcelable.Creator that routes by a per-instance typeId to nine parcelable types from several
 * libraries. Ids 0 to 7 are explicit, and any other id goes to Stat. createFromParcel calls the
 * chosen type's parcel constructor, which reads that type's own fields. newArray gives a typed
 * array of the requested length for Parcel array reads. Because both methods switch on the same
 * id, adding a type means adding the same case to each.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.gallery.imageselector.CropBitmapItem;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.Stat;
import com.midelor.clean.model.ControlGroup;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.wallpaper.WallpaperItem;

import pl.droidsonroids.gif.GifAnimationMetaData;

public final class WrappedParcelCreator implements Parcelable.Creator {
    /**
     * For example, id 4 yields GifAnimationMetaData objects and arrays, while 8 or any unlisted
     * value yields Stat.
     */
    public final int typeId;

    public WrappedParcelCreator(int i) {
        this.typeId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                return new ControlGroup(parcel);
            case 1:
                return new WrappedParcelable(parcel);
            case 2:
                return new FreeStyleAppInfo(parcel);
            case 3:
                return new CropBitmapItem(parcel);
            case 4:
                return new GifAnimationMetaData(parcel);
            case 5:
                return new JalraRoItem(parcel);
            case 6:
                return new WallpaperItem(parcel);
            case 7:
                // AndroidAppProcess and Stat here are the process-models classes, distinct from
                // the same-named ones another creator builds.
                return new AndroidAppProcess(parcel);
            default:
                return new Stat(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new ControlGroup[i];
            case 1:
                return new WrappedParcelable[i];
            case 2:
                return new FreeStyleAppInfo[i];
            case 3:
                return new CropBitmapItem[i];
            case 4:
                return new GifAnimationMetaData[i];
            case 5:
                return new JalraRoItem[i];
            case 6:
                return new WallpaperItem[i];
            case 7:
                return new AndroidAppProcess[i];
            default:
                return new Stat[i];
        }
    }
}
