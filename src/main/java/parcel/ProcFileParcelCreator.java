/*
 * Parcelable.Creator that, by the typeId fixed at construction, rebuilds one of four types from a
 * parcel or makes a sized array of that type. Ids 0 to 2 are explicit, and any other id yields
 * Statm. The ProcFile, AndroidProcess and Statm here are the imported classes, which differ from
 * same-named classes built by other creators.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.daasuu.mp4compose.FillModeCustomItem;
import com.jaredrummler.android.processes.models.AndroidProcess;
import com.jaredrummler.android.processes.models.Statm;
import com.midelor.clean.model.ProcFile;

public final class ProcFileParcelCreator implements Parcelable.Creator {
    public final int typeId;

    public ProcFileParcelCreator(int i) {
        this.typeId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                return new ProcFile(parcel);
            case 1:
                return new FillModeCustomItem(parcel);
            case 2:
                return new AndroidProcess(parcel);
            default:
                return new Statm(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new ProcFile[i];
            case 1:
                return new FillModeCustomItem[i];
            case 2:
                return new AndroidProcess[i];
            default:
                return new Statm[i];
        }
    }
}
