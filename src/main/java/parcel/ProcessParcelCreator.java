/*
 * Parcelable.Creator that reconstructs one of six types chosen by typeId. createFromParcel
 * delegates to the type's parcel constructor, and newArray returns an array of that same type.
 * Cgroup and Status here come from the process-models import, not the same-named classes another
 * creator builds.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallery.imageselector.entry.Image;
import com.jaredrummler.android.processes.models.Cgroup;
import com.jaredrummler.android.processes.models.Status;
import com.midelor.clean.model.AndroidAppProcess;
import com.midelor.clean.model.Stat;
import com.liveeffectlib.particle.PictureParticleItem;

public final class ProcessParcelCreator implements Parcelable.Creator {
    /**
     * Ids 0 to 4 select a type directly. Every other value, e.g. 5 or -1, falls to Status in both
     * methods.
     */
    public final int typeId;

    public ProcessParcelCreator(int i) {
        this.typeId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                return new AndroidAppProcess(parcel);
            case 1:
                return new Stat(parcel);
            case 2:
                return new PictureParticleItem(parcel);
            case 3:
                return new Image(parcel);
            case 4:
                return new Cgroup(parcel);
            default:
                return new Status(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new AndroidAppProcess[i];
            case 1:
                return new Stat[i];
            case 2:
                return new PictureParticleItem[i];
            case 3:
                return new Image[i];
            case 4:
                return new Cgroup[i];
            default:
                return new Status[i];
        }
    }
}
