/*
 * Stores one hidden-app entry as a flattened component name plus an integer user value, with the
 * Gson field names "cn" and "user" for its serialized form. The AppInfo constructor captures both
 * values from a launcher item. The two equal overloads check whether an AppInfo or a ShortcutInfo
 * points at the same component and user. getPackageName and getClassName parse the stored string
 * back into a ComponentName on each call.
 */
package com.model.creative.launcher.hideapps;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.compat.UserHandleCompat;

@Keep
public class App {
    /**
     * Holds ComponentName.flattenToString output, so it must keep that package/class form for the
     * matching and the parsing getters to work.
     */
    @SerializedName("cn")
    private String componentName;

    /**
     * Holds the user's UserHandleCompat.hashCode(), or 0 when the user was null; both equal
     * overloads compare against this same derived value.
     */
    @SerializedName("user")
    private int userHandle;

    /**
     * Leaves componentName null and userHandle 0 until setters or deserialization fill them.
     */
    public App() {

    }

    public boolean equal(AppInfo info) {
        if (info == null) {
            return false;
        }
        ComponentName cn = info.componentName;
        UserHandleCompat userHandle = info.user;
        // A null component never matches, even when the stored name is also null; a null user
        // counts as 0, so it matches only a stored 0.
        if (((cn != null) && TextUtils.equals(cn.flattenToString(), getComponentName()))
                && ((userHandle != null) ? userHandle.hashCode() : 0) == getUserHandle()) {
            return true;
        }
        return false;
    }

    /**
     * info must be non-null because its fields are read directly; a null component leaves
     * componentName null, so no equal call can match this entry.
     */
    public App(AppInfo info) {
        ComponentName cn = info.componentName;
        UserHandleCompat userHandle = info.user;
        if (cn != null) {
            this.componentName = cn.flattenToString();
        }
        this.userHandle = (userHandle != null) ? userHandle.hashCode() : 0;
    }


    public boolean equal(ShortcutInfo info) {
        if (info == null) {
            return false;
        }
        // Shortcuts match through their intent's target component, so a missing intent or
        // component is treated as no match.
        Intent shortcutInfoIntent = info.intent;
        if (shortcutInfoIntent == null) {
            return false;
        }
        ComponentName cn = shortcutInfoIntent.getComponent();
        UserHandleCompat userHandle = info.user;
        if (((cn != null) && TextUtils.equals(cn.flattenToString(), getComponentName()))
                && ((userHandle != null) ? userHandle.hashCode() : 0) == getUserHandle()) {
            return true;
        }
        return false;
    }

    public String getClassName() {
        if (TextUtils.isEmpty(componentName)) {
            return "";
        }
        // unflattenFromString returns null for text without a '/', which yields an empty result;
        // "com.a/.Main" yields class "com.a.Main".
        ComponentName componentName = ComponentName.unflattenFromString(this.componentName);
        if (componentName != null) {
            return componentName.getClassName();
        } else {
            return "";
        }
    }

    public String getComponentName() {
        return componentName;
    }

    public String getPackageName() {
        if (TextUtils.isEmpty(componentName)) {
            return "";
        }
        // Same parsing as getClassName; "com.a/.Main" yields package "com.a", and text without a
        // '/' yields "".
        ComponentName componentName = ComponentName.unflattenFromString(this.componentName);
        if (componentName != null) {
            return componentName.getPackageName();
        } else {
            return "";
        }
    }

    public int getUserHandle() {
        return userHandle;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setUserHandle(int userHandle) {
        this.userHandle = userHandle;
    }
}
