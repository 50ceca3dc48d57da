package com.google.android.gms.internal.ads;

import android.app.role.RoleManager;
import android.content.Intent;

/** The settings' home-role helpers (RoleManager calls for the HOME role). */
public final class e {
    private e() {
    }

    /** Whether this device has a HOME role to ask for. */
    public static boolean q(RoleManager roleManager) {
        return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    /** The system's request to make this app the home app. */
    public static Intent d(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    /** Whether this app is the home app already. */
    public static boolean w(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }
}
