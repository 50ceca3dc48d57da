package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The broadcasts the started home screen takes (LauncherClosure4, mode 0). */
@RunWith(RobolectricTestRunner.class)
public class LauncherBroadcastTest {

    @Test
    public void aThemeBroadcastAppliesTheThemeAndAnAllAppsBroadcastOpensTheDrawer() {
        Launcher launcher = TestHome.startHome();
        String pkg = launcher.getPackageName();
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_APPLY_THEME").setPackage(pkg)
                .putExtra("EXTRA_THEME_PKG", "com.example.theme").putExtra("EXTRA_THEME_NAME", "Example"));
        ShadowLooper.idleMainLooper();
        assertEquals("com.example.theme", SettingData.getThemePackageName(launcher));

        assertFalse(launcher.isAllAppsVisible());
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_ALL_APPS").setPackage(pkg));
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isAllAppsVisible());
    }
}
