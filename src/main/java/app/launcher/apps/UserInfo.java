/*
 * Value wrapper around a UserHandle whose equality, hash code and text all delegate to the handle,
 * so two instances for the same user compare equal. current() wraps the calling process's user,
 * and of() does the same when given null.
 */
package app.launcher.apps;

import android.os.Process;
import android.os.UserHandle;

public final class UserInfo {
    public final UserHandle user;

    public UserInfo(UserHandle user) {
        this.user = user;
    }

    public static UserInfo current() {
        return new UserInfo(Process.myUserHandle());
    }

    public static UserInfo of(UserHandle user) {
        if (user == null) {
            return current();
        }
        return new UserInfo(user);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        return this.user.equals(((UserInfo) obj).user);
    }

    @Override
    public final int hashCode() {
        return this.user.hashCode();
    }

    @Override
    public final String toString() {
        return this.user.toString();
    }
}
