package com.google.android.gms.internal.ads;

import android.app.role.RoleManager;
import android.content.Intent;

/** The settings' home-role helpers (RoleManager calls for the HOME role). */
public final class Outlines {
    private Outlines() {
    }

    /** Whether this device has a HOME role to ask for. */
    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    /** The system's request to make this app the home app. */
    public static Intent homeRoleRequest(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    /** Whether this app is the home app already. */
    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }
}
