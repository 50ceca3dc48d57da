package com.model.creative.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Package changes reach the model's receiver and the Launcher's app list follows them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelPackageTest {

    private static boolean listed(Launcher launcher, String pkg) {
        for (AppInfo app : launcher.getApps()) {
            if (app.componentName.getPackageName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    private static void broadcast(String action, String pkg, boolean replacing) {
        Intent intent = new Intent(action, Uri.fromParts("package", pkg, null))
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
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

        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.chat");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat", false);
        assertFalse(listed(launcher, "com.example.chat"));
    }

    @Test
    public void removalDuringAnUpdateKeepsTheApp() {
        TestHome.installApp("com.example.chat", "Chat");
        Launcher launcher = TestHome.startHome();
        assertTrue(listed(launcher, "com.example.chat"));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat", true);
        assertTrue(listed(launcher, "com.example.chat"));
    }
}
