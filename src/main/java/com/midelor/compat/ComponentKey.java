/*
 * Pairs a ComponentName with a UserInfo so that the same activity in different user profiles gives
 * different keys. Equality and hashing use both parts, so keys work in sets and maps. Keys can be
 * parsed from a saved string and carried across a Parcel.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;
import android.os.UserManager;

import app.launcher.apps.UserInfo;

import com.model.creative.launcher.compat.UserHandleCompat;

/** An app activity together with the user profile it runs under. */
public class ComponentKey implements Parcelable {
    public final ComponentName componentName;
    public final UserInfo user;

    public ComponentKey(ComponentName componentName, UserInfo user) {
        this.componentName = componentName;
        this.user = user;
    }

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        // A null compat handle means the current user.
        this(componentName, user == null ? UserInfo.current() : UserInfo.of(user.userHandle));
    }

    /** A key saved as "package/class#user serial number" (the serial may be left out for the current user). */
    public ComponentKey(Context context, String saved) {
        // Everything before the first '#' is the component. For example, in "com.a/.Main#5" the
        // component is "com.a/.Main" and the serial is 5.
        int sep = saved.indexOf('#');
        componentName = ComponentName.unflattenFromString(sep < 0 ? saved : saved.substring(0, sep));
        UserHandle handle = null;
        if (sep >= 0) {
            UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            try {
                // A serial that is not a number is caught and leaves handle null.
                // getUserForSerialNumber also returns null for an unknown serial. Either way the
                // key falls back to the current user.
                handle = um.getUserForSerialNumber(Long.parseLong(saved.substring(sep + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        user = handle == null ? UserInfo.current() : UserInfo.of(handle);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        // Objects.equals lets two null users count as equal. hashCode below also maps a null user
        // to 0, so equal keys hash alike.
        return other.componentName.equals(componentName) && java.util.Objects.equals(other.user, user);
    }

    @Override
    public int hashCode() {
        return componentName.hashCode() * 31 + (user == null ? 0 : user.hashCode());
    }

    @Override
    public String toString() {
        // The user part comes from UserInfo.toString, so this string is not the serial-number form
        // the String constructor parses.
        return componentName.flattenToString() + "#" + user;
    }

    /** Keys travel in intents to and from the app chooser. */
    public static final Parcelable.Creator<ComponentKey> CREATOR = new Parcelable.Creator<ComponentKey>() {
        @Override
        public ComponentKey createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel writes them: component first, then user
            // handle.
            return new ComponentKey(ComponentName.readFromParcel(in), UserInfo.of(UserHandle.readFromParcel(in)));
        }

        @Override
        public ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
        // A null user is written as a null handle.
        UserHandle.writeToParcel(user == null ? null : user.user, dest);
    }
}
