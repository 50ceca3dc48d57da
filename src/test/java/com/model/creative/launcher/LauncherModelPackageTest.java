/*
 * Sends package and installer broadcasts to the application and checks how the running home's app
 * list, workspace cells and Favorites rows follow them. Package changes go through the broadcast
 * helper, which builds a package: data URI with EXTRA_REPLACING and then drains the main looper,
 * the model's worker looper and the main looper again. Installs register the app with
 * TestHome.installApp first, and removals take it out of the shadow package manager first, so the
 * model sees the package state the broadcast reports. A committed installer session can add a
 * desktop icon that is removed again with the app, and no icon appears when the add-to-desktop
 * preference is off.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Package changes reach the model's receiver and the Launcher's app list follows them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelPackageTest {

    /**
     * True as soon as any drawer app belongs to the package, so an app with several activities
     * needs only one of them listed.
     */
    private static boolean listed(Launcher launcher, String pkg) {
        for (AppInfo app : launcher.getApps()) {
            if (app.componentName.getPackageName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The package goes in the intent's data as a package: URI, and EXTRA_REPLACING marks removals
     * that belong to an update.
     */
    private static void broadcast(String action, String pkg, boolean replacing) {
        Intent intent = new Intent(action, Uri.fromParts("package", pkg, null))
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The main, worker, main order lets work the receiver hands to sWorkerThread run, and then
        // runs whatever that work posts back to the main thread.
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void installedAppIsAddedAndRemovedAppGoes() {
        Launcher launcher = TestHome.startHome();
        assertFalse(listed(launcher, "com.example.chat"));

        TestHome.installApp("com.example.chat", "Chat");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.chat", false);
        assertTrue(listed(launcher, "com.example.chat"));

        // The package is dropped from the shadow package manager before the broadcast, so the
        // model finds no activities left for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.chat");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat", false);
        assertFalse(listed(launcher, "com.example.chat"));
    }

    @Test
    public void removalDuringAnUpdateKeepsTheApp() {
        TestHome.installApp("com.example.chat", "Chat");
        Launcher launcher = TestHome.startHome();
        assertTrue(listed(launcher, "com.example.chat"));
        // Because EXTRA_REPLACING is true, the removal is treated as part of an update and the app
        // stays listed.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat", true);
        assertTrue(listed(launcher, "com.example.chat"));
    }

    private static void sessionCommitted(String pkg) {
        // Only appPackageName is set on the session. The user handle goes alongside it as
        // EXTRA_USER.
        PackageInstaller.SessionInfo session = new PackageInstaller.SessionInfo();
        session.appPackageName = pkg;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PackageInstaller.ACTION_SESSION_COMMITTED)
                .putExtra(PackageInstaller.EXTRA_SESSION, session).putExtra(Intent.EXTRA_USER, Process.myUserHandle()));
        TestHome.idle();
    }

    @Test
    public void aCommittedInstallGetsAnIconInAFreeCellThatGoesWithTheApp() {
        Launcher launcher = TestHome.startHome();
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        // PACKAGE_ADDED goes first so the model already lists the app when the session commit
        // arrives.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.chat", false);
        sessionCommitted("com.example.chat");
        // The first item the model holds for the component is the new desktop icon.
        ItemInfo icon = LauncherModel.getItemInfoForComponentName(chat).get(0);
        CellLayout page = launcher.getWorkspace().getScreenWithId(icon.screenId);
        // assertSame requires the view in that cell to carry this very ItemInfo as its tag.
        assertSame(icon, page.getChildAt(icon.cellX, icon.cellY).getTag());
        Uri row = LauncherSettings.Favorites.getContentUri(icon.id);
        ContentResolver cr = launcher.getContentResolver();
        // One Favorites row per icon id shows the icon was saved, not only shown.
        try (Cursor c = cr.query(row, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }

        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.chat");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat", false);
        // Removing the app empties the cell and deletes the row.
        assertNull(page.getChildAt(icon.cellX, icon.cellY));
        try (Cursor c = cr.query(row, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void withTheSettingOffACommittedInstallAddsNoIcon() {
        Launcher launcher = TestHome.startHome();
        // With pref_add_new_apps_icon_to_desktop off, the committed session must leave no item for
        // the app.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putBoolean("pref_add_new_apps_icon_to_desktop", false).commit();
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        sessionCommitted("com.example.chat");
        assertTrue(LauncherModel.getItemInfoForComponentName(chat).isEmpty());
    }
}
