/*
 * Wraps a platform UserHandle so that profiles can be compared, hashed and printed through the
 * wrapped handle.
 */
package com.model.creative.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/** The user profile an app or shortcut belongs to. */
public class UserHandleCompat {
    public final UserHandle userHandle;

    private UserHandleCompat(UserHandle user) {
        userHandle = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public static UserHandleCompat fromUser(UserHandle user) {
        // A null handle stays null, and the constructor is private, so every existing instance
        // holds a non-null handle for equals and hashCode to use.
        return user == null ? null : new UserHandleCompat(user);
    }

    public UserHandle getUser() {
        return userHandle;
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers are equal when their handles are equal. Any other type, or null, is not
        // equal.
        return other instanceof UserHandleCompat && userHandle.equals(((UserHandleCompat) other).userHandle);
    }

    @Override
    public int hashCode() {
        return userHandle.hashCode();
    }

    @Override
    public String toString() {
        return userHandle.toString();
    }
}
