package com.midelor.compat;

import android.content.ComponentName;

import com.model.creative.launcher.compat.UserHandleCompat;

/** An app activity together with the user profile it runs under. */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandleCompat user;

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        return other.componentName.equals(componentName) && java.util.Objects.equals(other.user, user);
    }

    @Override
    public int hashCode() {
        return componentName.hashCode() * 31 + (user == null ? 0 : user.hashCode());
    }

    @Override
    public String toString() {
        return componentName.flattenToString() + "#" + user;
    }
}
