/*
 * Parcelable.Creator whose constructor id selects among seven parcelable types. Ids 0 to 5 map to
 * explicit cases, and any other id, including negatives, produces ControlGroup. createFromParcel
 * hands the parcel to that type's parcel constructor, and newArray builds an array of the same
 * type. Both switches must therefore list ids in the same order.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.shadow.IconShadowOption;
import com.jaredrummler.android.processes.models.ControlGroup;
import com.midelor.clean.model.AndroidProcess;
import com.midelor.clean.model.Statm;
import com.midelor.compat.ComponentKey;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;

public final class ProcessInfoParcelCreator implements Parcelable.Creator {
    /**
     * Fixed per instance. For example, an instance made with 3 builds NewtonCradleItem objects and
     * arrays, while 9 builds ControlGroup.
     */
    public final int typeId;

    public ProcessInfoParcelCreator(int i) {
        this.typeId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                return new AndroidProcess(parcel);
            case 1:
                return new Statm(parcel);
            case 2:
                return new ComponentKey(parcel);
            case 3:
                return new NewtonCradleItem(parcel);
            case 4:
                return new IconShadowOption(parcel);
            case 5:
                return new BreathLightItem(parcel);
            default:
                return new ControlGroup(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new AndroidProcess[i];
            case 1:
                return new Statm[i];
            case 2:
                return new ComponentKey[i];
            case 3:
                return new NewtonCradleItem[i];
            case 4:
                return new IconShadowOption[i];
            case 5:
                return new BreathLightItem[i];
            default:
                return new ControlGroup[i];
        }
    }
}
