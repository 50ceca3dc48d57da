/*
 * Packs one app's slot index and its component-plus-user key into a Parcel and builds the same
 * pair again from one.
 */
package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import com.midelor.compat.ComponentKey;

import app.launcher.apps.UserInfo;

/** One app of a free-style widget and the slot it takes. Its Parcelable creator is parcel.WrappedParcelCreator(2). */
public class FreeStyleAppInfo implements Parcelable {
    public final int position;
    public final ComponentKey componentKey;

    public FreeStyleAppInfo(int position, ComponentKey componentKey) {
        this.position = position;
        this.componentKey = componentKey;
    }

    /**
     * Reads in exactly the order writeToParcel writes: slot, then component, then user. Changing
     * either side alone would misread every field after it. The raw UserHandle is wrapped with
     * UserInfo.of to build the key again.
     */
    public FreeStyleAppInfo(Parcel parcel) {
        position = parcel.readInt();
        ComponentName name = ComponentName.readFromParcel(parcel);
        UserHandle user = UserHandle.readFromParcel(parcel);
        componentKey = new ComponentKey(name, UserInfo.of(user));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        ComponentName.writeToParcel(componentKey.componentName, dest);
        // Writes the platform UserHandle held inside the key's user wrapper, which the parcel
        // constructor wraps again.
        UserHandle.writeToParcel(componentKey.user.user, dest);
    }
}
