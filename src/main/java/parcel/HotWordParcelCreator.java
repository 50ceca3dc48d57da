/*
 * Parcelable.Creator shared by several unrelated types. The typeId given at construction picks
 * which class createFromParcel builds and which array type newArray returns. Ids 0 to 3 each name
 * one type, and every other id falls to the default branch. Each instance therefore serves exactly
 * one type.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.search.model.HotWordInfo;
import com.jaredrummler.android.processes.models.ProcFile;
import com.midelor.clean.model.Cgroup;
import com.midelor.clean.model.Status;
import com.liveeffectlib.rgbLight.RGBLightItem;

public final class HotWordParcelCreator implements Parcelable.Creator {
    /**
     * Both switches read this same id, so a type must sit under the same case in each, or parcels
     * decode into the wrong class.
     */
    public final int typeId;

    public HotWordParcelCreator(int i) {
        this.typeId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                return new Cgroup(parcel);
            case 1:
                return new Status(parcel);
            case 2:
                return new RGBLightItem(parcel);
            case 3:
                // This type is filled here instead of through a parcel constructor. The nine
                // strings must be read in the order they were written, since a Parcel carries no
                // field names.
                HotWordInfo hotWordInfo = new HotWordInfo();
                hotWordInfo.firstValue = parcel.readString();
                hotWordInfo.secondValue = parcel.readString();
                hotWordInfo.thirdValue = parcel.readString();
                hotWordInfo.fourthValue = parcel.readString();
                hotWordInfo.fifthValue = parcel.readString();
                hotWordInfo.sixthValue = parcel.readString();
                hotWordInfo.seventhValue = parcel.readString();
                hotWordInfo.eighthValue = parcel.readString();
                hotWordInfo.ninthValue = parcel.readString();
                return hotWordInfo;
            default:
                return new ProcFile(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new Cgroup[i];
            case 1:
                return new Status[i];
            case 2:
                return new RGBLightItem[i];
            case 3:
                return null;
            default:
                return new ProcFile[i];
        }
    }
}
