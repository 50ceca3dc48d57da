package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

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

    @Test
    public void aColourWallpaperASendToDesktopAndADrawerFolderBroadcastEachShowTheirChange() {
        Launcher launcher = TestHome.startHome();
        String pkg = launcher.getPackageName();
        // a colour wallpaper paints behind the pages; a change of the system wallpaper clears the saved colour
        launcher.sendBroadcast(new Intent("action_update_color_wallpaper").setPackage(pkg)
                .putExtra("action_update_color_wallpaper_intent_key", 0xFF336699));
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF336699, ((ColorDrawable) launcher.getSlidingMenu().getBackground()).getColor());
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED).setPackage(pkg));
        TestHome.idle();
        TestHome.commitSettings(launcher);
        assertEquals(0x00FFFFFF, SettingData.getDesktopKKColorWallpaper(launcher));

        // an app sent to the desktop gets its icon there
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        launcher.sendBroadcast(new Intent(pkg + ".ACTION_SEND_TO_DESKTOP").setPackage(pkg).putExtra("componentName", notes));
        TestHome.idle();
        assertEquals(1, launcher.getWorkspace().getViewForIntent(new Intent().setComponent(notes)).size());

        // a drawer folder made in the drawer settings (ABCDrawerPrefActivity) is kept with its apps
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT").setPackage(pkg)
                .putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList(notes, mail)))
                .putExtra("intent_key_title", "Work"));
        TestHome.idle();
        FolderInfo folder = LauncherModel.sAppsFolders.values().stream()
                .filter(f -> "Work".contentEquals(f.title)).findFirst().get();
        assertEquals(2, folder.contents.size());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.CONTAINER + "=" + folder.id, null, null)) {
            assertEquals(2, c.getCount());
        }
    }
}
